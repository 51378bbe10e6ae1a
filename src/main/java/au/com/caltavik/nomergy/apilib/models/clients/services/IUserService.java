/*
 * Declares the login, user profile and program-text endpoints as a Retrofit interface. Each method
 * returns a Call that the caller must execute or enqueue, and the JSON reply is converted into the
 * named model.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.LoginResponse;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseProgramText;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Interface for accessing endpoints that handle user login and profile details.
 */
public interface IUserService {
    /**
     * Multipart form of login: each map key becomes a part name and its RequestBody the part
     * content, so the caller decides which fields are sent.
     */
    @Headers("Accept: application/json")
    @POST("api/login")
    @Multipart
    Call<LoginResponse> login(@PartMap Map<String, RequestBody> form);

    /**
     * Overload that posts username and password as a URL-encoded form body to the same endpoint;
     * neither login method sends an Authorization header.
     */
    @Headers("Accept: application/json")
    @POST("api/login")
    @FormUrlEncoded
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * Get user profile details.
     */
    @GET("api/user")
    @Headers("Accept: application/json")
    Call<UserProfileResponse> getUserProfile(@Header("Authorization") String authorization);

    /**
     * Fetches program text for the user identified by the Authorization value.
     */
    @GET("api/program-text")
    @Headers("Accept: application/json")
    Call<DnaResponseProgramText> getProgramText(@Header("Authorization") String authorization);
}
