package com.qualevex.njy;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStackManager {
    private static volatile ActivityStackManager activityStackManagerInstance = null;
    private Stack<Activity> activities;
    private Stack<String> activitiesTag;
    private WeakReference<Activity> currentActivityWeakRef;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (activityStackManagerInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (activityStackManagerInstance == null) {
                    activityStackManagerInstance = new ActivityStackManager();
                }
            }
        }
        return activityStackManagerInstance;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        if (activities.search(activity) == -1) {
            activities.push(activity);
        }
        if (activitiesTag == null) {
            activitiesTag = new Stack<>();
        }
        if (activitiesTag.search(activity.getClass().getName()) == -1) {
            activitiesTag.push(activity.getClass().getName());
        }
    }

    public void removeActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            if (activities.search(activity) != -1) {
                activities.remove(activity);
            }
        }
        if (activitiesTag != null && activitiesTag.size() > 0) {
            if (activitiesTag.search(activity.getClass().getName()) != -1) {
                activitiesTag.remove(activity.getClass().getName());
            }
        }
    }
    public void clearAllActivitys(){
        for (Activity activity : activities) {
            if(activity!=null){
                activity.finish();
            }
        }
        activities.clear();
        activitiesTag.clear();
    }
    public Activity getCurrentActivity() {
        Activity activity = null;
        if (currentActivityWeakRef != null) {
            activity = currentActivityWeakRef.get();
        }
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityWeakRef = new WeakReference<>(activity);
    }

    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.peek();
        }
        return null;
    }

    public void setTopActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            if (activities.search(activity) == -1) {
                activities.push(activity);
            } else if (activities.search(activity) != 1) {
                activities.remove(activity);
                activities.push(activity);
            }
        }
    }
}
