/*
 * Holds process-wide SDK state. The init method stores the Application, registers one shared
 * lifecycle callback object on it, configures MLog, and writes integration notices, including the
 * device id, to a java.util.logging logger. The callback adds one to activityCount on every
 * activity start. Its created, save-state, stopped and destroyed hooks hand off to a native
 * bridge, as do the constructor, getApp and enabledStrictMode. init must run before anything reads
 * sApplication.
 */
package com.selvetro.openbank.opensdk.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fort.andJni.JniLib1735611755;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class CommonInitializer {
    public static Application      sApplication;

    /**
     * One callback instance shared by every init call; its instance initializer makes a native
     * call when the class loads.
     */
    public static Application.ActivityLifecycleCallbacks sLifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        {
            JniLib1735611755.cV(this, 828);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            JniLib1735611755.cV(this, activity, outState, 826);
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            JniLib1735611755.cV(this, activity, savedInstanceState, 824);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Bumps the static counter shared with the outer class on each start, with no native
            // call.
            activityCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            JniLib1735611755.cV(this, activity, 827);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            JniLib1735611755.cV(this, activity, 825);
        }
    };

    public CommonInitializer() {
        JniLib1735611755.cV(this, 829);
    }


    /**
     * init config
     */
    public static void init(Application application) {
        MLog.i(TAG, "init()");
        CommonInitializer.sApplication = application;
        // The Application is stored first, so sApplication is already set by the time the
        // callbacks are attached.
        CommonInitializer.sApplication.registerActivityLifecycleCallbacks(sLifecycleCallbacks);
        MLog.init(false, "ABCOpenBank");
        // These five lines go to a named java.util.logging logger, not through MLog, framed by
        // rows of '='.
        Logger.getLogger("ABCOpenBank").log(Level.INFO, "========================================================================================================================");
        Logger.getLogger("ABCOpenBank").log(Level.INFO, "Ⅱ  农行SDK已经成功集成并正常编译，测试请仔细阅读文档，严格测试通过后并完成相关测试报告才能申请上线。");
        Logger.getLogger("ABCOpenBank").log(Level.INFO, "Ⅱ  ABCOpenBank_Device_Id为农行SDK设备ID,在合作方开发阶段，需要使用该ID设置白名单设备，否则无法发起支付，也不能完成支付测试从而申请上线。");
        // The device id is read only after sApplication has been assigned above.
        Logger.getLogger("ABCOpenBank").log(Level.INFO, "Ⅱ  ABCOpenBank_Device_Id:"+DeviceUtils.getDeviceId());
        Logger.getLogger("ABCOpenBank").log(Level.INFO, "========================================================================================================================");
    }

    /**
     * 启用 StrictMode
     */
    public static void enabledStrictMode() {
        JniLib1735611755.cV(830);
    }

    /**
     * Android 全局上下文
     */
    public static Application getApp() {
        return (Application) JniLib1735611755.cL(831);
    }

    /**
     * Activity 栈计数器
     */
    public static int activityCount;

    /**
     * log tag
     */
    public static final String TAG = "CommonInitializer";

}
