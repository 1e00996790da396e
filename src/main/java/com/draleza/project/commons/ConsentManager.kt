/*
 * Runs the UMP consent flow for one activity. requestConsentUpdate sends the age tag, plus EEA
 * debug geography when in debug mode, and fetches consent info. On success it loads the form if
 * one is available, and when consent is already OBTAINED for an under-age user it stores the
 * non-personal-ads flag and shows the app open ad. loadConsentForm reads consentInformation, so
 * requestConsentUpdate must run first, or the lateinit field throws. Failures of either request
 * are ignored, so nothing further happens.
 */
package com.draleza.project.commons

import android.app.Activity
import com.draleza.project.App
import com.draleza.project.AppState
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(val activity: Activity) {
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm

    /**
     * Copies the value AdConfig reports for nonPersonAds into AppPreferences.
     */
    private fun setupAdsAfterConsent() {
        val nonPersonAds = AdConfig.getInstance(activity).nonPersonAds()
        AppPreferences.setNonPersonAds(activity, nonPersonAds)
    }

    fun requestConsentUpdate() {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
            .build()

        // Any user not recorded as over 16 is tagged as under the age of consent. The same flag
        // later gates the OBTAINED branch in the success callback.
        val underAgeOfConsent = !AppPreferences.isUserOver16(activity)

        // Debug settings are attached only in debug mode. Release requests carry only the age tag.
        val params = ConsentRequestParameters.Builder().let {
            if (AppState.INSTANCE.isDebugMode()) it.setConsentDebugSettings(debugSettings) else it
        }.setTagForUnderAgeOfConsent(underAgeOfConsent)
            .build()

        // This assignment must happen before loadConsentForm runs, because that method reads the
        // field.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(activity, params, object : ConsentInformation.OnConsentInfoUpdateSuccessListener {
            override fun onConsentInfoUpdateSuccess() {
                if (consentInformation.isConsentFormAvailable) {
                    loadConsentForm()
                }
                // This check runs independently of the form check above. When a form is available
                // and consent is already OBTAINED, loadConsentForm can also reach showAppOpenAds.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                    if (underAgeOfConsent) {
                        setupAdsAfterConsent()
                        val app = (activity.application as App)
                        app.showAppOpenAds(false)
                    }
                }
            }
        }, ConsentInfoErrorListener())
    }

    /**
     * Acts on the status at load time. REQUIRED shows the form, and its dismiss listener calls
     * back here, so the form is reloaded and shown again until the status leaves REQUIRED.
     * OBTAINED stores the non-personal flag only when the stored IAB vendor consents value is
     * exactly "0", then shows the app open ad. Any other status does nothing.
     */
    fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(activity, object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
            override fun onConsentFormLoadSuccess(form: ConsentForm) {
                consentForm = form

                when (consentInformation.consentStatus) {
                    ConsentInformation.ConsentStatus.REQUIRED -> {
                        consentForm.show(activity, ConsentFormDismissListener(this@ConsentManager))
                    }
                    ConsentInformation.ConsentStatus.OBTAINED -> {
                        val iabConsent = AppPreferences.getIabtcfVendorConsents(activity)
                        if (iabConsent == "0") {
                            setupAdsAfterConsent()
                        }
                        val app = (activity.application as App)
                        app.showAppOpenAds(false)
                    }
                }
            }
        }, ConsentFormLoadErrorListener())
    }

    /**
     * Update failures are dropped, so neither the form nor the ad setup follows.
     */
    class ConsentInfoErrorListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
        override fun onConsentInfoUpdateFailure(requestConsentError: FormError) {}
    }

    class ConsentFormDismissListener(private val consentManager: ConsentManager) : ConsentForm.OnConsentFormDismissedListener {
        override fun onConsentFormDismissed(formError: FormError?) {
            consentManager.loadConsentForm()
        }
    }

    class ConsentFormLoadErrorListener : UserMessagingPlatform.OnConsentFormLoadFailureListener {
        override fun onConsentFormLoadFailure(loadError: FormError) {}
    }
}
