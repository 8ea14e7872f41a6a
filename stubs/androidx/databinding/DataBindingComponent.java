// Stands in for the data-binding runtime's DataBindingComponent (generated per app, not served): the
// per-binding supplier of binding adapters; this app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
