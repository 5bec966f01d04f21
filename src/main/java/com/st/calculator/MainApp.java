/*
 * Application entry point that keeps itself in a static field so getAppContext works from
 * anywhere. Before onCreate it installs MultiDex and passes the base context to SdkManager. In
 * onCreate the package check runs in every process, but SDK and startup initialization run only in
 * the main process.
 */
package com.st.calculator;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.snail.utilsdk.ProcessUtils;

import unnamed.SdkManager;
import unnamed.StartupManager;

public class MainApp extends Application {
    private static MainApp instance;

    public MainApp() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
        SdkManager.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CalculatorHelper.checkPackageName();
        if (ProcessUtils.isMainProcess(this)) {
            SdkManager.init(this, getAppContext());
            StartupManager.getInstance().init(getApplicationContext());
        }
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before the Application constructor has run.
        return instance.getApplicationContext();
    }

}
