/*
 * Binds fragment_downloaded through the shared no-variable base; with no child fields, callers get
 * only the root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Hand-written in the shape of the generated binding of fragment_downloaded.xml (a root alone). */
public class FragmentDownloadedBinding extends NoVariablesBinding {
    public FragmentDownloadedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
