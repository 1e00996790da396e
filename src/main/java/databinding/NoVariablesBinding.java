/*
 * Subclasses pass their root through here and inherit hooks that do nothing, so the binding
 * refresh cycle never changes their views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared part of the hand-written data bindings: their layouts declare no variables and no binding
 * expressions, so there is nothing to execute, invalidate or observe.
 */
abstract class NoVariablesBinding extends ViewDataBinding {
    NoVariablesBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding to track no observable local fields, which fits the
        // onFieldChange below that never reports a change.
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports every variable id as unknown, since no layout variable exists to
        // receive a value.
        return false;
    }
}
