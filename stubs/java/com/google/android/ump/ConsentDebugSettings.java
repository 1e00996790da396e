// Stand-in for Google's User Messaging Platform (user-messaging-platform), not served here: debug settings (debug
// geography, test devices) for a consent info update.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public int getDebugGeography() { return debugGeography; }

    /**
     * Only the EEA value is named here; the UMP SDK also names DEBUG_GEOGRAPHY_DISABLED (0) and
     * DEBUG_GEOGRAPHY_NOT_EEA (2).
     */
    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        private int debugGeography;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {}

        public Builder setDebugGeography(int debugGeography) { this.debugGeography = debugGeography; return this; }

        public Builder addTestDeviceHashedId(String hashedId) { ids.add(hashedId); return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(debugGeography, new ArrayList<>(ids)); }
    }
}
