package androidx.databinding;

/**
 * Written by hand in place of the interface that the data-binding Gradle plugin generates; the
 * project has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
