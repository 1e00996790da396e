/*
 * Lists backup records as "world: building" choices, restores the picked one on a background
 * thread and posts whether that succeeded. showRecovery must supply the records and a lifecycle
 * owner before the dialog is built, and callers observe getRecoveryStatus for the outcome.
 */
package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.draleza.project.builder.core.database.BackupRecord
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.skinsforminecraft.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuilderRecoveryDialogFragment : DialogFragment() {

    private val recoveryCompleted by lazy { MutableLiveData<Boolean>() }
    fun getRecoveryStatus(): LiveData<Boolean> = recoveryCompleted

    private var records: List<BackupRecord> = emptyList()
    private lateinit var owner: LifecycleOwner

    fun showRecovery(fragmentManager: FragmentManager,
                     buildRecords: List<Any>,
                     viewLifecycleOwner: LifecycleOwner) {
        // Every element must be a BackupRecord; any other type throws ClassCastException here,
        // before the dialog is shown.
        records = buildRecords.map { it as BackupRecord }
        // Kept for restore(), which launches on this owner's scope; if showRecovery was not called
        // first, owner is uninitialized when an item is picked.
        owner = viewLifecycleOwner
        show(fragmentManager, "BuilderRecoveryDialogFragment")
    }

    // create dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Picking a backup puts its world back on the caller's scope, which outlives the dialog.
        return AlertDialog.Builder(requireContext()).setTitle(R.string.restore_world)
            .setItems(records.map { "${it.worldName}: ${it.building}" }.toTypedArray()) { _, which -> restore(records[which]) }
            .create()
    }

    private fun restore(record: BackupRecord) {
        // Built from the application context, so the repository holds no reference to the
        // fragment's activity.
        val repository = BuilderRepository(requireContext().applicationContext)
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, and any exception from the
            // restore is reported as false.
            recoveryCompleted.postValue(try { repository.restoreBackup(record) } catch (ex: Exception) { false })
        }
    }

}
