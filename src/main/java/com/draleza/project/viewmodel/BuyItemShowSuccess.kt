/*
 * Forwards a successful purchase to the activity's onBuyItem handler.
 */
package com.draleza.project.viewmodel

internal suspend fun ItemViewModel.buyItemShowSuccess() {
    activity.onBuyItem()
}
