/** Stand-in for com.mylhyl.circledialog's CircleDialog (not served by any reachable registry). */
package com.mylhyl.circledialog;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.mylhyl.circledialog.callback.ConfigSubTitle;
import com.mylhyl.circledialog.params.SubTitleParams;

public final class CircleDialog {
    public interface ConfigText { void onConfig(TextParams params); }

    public interface ConfigButton { void onConfig(ButtonParams params); }

    public static class TextParams {
        public int gravity = Gravity.CENTER;
        public int[] padding = {40, 20, 40, 20};
    }

    /**
     * Only the pressed background color is kept here; the library's ButtonParams and TextParams
     * also carry text color, size and other styling, which this stub does not have.
     */
    public static class ButtonParams { public int backgroundColorPress = 0xFFE0E0E0; }

    public static class Builder {
        float maxHeight;
        boolean cancelable = true, canceledOnTouchOutside = true;
        String title, subTitle, text, negative, positive;
        View.OnClickListener negativeListener, positiveListener;
        final SubTitleParams subTitleParams = new SubTitleParams();
        final TextParams textParams = new TextParams();
        final ButtonParams negativeParams = new ButtonParams(), positiveParams = new ButtonParams();

        public Builder setMaxHeight(float maxHeight) { this.maxHeight = maxHeight; return this; }
        public Builder setCanceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setSubTitle(String subTitle) { this.subTitle = subTitle; return this; }
        public Builder configSubTitle(ConfigSubTitle config) { config.onConfig(subTitleParams); return this; }
        public Builder setText(String text) { this.text = text; return this; }
        public Builder configText(ConfigText config) { config.onConfig(textParams); return this; }
        public Builder setNegative(String label, View.OnClickListener listener) { negative = label; negativeListener = listener; return this; }
        public Builder configNegative(ConfigButton config) { config.onConfig(negativeParams); return this; }
        public Builder setPositive(String label, View.OnClickListener listener) { positive = label; positiveListener = listener; return this; }
        public Builder configPositive(ConfigButton config) { config.onConfig(positiveParams); return this; }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }
}
