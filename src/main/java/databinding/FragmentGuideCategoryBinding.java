/*
 * Binds fragment_guide_category through the shared no-variable base, which leaves callers only the
 * root view because no child fields exist.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Hand-written in the shape of the generated binding of fragment_guide_category.xml (a root alone). */
public class FragmentGuideCategoryBinding extends NoVariablesBinding {
    public FragmentGuideCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
