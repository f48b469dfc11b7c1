/*
 * Used for permissions the user has refused for good: a dialog names them and offers either to
 * open the app's settings page through AndPermission's SettingService or to cancel.
 */
package com.telbenix.wifidemo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.telbenix.wifidemo.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public class PermissionSetting {

    /**
     * Used for the dialog, the text lookups and the settings service for as long as this object
     * lives.
     */
    private final Context context;

    public PermissionSetting(Context context) {
        this.context = context;
    }

    public void showSetting(List<String> permissions) {
        String names = TextUtils.join(", ", Permission.transformText(context, permissions));
        // Created before the dialog, so both button handlers share the same service.
        final SettingService settingService = AndPermission.permissionSetting(context);
        // Not cancelable, so the dialog ends only through one of its buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.permission_title)
                .setMessage(context.getString(R.string.permission_always_denied, names))
                .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings page, where the permissions can be granted by
                        // hand.
                        settingService.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tells the library that the user chose not to go to settings.
                        settingService.cancel();
                    }
                })
                .show();
    }
}
