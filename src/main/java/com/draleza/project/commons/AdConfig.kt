package com.draleza.project.commons

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.RequestConfiguration

/**
 * The ad settings from the ad preferences: prepare() reads child-directed treatment, under-age of
 * consent and the max content rating for the request configuration; every ad request is
 * non-personalised ("npa" = "1") once that value is stored as the non-personal-ads preference.
 */
class AdConfig private constructor(private val context: Context) {
    private var childDirected = false
    private var underAge = false
    private var maxContentRating = ""

    fun prepare() {
        childDirected = AppPreferences.isChildDirectedTreatment(context)
        underAge = AppPreferences.isUnderAgeOfConsent(context)
        maxContentRating = AppPreferences.getMaxAdContentRating(context)
    }

    fun getRequestConfiguration(): RequestConfiguration = RequestConfiguration.Builder()
        .setTagForChildDirectedTreatment(if (childDirected) RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE else RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        .setTagForUnderAgeOfConsent(if (underAge) RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE else RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
        .setMaxAdContentRating(maxContentRating)
        .build()

    fun buildInterstitialAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        if (AppPreferences.getNonPersonalAdsPref(context) == NON_PERSONAL)
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", NON_PERSONAL) })
        return builder.build()
    }

    /** The non-personal-ads value to store after consent: AdMob's "npa" = "1". */
    fun nonPersonAds(): String = NON_PERSONAL

    companion object {
        private const val NON_PERSONAL = "1"

        @SuppressLint("StaticFieldLeak")
        private var instance: AdConfig? = null

        fun getInstance(context: Context): AdConfig =
            instance?.takeIf { it.context == context.applicationContext }
                ?: AdConfig(context.applicationContext).also { instance = it }
    }
}
