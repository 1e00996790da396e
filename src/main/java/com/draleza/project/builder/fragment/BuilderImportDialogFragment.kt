package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draleza.skinsforminecraft.R

class BuilderImportDialogFragment : DialogFragment() {

    // Container with world names
    private val selectedWorld by lazy { MutableLiveData<Map<String, String>>() }
    /**
     * Callers get a read-only LiveData, so only this fragment can post the selected world map.
     */
    fun getSelectedWorlds(): LiveData<Map<String, String>> = selectedWorld

    // World folder -> world name, listed by the dialog
    private var worlds: Map<String, String> = emptyMap()

    override fun show(manager: FragmentManager, tag: String?) = super.show(manager, tag)
    fun showWorlds(fragmentManager: FragmentManager,
                   worldsMap: Map<String, String>,
                   viewLifecycleOwner: LifecycleOwner,
                   isCancelable: Boolean) {
        worlds = worldsMap
        this.isCancelable = isCancelable
        show(fragmentManager, "BuilderImportDialogFragment")
    }

    // create dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Picking a world posts it as a one-entry map of its folder to its name.
        return AlertDialog.Builder(requireContext()).setTitle(R.string.choose_world)
            .setItems(worlds.values.toTypedArray()) { _, which -> selectedWorld.value = mapOf(worlds.entries.elementAt(which).toPair()) }
            .create()
    }

}
