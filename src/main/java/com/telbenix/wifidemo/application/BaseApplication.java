/*
 * Sets up shared tools once per process. It keeps a static reference to itself for getInstance,
 * initialises toasts, logging at every level and the Retrofit manager, and starts RecordService.
 * MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.telbenix.wifidemo.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.telbenix.wifidemo.receiver.RecordService;
import com.telbenix.wifidemo.service.RetofitManager;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;

public class BaseApplication extends MultiDexApplication {

    public static BaseApplication application;


    /**
     * Returns null until onCreate has stored the instance.
     */
    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        ToastUtils.init(this);

        XLog.init(LogLevel.ALL);

        startService(new Intent(this, RecordService.class));

        RetofitManager.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
