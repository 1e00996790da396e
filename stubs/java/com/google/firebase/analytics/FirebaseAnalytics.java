// Stand-in for Firebase Analytics (firebase-analytics), not served here: logEvent writes the event to
// the log (tag "FA") and keeps the last 50 events (name and parameters) in `events`; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        Log.i("FA", "Logging event: " + name + ", params: " + copy);
        synchronized (events) {
            if (events.size() == 50) events.remove(0);
            events.add(Pair.create(name, copy));
        }
    }
}
