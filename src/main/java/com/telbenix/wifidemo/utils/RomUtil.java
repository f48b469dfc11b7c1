/*
 * Detects MIUI by reading the hidden system property ro.miui.ui.version.name through reflection; a
 * non-empty value means MIUI, and any reflection failure means not.
 */
package com.telbenix.wifidemo.utils;

import android.text.TextUtils;

public class RomUtil {

    public static boolean isMiui() {
        try {
            Object name = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty((String) name);
        } catch (Exception e) {
            return false;
        }
    }
}
