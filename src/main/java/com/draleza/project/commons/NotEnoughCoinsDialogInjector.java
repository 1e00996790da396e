/*
 * Stores the given RewardedAdManager in a NotEnoughCoinsDialog's field by plain assignment.
 */
package com.draleza.project.commons;

public final class NotEnoughCoinsDialogInjector {
    public static void injectRewardedAdManager(NotEnoughCoinsDialog notEnoughCoinsDialog, RewardedAdManager rewardedAdManager) {
        notEnoughCoinsDialog.rewardedAdManager = rewardedAdManager;
    }
}
