/*
 * Dialog fragment that asks the user to confirm a reward. Confirm calls `onRewardConfirmed` on the
 * ItemActivity handed to `showFromActivity`, and cancel shows a "permission denied" toast; both
 * then dismiss while allowing state loss. Showing goes through a manual add transaction that also
 * allows state loss, so the dialog can be shown and closed after the host has saved its state.
 */
package com.draleza.project.commons

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import com.draleza.project.activity.ItemActivity
import com.draleza.skinsforminecraft.R
import databinding.DialogRewardBinding

class RewardDialogFragment : androidx.fragment.app.DialogFragment() {
    private lateinit var binding: DialogRewardBinding
    private var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    /**
     * Held only in this field and not saved in arguments, so it is null if the fragment was shown
     * through plain `show` or was recreated by the system.
     */
    private var itemActivity: ItemActivity? = null

    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogRewardBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        binding.cancelButton.setOnClickListener {
            Toast.makeText(requireContext().applicationContext, R.string.permission_denied, Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // With no activity set, the click returns early and the dialog stays open.
            val activity = itemActivity ?: return@setOnClickListener
            activity.onRewardConfirmed()
            dismissAllowingStateLoss()
        }
        return builder.create()
    }

    /**
     * Replaces the default show so the commit allows state loss; an IllegalStateException from the
     * manager is printed and the dialog is simply not shown.
     */
    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Callers should use this entry point, since it sets the activity before showing; without it
     * the confirm button does nothing.
     */
    fun showFromActivity(activity: ItemActivity) {
        itemActivity = activity
        show(activity.supportFragmentManager, null)
    }
}
