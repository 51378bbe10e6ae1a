/*
 * Stand-in for the Android data-binding runtime (android.databinding), which is built by the
 * Android Gradle plugin and not served here. Only the members the project's bindings call.
 */
package android.databinding;

/** An Observable that keeps its callbacks in a CallbackRegistry and notifies them of changes. */
public class BaseObservable implements Observable {
    private transient PropertyChangeRegistry mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /** Tells the callbacks that the property with the given BR id changed (0 = all). */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    private static class PropertyChangeRegistry
            extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
        PropertyChangeRegistry() {
            super(new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                        int fieldId, Void unused) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            });
        }
    }
}
