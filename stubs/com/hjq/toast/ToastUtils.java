/** Stand-in for com.hjq.toast's ToastUtils (not served by any reachable registry). */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }
}
