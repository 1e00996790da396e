/*
 * Starts a purchase after registering the callback that runs on success.
 */
package com.draleza.project.viewmodel

import com.draleza.project.commons.BillingHandler

/**
 * Биллинг.
 */
internal suspend fun ItemViewModel.buyItemBilling() {
    // Registered before launchBilling so that a completed purchase can reach afterBuyItem.
    BillingHandler.getInstance(activity)
            .setOnPurchased(buyItemAfterBuy())
    BillingHandler.getInstance(activity)
            .launchBilling()
}
