/** Stand-in for com.mylhyl.circledialog's BaseCircleDialog (not served by any reachable registry). */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the dialog from plain platform widgets (TextView, Button, LinearLayout) with no rounded
 * card or styling, unlike the library, which draws its own rounded-corner views.
 */
public class BaseCircleDialog extends DialogFragment {
    CircleDialog.Builder builder; // set before show; null when recreated by the FragmentManager

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) setShowsDialog(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CircleDialog.Builder b = builder;
        if (b == null) return null;
        Context c = getActivity();
        final int max = (int) (getResources().getDisplayMetrics().heightPixels * b.maxHeight);
        LinearLayout root = new LinearLayout(c) {
            @Override
            protected void onMeasure(int w, int h) {
                int size = MeasureSpec.getMode(h) == MeasureSpec.UNSPECIFIED ? max : Math.min(max, MeasureSpec.getSize(h));
                super.onMeasure(w, max > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST) : h);
            }
        };
        root.setOrientation(LinearLayout.VERTICAL);
        if (b.title != null) {
            root.addView(text(c, b.title, Gravity.CENTER, new int[]{40, 40, 40, 0}));
        }
        if (b.subTitle != null) {
            root.addView(text(c, b.subTitle, b.subTitleParams.gravity, b.subTitleParams.padding));
            if (b.subTitleParams.isShowBottomDivider) {
                View divider = new View(c);
                divider.setBackgroundColor(Color.LTGRAY);
                root.addView(divider, -1, 1);
            }
        }
        if (b.text != null) {
            ScrollView scroll = new ScrollView(c);
            scroll.addView(text(c, b.text, b.textParams.gravity, b.textParams.padding));
            root.addView(scroll, new LinearLayout.LayoutParams(-1, -2, 1f));
        }
        LinearLayout row = new LinearLayout(c);
        addButton(row, b.negative, b.negativeListener, b.negativeParams);
        addButton(row, b.positive, b.positiveListener, b.positiveParams);
        if (row.getChildCount() > 0) root.addView(row);
        return root;
    }

    private static TextView text(Context c, String s, int gravity, int[] padding) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setGravity(gravity);
        if (padding != null) t.setPadding(padding[0], padding[1], padding[2], padding[3]);
        return t;
    }

    private void addButton(LinearLayout row, String label, View.OnClickListener listener, CircleDialog.ButtonParams p) {
        if (label == null) return;
        Button button = new Button(row.getContext());
        button.setText(label);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(p.backgroundColorPress));
        bg.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        button.setBackgroundDrawable(bg);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
    }
}
