/*
 * Loads the meal plans for weekdays 1 to 7 one after another on the network executor, starting as
 * soon as the object is built. Observers get the state through asLiveData. First comes a loading
 * resource that carries the caller's old data, then either the first error met or a success with
 * every day's plan. Requests stop at the first failing day, so any later days are not fetched.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.ui.NetworkUtil;
import au.com.caltavik.nomergy.ui.mydna.AppExecutors;
import au.com.caltavik.nomergy.ui.mydna.remotedata.Resource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class GetMealPlan {
    private final AppExecutors mAppExecutors;
    private String mToken;
    /**
     * Every update goes through postValue, which allows the background loop to publish to
     * observers on the main thread.
     */
    private final MediatorLiveData<Resource<List<MealPlanResponse>>> result = new MediatorLiveData<>();

    public GetMealPlan(AppExecutors appExecutors, String mToken, final List<MealPlanResponse> oldData) {
        this.mAppExecutors = appExecutors;
        this.mToken = mToken;
        final List<MealPlanResponse> mealPlans = new ArrayList<>();
        this.mAppExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                result.postValue(Resource.loading(oldData, "loading"));
                // Each iteration makes one blocking request for that weekday number.
                for (int weekday = 1; weekday < 8; weekday++) {

                    Call<MealPlanResponse> call = ApiClient.getMealPlanMyDna("https://diary-api.example", GetMealPlan.this.mToken, weekday);
                    try {
                        Response<MealPlanResponse> response = call.execute();
                        if (response.isSuccessful()) {
                            MealPlanResponse data = response.body();
                            // A status other than "success" ends the load with error code 1000 and
                            // the server's message.
                            if (!data.getStatus().equals("success")) {
                                setValue(Resource.error(1000, data.getMessage(), null));
                                return;
                            } else {
                                // Even when the status is successful, an "Invalid token" message
                                // is reported as HTTP 401.
                                if ("Invalid token".equals(data.getMessage())) {
                                    setValue(Resource.error(HttpURLConnection.HTTP_UNAUTHORIZED, data.getMessage(), null));
                                    return;
                                } else {
                                    // Only successful days are collected; any failed day ends
                                    // the load without posting a success.
                                    mealPlans.add(data);
                                }
                            }

                        } else {
                            String responseError = NetworkUtil.parseErrorResponse(response.errorBody());
                            // An HTTP failure carries its code and the parsed error body, e.g. a
                            // 404 gives "Server Error(404)" followed by that body.
                            result.postValue(Resource.error(response.code(), String.format("Server Error(%d) \n%s", response.code(), responseError), null));
                            return;

                        }
                    } catch (IOException ioEx) {
                        // A network or I/O failure is reported with its message and no status
                        // code.
                        result.postValue(Resource.error(ioEx.getMessage(), null));
                        return;
                    }

                }
                setValue(Resource.success(mealPlans));
            }

        });
    }

    public LiveData<Resource<List<MealPlanResponse>>> asLiveData() {
        return result;
    }

    /**
     * Skips posting when the resource equals the current value. A value still pending from an
     * earlier postValue is not yet visible to getValue, so it is not part of this check.
     */
    private void setValue(Resource<List<MealPlanResponse>> resource) {
        if (!Objects.equals(result.getValue(), resource)) {
            result.postValue(resource);
        }
    }
}
