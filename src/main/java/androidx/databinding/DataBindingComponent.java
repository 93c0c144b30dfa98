package androidx.databinding;

/**
 * What the data-binding compiler generates for an app without binding adapters: an empty
 * component that the bindings pass along.
 */
public interface DataBindingComponent {
}
