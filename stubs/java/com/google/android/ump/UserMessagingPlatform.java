// Stand-in for Google's User Messaging Platform (user-messaging-platform), not served here: the consent information
// and the consent form. It asks no server: its answers are the public fields below, which a test sets
// (defaults: consent not required, no form, no errors; a shown form that the user dismisses sets the
// status to statusAfterForm). Listeners run on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UserMessagingPlatform {
    /** Answers a test can set. */
    public static int consentStatus = 1;
    public static boolean formAvailable = false;
    public static FormError updateError = null;
    public static FormError formLoadError = null;
    public static int statusAfterForm = 3;
    /** What the app last asked, and how often the form was shown. */
    public static ConsentRequestParameters lastRequest;
    public static int formsShown;

    private static final Handler main = new Handler(Looper.getMainLooper());

    private static final ConsentInformation information = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The request is only recorded: its under-age tag and debug settings change no answer,
            // unlike in the UMP SDK.
            lastRequest = params;
            FormError error = updateError;
            main.post(() -> {
                if (error != null) onFailure.onConsentInfoUpdateFailure(error);
                else onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() { return consentStatus; }

        @Override
        public boolean isConsentFormAvailable() { return formAvailable; }
    };

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        FormError error = formAvailable ? formLoadError : new FormError(3, "No available form.");
        main.post(() -> {
            if (error != null) {
                onFailure.onConsentFormLoadFailure(error);
                return;
            }
            // Each show counts and ends at once with no UI and a null error, where the UMP SDK
            // waits for the user to close the form.
            onSuccess.onConsentFormLoadSuccess((activity, onDismissed) -> main.post(() -> {
                formsShown++;
                Log.i("UMP", "Consent form shown in " + activity.getClass().getSimpleName());
                consentStatus = statusAfterForm;
                onDismissed.onConsentFormDismissed(null);
            }));
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
