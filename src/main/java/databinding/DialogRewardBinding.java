/*
 * Gives typed access to the reward dialog's cancel and confirm buttons. inflate creates the tree
 * and passes it to bind, which checks that both buttons exist before it constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draleza.skinsforminecraft.R;

/** hand-written, shaped like a generated view binding for dialog_reward.xml */
public final class DialogRewardBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button cancelButton;
    @NonNull public final Button confirmButton;

    private DialogRewardBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container layout params and is left for the caller to
        // attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. A given parent only shapes the layout params, and addView
        // attaches afterwards when asked.
        View root = inflater.inflate(R.layout.dialog_reward, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogRewardBinding bind(@NonNull View rootView) {
        Button cancelButton = rootView.findViewById(R.id.cancel_button);
        Button confirmButton = rootView.findViewById(R.id.confirm_button);
        // If either button is missing, this throws at once, so a returned binding never holds a
        // null button.
        if (cancelButton == null || confirmButton == null) throw new NullPointerException("Missing required view");
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new DialogRewardBinding((LinearLayout) rootView, cancelButton, confirmButton);
    }
}
