/*
 * Binds activity_item through the shared no-variable base; it declares no child fields, so only
 * the root is reachable.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Hand-written in the shape of the generated binding of activity_item.xml (a root alone). */
public class ActivityItemBinding extends NoVariablesBinding {
    public ActivityItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
