/*
 * Application subclass that publishes itself as a static instance once onCreate runs, so
 * getInstance returns null before that. It also holds a list of activities that callers add and
 * remove.
 */
package com.kotlin.love.shopping.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplacition extends Application {
    private static MyApplacition instance;
    private List<Activity> activities = new ArrayList<>();

    public static MyApplacition getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
