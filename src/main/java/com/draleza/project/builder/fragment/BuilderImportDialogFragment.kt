package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BuilderImportDialogFragment : DialogFragment() {

    // Container with world names
    private val selectedWorld by lazy { MutableLiveData<Map<String, String>>() }
    /**
     * Callers get a read-only LiveData, so only this fragment can post the selected world map.
     */
    fun getSelectedWorlds(): LiveData<Map<String, String>> = selectedWorld

    override fun a2(manager: FragmentManager, tag: String?) = Unit
    fun showWorlds(fragmentManager: FragmentManager,
                   worldsMap: Map<String, String>,
                   viewLifecycleOwner: LifecycleOwner,
                   isCancelable: Boolean) {
    }

    // create dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is given no title, items or buttons, so the dialog it creates is empty.
        return AlertDialog.Builder(r1()).create()
    }

}
