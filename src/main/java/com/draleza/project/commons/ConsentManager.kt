package com.draleza.project.commons

import android.app.Activity
import com.draleza.project.App
import com.draleza.project.AppState
import x4.a_2
import x4.b_2
import x4.c_2
import x4.d_2
import x4.e_2
import x4.f_2

/**
 * Each requestConsentUpdate replaces consentInformation. loadConsentForm relies on it having been
 * set first.
 */
class ConsentManager(val activity: Activity) {
    private lateinit var consentInformation: c_2
    private lateinit var consentForm: b_2

    private fun setupAdsAfterConsent() {
        val nonPersonAds = AdConfig.forContext(activity).nonPersonAds()
        AppPreferences.setNonPersonAds(activity, nonPersonAds)
    }

    fun requestConsentUpdate() {
        val debugSettings = a_2.a_3(activity)
            .c(1)
            .a("YOUR_TEST_DEVICE_HASHED_ID")
            .b()

        // The inverse of the stored over-16 preference, sent with the request and used to gate the
        // status-3 handling below.
        val underAgeOfConsent = !AppPreferences.isUserOver16(activity)

        val params = d_2.a_2().let {
            if (AppState.isDebugMode()) it.b(debugSettings) else it
        }.c(underAgeOfConsent)
            .a()

        consentInformation = f_2.a(activity)
        consentInformation.b()

        consentInformation.a(activity, params, object : c_2.b_2 {
            override fun a() {
                // These two checks are independent: the form can load and the status-3 branch can
                // run in the same callback.
                if (consentInformation.c()) {
                    loadConsentForm()
                }
                if (consentInformation.b() == 3) {
                    // With status 3, the ads setup and the showAppOpenAds call happen only for
                    // under-age users.
                    if (underAgeOfConsent) {
                        setupAdsAfterConsent()
                        val app = (activity.application as App)
                        app.showAppOpenAds(false)
                    }
                }
            }
        }, ConsentInfoErrorListener())
    }

    fun loadConsentForm() {
        f_2.b(activity, object : f_2.b_2 {
            override fun b(form: b_2) {
                consentForm = form

                // On status 2 the form is shown. Dismissing it calls loadConsentForm again, so the
                // form reappears for as long as the status stays 2.
                when (consentInformation.b()) {
                    2 -> {
                        consentForm.a(activity, ConsentFormDismissListener(this@ConsentManager))
                    }
                    3 -> {
                        val iabConsent = AppPreferences.getIabtcfVendorConsents(activity)
                        // Only the exact stored string "0" triggers the ads setup.
                        // showAppOpenAds(false) is called with status 3 regardless.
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
     * Request errors are dropped without retry or log, so no form loads.
     */
    class ConsentInfoErrorListener : c_2.a_2 {
        override fun a(requestConsentError: e_2) {}
    }

    class ConsentFormDismissListener(private val consentManager: ConsentManager) : b_2.a_2 {
        override fun a(formError: e_2?) {
            consentManager.loadConsentForm()
        }
    }

    class ConsentFormLoadErrorListener : f_2.a_2 {
        override fun a(loadError: e_2) {}
    }
}
