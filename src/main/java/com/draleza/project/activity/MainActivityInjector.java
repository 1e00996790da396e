/*
 * Stores the given RewardedAdManager in a MainActivity's field by plain assignment.
 */
package com.draleza.project.activity;

import com.draleza.project.commons.RewardedAdManager;

public final class MainActivityInjector {
    public static void injectRewardedAdManager(MainActivity mainActivity, RewardedAdManager rewardedAdManager) {
        mainActivity.rewardedAdManager = rewardedAdManager;
    }
}
