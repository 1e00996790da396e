// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the global request configuration
// (child-directed treatment, under-age-of-consent tag, max ad content rating).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private final int childDirected;
    private final int underAge;
    private final String maxRating;

    private RequestConfiguration(int childDirected, int underAge, String maxRating) {
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.maxRating = maxRating;
    }

    public int getTagForChildDirectedTreatment() { return childDirected; }

    public int getTagForUnderAgeOfConsent() { return underAge; }

    public String getMaxAdContentRating() { return maxRating; }

    public static class Builder {
        /**
         * -1 is the value the SDK names TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED and
         * TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED; this stub defines neither constant.
         */
        private int childDirected = -1;
        private int underAge = -1;
        /**
         * The SDK also defines rating constants such as MAX_AD_CONTENT_RATING_G, which are absent
         * here.
         */
        private String maxRating = "";

        public Builder setTagForChildDirectedTreatment(int tag) { childDirected = tag; return this; }

        public Builder setTagForUnderAgeOfConsent(int tag) { underAge = tag; return this; }

        public Builder setMaxAdContentRating(String rating) { maxRating = rating; return this; }

        public RequestConfiguration build() { return new RequestConfiguration(childDirected, underAge, maxRating); }
    }
}
