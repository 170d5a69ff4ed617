// Stand-in for the data binding runtime's DataBindingComponent (the runtime 3.x is not served).
package android.databinding;

/**
 * Holder of binding adapter instances; this project has no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
