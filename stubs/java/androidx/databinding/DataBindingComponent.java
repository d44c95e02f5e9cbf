// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding
// compiler generates per app. The app declares no component-scoped binding adapters, so it
// has no members; ViewDataBinding and the *BindingImpl classes pass it around as a type only.
package androidx.databinding;

public interface DataBindingComponent {
}
