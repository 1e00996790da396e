package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BuilderRecoveryDialogFragment : DialogFragment() {

    private val recoveryCompleted by lazy { MutableLiveData<Boolean>() }
    /**
     * Read-only view for observers; it holds no value until something posts to recoveryCompleted.
     */
    fun getRecoveryStatus(): LiveData<Boolean> = recoveryCompleted

    fun showRecovery(fragmentManager: FragmentManager,
                     buildRecords: List<Any>,
                     viewLifecycleOwner: LifecycleOwner) {
    }

    // create dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is given no title or buttons, so the dialog it creates is empty.
        return AlertDialog.Builder(r1()).create()
    }

}
