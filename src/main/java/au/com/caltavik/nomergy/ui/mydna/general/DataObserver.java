/*
 * Turns each Resource update delivered to this lifecycle Observer into one callback chosen by its
 * status. SUCCESS passes the data. LOADING passes the data when some is already present and
 * otherwise calls the no-argument form. ERROR passes the code and the message, and STALE calls
 * onDirty.
 */
package au.com.caltavik.nomergy.ui.mydna.general;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import au.com.caltavik.nomergy.ui.mydna.remotedata.Resource;

public abstract class DataObserver<T> implements Observer<Resource<T>> {

    @Override
    public void onChanged(@Nullable Resource<T> updateDnaResource) {
        switch (updateDnaResource.status) {
            case SUCCESS:
                onSuccess(updateDnaResource.data);
                break;
            case LOADING:
                if (updateDnaResource.data != null) {
                    onLoading(updateDnaResource.data);
                } else {
                    onLoading();
                }
                break;
            case ERROR:
                onError(updateDnaResource.errorCode, updateDnaResource.message);
                break;
            case STALE:
                onDirty();
                break;
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(Integer code, String message);

    public abstract void onLoading();

    /**
     * Optional hook with an empty default. Subclasses override it only to show data that arrives
     * while loading is still going on.
     */
    public void onLoading(T data) {

    }

    public abstract void onDirty();


}
