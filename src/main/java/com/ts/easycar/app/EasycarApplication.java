/*
 * Keeps the application Context in a static field for code that has no Context of its own. It also
 * keeps a running count of activities: each creation adds one and each destruction takes one away.
 * The count is therefore the number of activities created but not yet destroyed. Both values are
 * set up in onCreate, so they hold only once the application has been created.
 */
package com.ts.easycar.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 应用入口：保存全局Context，并统计存活的Activity数量
 */
public class EasycarApplication extends Application {

    /**
     * Null until onCreate stores the application Context here.
     */
    private static Context context;
    private static int appCount = 0;

    public static Context getContext() {
        return context;
    }

    /**
     * 已创建且未销毁的Activity数量
     */
    public static int getAppCount() {
        return appCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with the decrement in onActivityDestroyed; for example, two activities
                // created and one destroyed leaves the count at 1.
                appCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                appCount--;
            }
        });
    }

}
