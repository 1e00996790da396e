/*
 * Binds fragment_settings through the shared no-variable base; with no child fields, callers get
 * only the root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Hand-written in the shape of the generated binding of fragment_settings.xml (a root alone). */
public class FragmentSettingsBinding extends NoVariablesBinding {
    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
