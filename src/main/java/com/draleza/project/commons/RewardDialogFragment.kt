package com.draleza.project.commons

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import com.draleza.project.activity.ItemActivity
import com.draleza.skinsforminecraft.R
import databinding.DialogRewardBinding

class RewardDialogFragment : androidx.fragment.app.e_2() {
    private lateinit var binding: DialogRewardBinding
    private var nativeAd: com.google.android.gms.ads.nativead.a_2? = null
    private var itemActivity: ItemActivity? = null

    override fun P0() {
        super.P0()
        nativeAd?.a()
    }

    override fun S1(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(r1())
        binding = DialogRewardBinding.inflate(C())
        builder.setView(binding.root)
        binding.cancelButton.setOnClickListener {
            Toast.makeText(r1().applicationContext, R.string.permission_denied, Toast.LENGTH_SHORT).show()
            O1()
        }
        binding.confirmButton.setOnClickListener {
            // itemActivity is set only by showFromActivity. Without it, confirm leaves the dialog
            // open and does nothing.
            val activity = itemActivity ?: return@setOnClickListener
            activity.onRewardConfirmed()
            O1()
        }
        return builder.create()
    }

    override fun a2(manager: androidx.fragment.app.q_2, tag: String?) {
        // An IllegalStateException here is printed rather than rethrown, so the caller keeps
        // running without the dialog.
        try {
            val ft = manager.k()
            ft.e(this, tag)
            ft.k()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Use this to show the dialog so the confirm button has an activity to report to.
     */
    fun showFromActivity(activity: ItemActivity) {
        itemActivity = activity
        a2(activity.B(), null)
    }
}
