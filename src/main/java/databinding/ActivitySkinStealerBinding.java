/*
 * Binds activity_skin_stealer through the shared no-variable base and exposes only the root view,
 * because it declares no child fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Hand-written in the shape of the generated binding of activity_skin_stealer.xml (a root alone). */
public class ActivitySkinStealerBinding extends NoVariablesBinding {
    public ActivitySkinStealerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
