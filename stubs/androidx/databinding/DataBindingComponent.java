// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served
// here): the component type the binding constructors take; the app supplies none.
package androidx.databinding;

public interface DataBindingComponent {
}
