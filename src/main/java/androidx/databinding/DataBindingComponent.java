package androidx.databinding;

/**
 * The component the bindings are handed; every binding adapter of the app is static, so it asks
 * for no adapter instances.
 */
public interface DataBindingComponent {
}
