// Stand-in for the app's billing service (BillingHandler over Google Play Billing, which is not served
// here): the coin purchase flow answers unpaid, so nothing is bought and onPurchased does not run.
// Only a test's own call to completePurchase() completes a purchase.
package com.draleza.project.commons

import android.app.Activity
import android.util.Log

class BillingHandler private constructor(private var activity: Activity) {
    private var onPurchased: (() -> Unit)? = null
    private var purchased = false

    fun setOnPurchased(callback: () -> Unit) {
        onPurchased = callback
    }

    fun launchBilling() {
        Log.i(TAG, "Billing flow in ${activity.javaClass.simpleName}: not paid, nothing bought")
    }

    fun checkAdPurchase() {
        Log.i(TAG, "Ad purchase check: " + if (purchased) "purchase held" else "no purchase")
    }

    /** Test hook: the user pays for the launched purchase. */
    fun completePurchase() {
        purchased = true
        onPurchased?.invoke()
    }

    companion object {
        private const val TAG = "Billing"
        private var instance: BillingHandler? = null

        fun getInstance(activity: Activity): BillingHandler =
            instance?.also { it.activity = activity } ?: BillingHandler(activity).also { instance = it }
    }
}
