/*
 * A process-wide list of live screens. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so any screen can close every open instance of a given class.
 */
package com.evrotra.ttsj.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open BaseActivity screens, so that one screen can close others by class.
 */
public class ActivityStackManager {

    /**
     * Created lazily on first use and shared by every caller.
     */
    private static ActivityStackManager instance;
    /**
     * Keeps references in insertion order. Adding the same activity twice gives two entries, and
     * one remove deletes only the first.
     */
    private List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, so entries removed while the loop runs cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match only. Subclasses of cls are not closed.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
