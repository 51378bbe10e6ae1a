package au.com.caltavik.nomergy.ui.mydna.remotedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import au.com.caltavik.nomergy.apilib.models.mydna.MyDNAResponse;
import au.com.caltavik.nomergy.ui.NetworkUtil;
import au.com.caltavik.nomergy.ui.mydna.AppExecutors;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs one request, built by createRequest, as a blocking call on the network executor as soon as
 * it is constructed, and exposes the outcome as LiveData: loading first, then success or error.
 */
public abstract class MyDnaRemoteData<T> {
    private final AppExecutors mAppExecutors;
    private final MediatorLiveData<Resource<T>> result = new MediatorLiveData<>();

    public MyDnaRemoteData(AppExecutors appExecutors) {
        this.mAppExecutors = appExecutors;
        this.mAppExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                result.postValue(Resource.<T>loading(null, "loading"));
                try {
                    // call.execute blocks, so this must stay off the main thread.
                    Response<T> response = createRequest().execute();
                    if (response.isSuccessful()) {
                        T data = response.body();
                        if (data instanceof MyDNAResponse) {
                            MyDNAResponse dnaResponse = (MyDNAResponse) data;
                            // A status other than success is posted as error code 1000 with the
                            // server's message.
                            if (!"success".equals(dnaResponse.getStatus())) {
                                result.postValue(Resource.<T>error(1000, dnaResponse.getMessage(), null));
                                return;
                            }
                            // An "Invalid token" message on a success status is reported as
                            // HTTP 401.
                            if ("Invalid token".equals(dnaResponse.getMessage())) {
                                result.postValue(Resource.<T>error(HttpURLConnection.HTTP_UNAUTHORIZED, dnaResponse.getMessage(), null));
                                return;
                            }
                        }
                        result.postValue(Resource.success(data));
                    } else {
                        String responseError = NetworkUtil.parseErrorResponse(response.errorBody());
                        result.postValue(Resource.<T>error(response.code(), String.format("Server Error(%d) \n%s", response.code(), responseError), null));
                    }
                } catch (IOException ioEx) {
                    result.postValue(Resource.<T>error(ioEx.getMessage(), null));
                }
            }
        });
    }

    /**
     * Called once, on a network thread.
     */
    protected abstract Call<T> createRequest();

    public LiveData<Resource<T>> asLiveData() {
        return result;
    }
}
