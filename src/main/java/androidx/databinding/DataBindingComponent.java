package androidx.databinding;

/**
 * The app's binding component: every binding adapter here is static, so it needs no getters.
 */
public interface DataBindingComponent {
}
