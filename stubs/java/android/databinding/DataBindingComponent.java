/*
 * Stand-in for the Android data-binding runtime (android.databinding), which is built by the
 * Android Gradle plugin and not served here. Only the members the project's bindings call.
 */
package android.databinding;

/** Marker for a component that supplies binding adapters; this project supplies none. */
public interface DataBindingComponent {
}
