package au.com.caltavik.nomergy.ui.mydna;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Application-wide executor pools, created once by CustomApplication.onCreate: one thread for
 * disk work, so disk tasks run in order, and a small pool for blocking network calls.
 */
public class AppExecutors {

    private final Executor mDiskIO;

    private final Executor mNetworkIO;

    public AppExecutors() {
        mDiskIO = Executors.newSingleThreadExecutor();
        mNetworkIO = Executors.newFixedThreadPool(3);
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor networkIO() {
        return mNetworkIO;
    }
}
