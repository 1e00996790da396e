/*
 * Holds DialogHost, the shared harness that starts ItemActivity with a textures item and runs the
 * main looper for the dialog tests. It also holds ReportProblemDialogTest, which opens
 * ReportProblemDialog from the page's report button. The first test checks that send is enabled
 * only while some box is checked, and that the other box also shows a message field that must hold
 * text. The second checks every box and sends. It expects one problem_with_content event per box
 * in a fixed order, the how-to page opened for the item, the dialog dismissed and a success toast.
 */
package com.draleza.project.commons

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.ItemActivity
import com.draleza.project.commons.DialogHost.dialogOf
import com.draleza.project.core.models.ItemModel
import com.draleza.skinsforminecraft.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The item page that shows the dialogs and runs the helpers in these tests. */
internal object DialogHost {
    fun start(): ItemActivity {
        // Both providers are set up by hand before the activity is built, since Robolectric does
        // not start manifest providers itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The tests match item_category and the how-to category extra against this id, Textures,
        // not against the category field.
        val item = ItemModel(id = "Textures", category = "textures", name = "Stone pack")
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemActivity::class.java).putExtra("data", item)
        return Robolectric.buildActivity(ItemActivity::class.java, intent).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 100 rounds of idling followed by a 30 ms sleep, about 3 s at most. It returns true as
     * soon as the condition holds, otherwise false.
     */
    fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(100) { idle(); if (condition()) return true; Thread.sleep(30) }
        return false
    }

    /**
     * Reified so the fragment type can be filtered at runtime. single() fails if no dialog, or
     * more than one, of that type is attached.
     */
    inline fun <reified T : DialogFragment> ItemActivity.dialogOf(): Dialog {
        idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single().requireDialog()
    }

    fun events() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
}

@RunWith(RobolectricTestRunner::class)
class ReportProblemDialogTest {
    private fun open(): Dialog = DialogHost.start().run { binding.report.performClick(); dialogOf<ReportProblemDialog>() }

    @Test
    fun sendNeedsACheckedBoxAndOtherItsText() {
        val dialog = open()
        val send = dialog.findViewById<View>(R.id.send_button)
        val other = dialog.findViewById<CheckBox>(R.id.other_problem_check_box)
        val field = dialog.findViewById<View>(R.id.message_layout)
        assertFalse(send.isEnabled)
        assertEquals(View.GONE, field.visibility)
        other.performClick()
        assertEquals(View.VISIBLE, field.visibility)
        assertFalse(send.isEnabled)
        dialog.findViewById<EditText>(R.id.message_text).setText("Crashes")
        assertTrue(send.isEnabled)
        // Unchecking other hides the field, and with no box left checked send is disabled even
        // though the text remains.
        other.performClick()
        assertEquals(View.GONE, field.visibility)
        assertFalse(send.isEnabled)
        // Any plain box alone is enough to enable send.
        dialog.findViewById<CheckBox>(R.id.import_check_box).performClick()
        assertTrue(send.isEnabled)
    }

    @Test
    fun eachCheckedBoxLogsItsEventAndApplyOpensHowTo() {
        DialogHost.events().clear()
        val dialog = open()
        listOf(R.id.cant_download_check_box, R.id.apply_help_check_box, R.id.import_check_box, R.id.other_problem_check_box)
            .forEach { dialog.findViewById<CheckBox>(it).performClick() }
        dialog.findViewById<EditText>(R.id.message_text).setText("Wrong colours")
        dialog.findViewById<View>(R.id.send_button).performClick()
        DialogHost.idle()
        val reports = DialogHost.events().filter { it.first == "problem_with_content" }.map { it.second }
        // Events follow the boxes' order, and the other box reports the typed text rather than a
        // fixed label.
        assertEquals(listOf("Can't download content", "I don't know how to apply", "Import not working", "Wrong colours"),
            reports.map { it.getString("problem") })
        assertTrue(reports.all { it.getString("item_name") == "Stone pack" && it.getString("item_category") == "Textures" })
        val howTo = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(InstructionsActivity::class.java.name, howTo.component!!.className)
        assertEquals("Textures", howTo.getStringExtra("category"))
        assertFalse(dialog.isShowing)
        assertEquals("Done successfully", ShadowToast.getTextOfLatestToast())
    }
}
