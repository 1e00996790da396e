/*
 * A non-cancelable dialog fragment that asks for a star rating. Four stars or more turn ads off
 * through App, open the store page and disable future prompts. Lower ratings switch to a feedback
 * panel, whose text is logged to Firebase Analytics as a problem_with_app event. The back button
 * returns to the rating panel, close just dismisses, and never-ask disables the prompt before
 * dismissing.
 */
package com.draleza.project.commons

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import analytics.analytics
import analytics.BundleParams
import com.draleza.project.App
import com.draleza.project.activity.ItemActivity
import com.draleza.skinsforminecraft.R
import databinding.RatingDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RateAppDialog : androidx.fragment.app.DialogFragment(), RatingBar.OnRatingBarChangeListener {
    private var activity: ItemActivity? = null
    private lateinit var binding: RatingDialogBinding
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private lateinit var appPackage: String
    private lateinit var appGPLink: String
    /**
     * Consumed by the very next onRatingChanged call, which it tells to return without acting.
     */
    private var skipNextRating = false
    var message: String = ""

    private fun showRatingPanel(v: View) {
        binding.ratingLayout.setVisibility(View.VISIBLE)
        binding.feedbackLayout.setVisibility(View.GONE)
    }

    /**
     * Empty input does nothing and leaves the dialog open. Non-empty text is logged, followed by a
     * success toast on the application context and a dismiss.
     */
    private fun submitFeedback(v: View) {
        val msg =  binding.feedbackInput.text.toString()
        if (msg != "") {
            val analytics: FirebaseAnalytics = Firebase.analytics
            val params = BundleParams()
            params.putString("message", msg)
            analytics.logEvent("problem_with_app", params.get())
            ToastHelper.showToast(requireContext().applicationContext, R.string.successfully)
            dismiss()
        }
    }

    private fun dismissWithoutRating(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The never-show flag is saved before dismissing, so it holds even if the dismissal itself is
     * skipped later.
     */
    private fun disableRatingPrompt(v: View) {
        AppPreferences.setShowReviewDialog(requireContext(), false)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Back presses and outside taps cannot close the dialog, so the four buttons and a rating
        // are the only exits.
        isCancelable = false

        appPackage = requireContext().applicationContext.packageName
        // The link is built from the running package name, so it always points at this app's own
        // listing.
        appGPLink = "https://play.google.com/store/apps/details?id=$appPackage"

        binding = RatingDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        val blink = AnimationUtils.loadAnimation(requireContext(), R.anim.blink)
        binding.animatedRatingBar.startAnimation(blink)

        // The rating panel starts visible. The feedback panel is shown only after a rating below
        // 4.
        binding.ratingLayout.setVisibility(View.VISIBLE)
        binding.ratingBar.onRatingBarChangeListener = this
        binding.backButton.setOnClickListener {
            v: View -> this.showRatingPanel(v)
        }
        binding.sendButton.setOnClickListener {
            v: View -> this.submitFeedback(v)
        }
        binding.closeButton.setOnClickListener {
            v: View -> this.dismissWithoutRating(v)
        }
        binding.neverAskButton.setOnClickListener {
            v: View -> this.disableRatingPrompt(v)
        }
        return builder.create()
    }

    /**
     * The fragment is added with commitAllowingStateLoss, so showing it after the host saved its
     * state does not throw. An IllegalStateException from the transaction is only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Ratings are handled only after this sets the activity. A dialog shown only through show
     * ignores every rating change.
     */
    fun showFrom(activity: ItemActivity) {
        this.activity = activity
        show(activity.supportFragmentManager, null)
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val activity = activity ?: return

        if (skipNextRating) {
            skipNextRating = false
            return
        }

        // Example: 4.0 or 5.0 takes the store path, while 3.5 or less opens feedback.
        if (rating >= 4) {
            (requireContext().applicationContext as App).setAdsShouldShow(false)
            val gotoMarket = Intent(Intent.ACTION_VIEW, Uri.parse(appGPLink))
            activity.startActivity(gotoMarket)
            // Turned off before dismissAllowingStateLoss, so the prompt stays off whether or not the store page opens.
            AppPreferences.setShowReviewDialog(requireContext(), false)
            dismissAllowingStateLoss()
        } else {
            binding.ratingLayout.setVisibility(View.GONE)
            binding.feedbackLayout.setVisibility(View.VISIBLE)
            // Resetting the rating below triggers this listener again, unless it is 0 already
            skipNextRating = rating != 0f
            binding.animatedRatingBar.setRating(5f)
            binding.ratingBar.setRating(0f)
        }
    }
}
