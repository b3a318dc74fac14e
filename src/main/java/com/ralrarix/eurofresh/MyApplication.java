package com.ralrarix.eurofresh;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application. The analytics service that the events went to is not rebuilt here:
 * trackEvent writes each event, with the signed-in user's id, to the log.
 */
public class MyApplication extends Application {
    public static final String TAG = "Analytics";
    private static MyApplication instance;
    private String userId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "category=" + category + ", action=" + action + ", label=" + label + ", user=" + userId);
    }
}
