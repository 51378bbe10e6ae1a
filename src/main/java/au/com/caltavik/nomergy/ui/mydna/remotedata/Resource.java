package au.com.caltavik.nomergy.ui.mydna.remotedata;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Objects;

/**
 * An immutable result of a remote load: its status, the data (if any), a message and, for errors,
 * a code (an HTTP status, or 1000 for a reply whose status is not success). Two resources are
 * equal when all four fields are, so an unchanged result need not be posted again.
 */
public class Resource<T> {

    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    @Nullable
    public final Integer errorCode;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable Integer errorCode) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.errorCode = errorCode;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    /**
     * data is the previous result, if any, so a screen can keep showing it while loading.
     */
    public static <T> Resource<T> loading(@Nullable T data, @Nullable String message) {
        return new Resource<>(Status.LOADING, data, message, null);
    }

    public static <T> Resource<T> error(int errorCode, String message, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, message, errorCode);
    }

    /**
     * An error without a code, such as a failed connection.
     */
    public static <T> Resource<T> error(String message, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, message, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Resource<?> resource = (Resource<?>) o;
        return status == resource.status
                && Objects.equals(data, resource.data)
                && Objects.equals(message, resource.message)
                && Objects.equals(errorCode, resource.errorCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, data, message, errorCode);
    }
}
