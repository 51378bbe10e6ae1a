/*
 * Declares the onboarding endpoints for Retrofit: submitting answers with files to api/onboarding/
 * or api/onboarding/free, a GET on api/onboarding/0, fetching extra questions, and requesting a
 * calculation from weight, goal, height and related query values.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.CalculateResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.OnboardingResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface IOnboardingService {

    /**
     * Both submit methods share one signature and differ only in path; a null file list is
     * skipped, but with an empty part map too the multipart body has no parts and fails to build.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/onboarding/")
    Call<OnboardingResponse> sendOnboardingRequest(@Header("Authorization") String bearerToken, @PartMap Map<String, RequestBody> requestBody, @Part List<MultipartBody.Part> files);

    @Headers("Accept: application/json")
    @Multipart
    @POST("api/onboarding/free")
    Call<OnboardingResponse> sendOnboardingFreeRequest(@Header("Authorization") String bearerToken, @PartMap Map<String, RequestBody> requestBody, @Part List<MultipartBody.Part> files);


    /**
     * Uses a GET on the fixed segment 0 with a Void result.
     */
    @GET("api/onboarding/0")
    @Headers("Accept: application/json")
    Call<Void> sendOffboardingRequest(@Header("Authorization") String bearerToken);

    @Headers("Accept: application/json")
    @GET("api/onboarding/questions")
    Call<AdditionQuestionResponse> getAdditionQuestion(
            @Header("Authorization") String bearerToken);

    /**
     * Every value is a query parameter, dropped from the URL when null; birth_date and height are
     * Strings sent exactly as the caller formats them.
     */
    @Headers("Accept: application/json")
    @POST("api/onboarding/calculate")
    Call<CalculateResponse> sendCalculatingRequest(@Header("Authorization") String bearerToken, @Query("weight") Integer weight,
                                                    @Query("weight_goal") Integer weight_goal,
                                                    @Query("measurement_system") String measurement_system,
                                                    @Query("gender") String gender,
                                                    @Query("journey_id") Integer journey_id,
                                                    @Query("birth_date") String birth_date,
                                                    @Query("height") String height);
}
