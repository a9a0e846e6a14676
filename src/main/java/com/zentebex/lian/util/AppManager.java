/*
 * Keeps a process-wide static stack of open activities behind a single instance. Pages register
 * and unregister with addActivity and removeActivity, and the finish methods close them by exact
 * class or all at once.
 */
package com.zentebex.lian.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面管理：记录打开的页面，按类关闭
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭指定类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Iterating a copy lets entries be removed from the stack inside the loop without a
        // ConcurrentModificationException. The class match is exact, so subclasses of cls are left
        // open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
