// Stands in for androidx.databinding.DataBindingComponent (databinding-runtime, not served): the
// component that binding adapters are reached through; this app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
