/*
 * Shows a problem-report dialog for one item, with three fixed problem checkboxes plus a free-text
 * "other" option, and turns the checked choices into analytics events. showFor must run first,
 * storing the ItemActivity and ItemModel that reporting and the instructions launch read, then
 * showing the dialog. Each checkbox click and text edit calls updateSubmitButton to keep the send
 * button and message field in step. Submitting logs one event per checked problem, opens
 * instructions for the apply-help choice, then dismisses.
 */
package com.draleza.project.commons

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import analytics.analytics
import analytics.BundleParams
import com.google.firebase.ktx.Firebase
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.ItemActivity
import com.draleza.project.core.models.ItemModel
import com.draleza.skinsforminecraft.R
import databinding.DialogProblemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ReportProblemDialog : DialogFragment() {

    private lateinit var binding: DialogProblemBinding
    private val scope = CoroutineScope(Dispatchers.IO )
    private lateinit var activity: ItemActivity
    private lateinit var data: ItemModel


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogProblemBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        val am = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memoryInfo)


        // The checkbox handlers only re-evaluate the send button; nothing is reported until
        // submit.
        binding.cantDownloadCheckBox.setOnClickListener(::onCantDownloadClicked)
        binding.applyHelpCheckBox.setOnClickListener(::onNotApplyingClicked)
        binding.importCheckBox.setOnClickListener(::onImportFailedClicked)
        binding.otherProblemCheckBox.setOnClickListener(::onOtherProblemClicked)
        binding.sendButton.setOnClickListener(::onSubmitClicked)
        binding.messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateSubmitButton()
            }
        })

        return builder.create()
    }

    private fun onCantDownloadClicked(view: View){
        updateSubmitButton()
    }

    private fun onNotApplyingClicked(view: View){
        updateSubmitButton()
    }

    private fun onImportFailedClicked(view: View){
        updateSubmitButton()
    }

    private fun onOtherProblemClicked(view: View){
        updateSubmitButton()
    }

    /**
     * The checks are independent ifs, so several boxes fire together: with download and import
     * both checked, two events are logged and two success toasts appear.
     */
    private fun onSubmitClicked(view: View){

        if (binding.cantDownloadCheckBox.isChecked){
            sendProblemReport("Can't download content")
        }

        if (binding.applyHelpCheckBox.isChecked){
            openInstructions()
            // Passing false for showSuccess means this choice shows no toast; only the
            // instructions screen opens.
            sendProblemReport("I don't know how to apply", false)
        }

        if (binding.importCheckBox.isChecked){
            sendProblemReport("Import not working")
        }

        val otherText = binding.messageText.text.toString()
        // Repeats the non-empty rule from updateSubmitButton, so an "other" report with no text is
        // never logged, even when another box is checked.
        if (binding.otherProblemCheckBox.isChecked && otherText != ""){
            sendProblemReport(otherText)
        }

        dismiss()
    }

    private fun openInstructions(){
        val intent = Intent(activity, InstructionsActivity::class.java)
        intent.putExtra("category", data.id)
        startActivity(intent)
    }

    private fun sendProblemReport(
        problem: String,
        showSuccess: Boolean = true) {

        // Returns without logging or toasting when showFor never set data.
        if (!this::data.isInitialized) return
        val pm = this.requireContext().packageManager
        val minecraftVersion = MinecraftUtils.getMinecraftVersion(pm)
        val analytics = Firebase.analytics

        // Each report is one "problem_with_content" event with the item name, the item id as
        // category, the problem text and the Minecraft version read through the package manager.
        analytics.logEvent("problem_with_content", BundleParams().apply {
            putString("item_name", data.name)
            putString("item_category", data.id)
            putString("problem", problem)
            putString("minecraft_version", minecraftVersion)
        }.get())

        if ( showSuccess ) {
            ToastHelper.showToast(this.requireContext().applicationContext, R.string.successfully)
        }
    }

    fun showFor(activity: ItemActivity, data: ItemModel){
        this.activity = activity
        this.data = data
        this.show(activity.supportFragmentManager, null)
    }

    fun updateSubmitButton() {
        binding.messageLayout.visibility = if(binding.otherProblemCheckBox.isChecked) View.VISIBLE else View.GONE
        // && binds tighter than ||, so "other" enables sending only with text: with just that box
        // checked and an empty field the button stays disabled, and typing one character enables
        // it, while any of the other three boxes enables it regardless of text.
        binding.sendButton.isEnabled =
            binding.applyHelpCheckBox.isChecked ||
                    binding.importCheckBox.isChecked ||
                    binding.cantDownloadCheckBox.isChecked ||
                    binding.otherProblemCheckBox.isChecked && binding.messageText.text.toString().isNotEmpty()

    }
}
