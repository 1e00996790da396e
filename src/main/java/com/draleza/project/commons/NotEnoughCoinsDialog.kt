package com.draleza.project.commons

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.draleza.project.activity.ItemActivity
import com.draleza.project.viewmodel.buyItemBilling
import com.draleza.skinsforminecraft.R
import component.ApplicationComponent
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Shown by the item page when the coins do not cover the price: offers a rewarded ad (its result
 * opens the reward dialog) or buying coins.
 */
class NotEnoughCoinsDialog : DialogFragment() {
    @Inject
    lateinit var rewardedAdManager: RewardedAdManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApplicationComponent.Holder.get().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as ItemActivity
        return AlertDialog.Builder(activity)
            .setMessage(R.string.not_enough_coins)
            .setPositiveButton(R.string.watch_ad) { _, _ ->
                // The task runs after the reward, the dismissal and the load timeout: one reward dialog.
                var offered = false
                rewardedAdManager.setResultTask { if (!offered) RewardDialogFragment().showFromActivity(activity).also { offered = true } }
                // RewardedAdManager's primary rewarded unit
                rewardedAdManager.showAd("ca-app-pub-0000000000000000/1111111111", activity)
            }
            .setNegativeButton(R.string.buy_coins) { _, _ ->
                activity.lifecycleScope.launch { activity.viewModel.buyItemBilling() }
            }
            .create()
    }
}
