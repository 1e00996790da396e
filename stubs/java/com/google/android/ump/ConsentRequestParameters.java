// Stand-in for Google's User Messaging Platform (user-messaging-platform), not served here: the parameters of a
// consent info update (under-age tag, debug settings).
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAge;
    private final ConsentDebugSettings debugSettings;

    private ConsentRequestParameters(boolean underAge, ConsentDebugSettings debugSettings) {
        this.underAge = underAge;
        this.debugSettings = debugSettings;
    }

    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    public static class Builder {
        private boolean underAge;
        /**
         * Held with no getter, so a debug geography changes no answer here, while the UMP SDK uses
         * it to simulate that region.
         */
        private ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { debugSettings = settings; return this; }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) { this.underAge = underAge; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAge, debugSettings); }
    }
}
