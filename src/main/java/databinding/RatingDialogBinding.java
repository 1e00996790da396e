/*
 * Gives typed access to every control of the rating dialog: two layouts, a feedback input, two
 * rating bars and four buttons. Both inflate overloads create the tree and pass it to bind. bind
 * finds all nine children, rejects the layout if any is missing, and only then calls the private
 * constructor, so each field of a returned binding is non-null. Nothing here connects the controls
 * to each other; callers decide which layout is shown and what each button does.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draleza.skinsforminecraft.R;

/** hand-written, shaped like a generated view binding for rating_dialog.xml */
public final class RatingDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout ratingLayout;
    @NonNull public final LinearLayout feedbackLayout;
    @NonNull public final EditText feedbackInput;
    @NonNull public final RatingBar animatedRatingBar;
    @NonNull public final RatingBar ratingBar;
    @NonNull public final Button backButton;
    @NonNull public final Button sendButton;
    @NonNull public final Button closeButton;
    @NonNull public final Button neverAskButton;

    /**
     * Private, so the null checks in bind cannot be skipped by constructing directly.
     */
    private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ratingLayout,
            @NonNull LinearLayout feedbackLayout, @NonNull EditText feedbackInput,
            @NonNull RatingBar animatedRatingBar, @NonNull RatingBar ratingBar, @NonNull Button backButton,
            @NonNull Button sendButton, @NonNull Button closeButton, @NonNull Button neverAskButton) {
        this.rootView = rootView;
        this.ratingLayout = ratingLayout;
        this.feedbackLayout = feedbackLayout;
        this.feedbackInput = feedbackInput;
        this.animatedRatingBar = animatedRatingBar;
        this.ratingBar = ratingBar;
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.closeButton = closeButton;
        this.neverAskButton = neverAskButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container layout params and stays detached until the
        // caller adds it, for example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false. A given parent only supplies layout params, so the call returns
        // the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.rating_dialog, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RatingDialogBinding bind(@NonNull View rootView) {
        LinearLayout ratingLayout = rootView.findViewById(R.id.rating_layout);
        LinearLayout feedbackLayout = rootView.findViewById(R.id.feedback_layout);
        EditText feedbackInput = rootView.findViewById(R.id.feedback_input);
        // animatedRatingBar and ratingBar are separate views with separate ids; a value set on one
        // is not copied to the other by this class.
        RatingBar animatedRatingBar = rootView.findViewById(R.id.animated_rating_bar);
        RatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
        Button backButton = rootView.findViewById(R.id.back_button);
        Button sendButton = rootView.findViewById(R.id.send_button);
        Button closeButton = rootView.findViewById(R.id.close_button);
        Button neverAskButton = rootView.findViewById(R.id.never_ask_button);
        // All nine lookups are checked together. One missing id rejects the whole layout with a
        // NullPointerException whose message does not say which view was absent.
        if (ratingLayout == null || feedbackLayout == null || feedbackInput == null || animatedRatingBar == null
                || ratingBar == null || backButton == null || sendButton == null || closeButton == null
                || neverAskButton == null) throw new NullPointerException("Missing required view");
        // The cast needs the layout's top element to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new RatingDialogBinding((LinearLayout) rootView, ratingLayout, feedbackLayout, feedbackInput,
                animatedRatingBar, ratingBar, backButton, sendButton, closeButton, neverAskButton);
    }
}
