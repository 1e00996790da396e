/*
 * Gives typed handles to the problem-report dialog: four check boxes, a message field with its
 * layout, and a send button. Both inflate overloads create the view tree and pass it to bind. bind
 * finds every child, rejects the layout if any one is absent, and only then builds the object, so
 * a returned binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draleza.skinsforminecraft.R;

/** hand-written, shaped like a generated view binding for dialog_problem.xml */
public final class DialogProblemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final CheckBox cantDownloadCheckBox;
    @NonNull public final CheckBox applyHelpCheckBox;
    @NonNull public final CheckBox importCheckBox;
    @NonNull public final CheckBox otherProblemCheckBox;
    @NonNull public final Button sendButton;
    @NonNull public final EditText messageText;
    @NonNull public final LinearLayout messageLayout;

    /**
     * Private, so bind is the only way in, and bind checks every argument before it gets here.
     */
    private DialogProblemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cantDownloadCheckBox,
            @NonNull CheckBox applyHelpCheckBox, @NonNull CheckBox importCheckBox,
            @NonNull CheckBox otherProblemCheckBox, @NonNull Button sendButton, @NonNull EditText messageText,
            @NonNull LinearLayout messageLayout) {
        this.rootView = rootView;
        this.cantDownloadCheckBox = cantDownloadCheckBox;
        this.applyHelpCheckBox = applyHelpCheckBox;
        this.importCheckBox = importCheckBox;
        this.otherProblemCheckBox = otherProblemCheckBox;
        this.sendButton = sendButton;
        this.messageText = messageText;
        this.messageLayout = messageLayout;
    }

    @Override @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static DialogProblemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when a parent is given. The parent only supplies layout
        // params, and the addView below does any attaching, so inflate always returns the layout's
        // own root, not the parent.
        View root = inflater.inflate(R.layout.dialog_problem, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogProblemBinding bind(@NonNull View rootView) {
        CheckBox cantDownload = rootView.findViewById(R.id.cant_download_check_box);
        CheckBox applyHelp = rootView.findViewById(R.id.apply_help_check_box);
        CheckBox importBox = rootView.findViewById(R.id.import_check_box);
        CheckBox otherProblem = rootView.findViewById(R.id.other_problem_check_box);
        Button sendButton = rootView.findViewById(R.id.send_button);
        EditText messageText = rootView.findViewById(R.id.message_text);
        LinearLayout messageLayout = rootView.findViewById(R.id.message_layout);
        // A single missing id rejects the whole layout with one NullPointerException whose message
        // does not name the absent view.
        if (cantDownload == null || applyHelp == null || importBox == null || otherProblem == null
                || sendButton == null || messageText == null || messageLayout == null) {
            throw new NullPointerException("Missing required view");
        }
        // The cast needs the layout's top element to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new DialogProblemBinding((LinearLayout) rootView, cantDownload, applyHelp, importBox, otherProblem,
                sendButton, messageText, messageLayout);
    }
}
