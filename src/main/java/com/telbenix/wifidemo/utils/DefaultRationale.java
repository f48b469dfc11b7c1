/*
 * Implements AndPermission's Rationale: when the library needs a request explained, it shows a
 * dialog naming the permissions and passes the user's choice back to the paused request through
 * the RequestExecutor.
 */
package com.telbenix.wifidemo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.telbenix.wifidemo.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Turns permission strings into readable group names and joins them with commas for the
        // message.
        String names = TextUtils.join(", ", Permission.transformText(context, permissions));
        // Not cancelable, so the only way out is one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.permission_title)
                .setMessage(context.getString(R.string.permission_rationale, names))
                .setPositiveButton(R.string.permission_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes the paused permission request.
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the request as refused.
                        executor.cancel();
                    }
                })
                .show();
    }
}
