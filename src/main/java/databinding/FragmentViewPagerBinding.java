/*
 * Binds fragment_view_pager through the shared no-variable base; with no child fields, callers get
 * only the root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Hand-written in the shape of the generated binding of fragment_view_pager.xml (a root alone). */
public class FragmentViewPagerBinding extends NoVariablesBinding {
    public FragmentViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
