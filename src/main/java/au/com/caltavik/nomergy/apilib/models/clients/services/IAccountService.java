/*
 * Declares the account-area HTTP endpoints for Retrofit, which builds the implementation; each
 * method returns an unexecuted Call for the caller to run. Every method takes the Authorization
 * header value first and sends a fixed JSON Accept header. Reads are GETs into typed models, and
 * writes are POSTs using query parameters, a form body or multipart parts; billing_address,
 * account_basic, my_beginning and motivational_goal each serve a GET and a POST on one path.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.account.AccountBasicResponse;
import au.com.caltavik.nomergy.apilib.models.account.AvailableSubResponse;
import au.com.caltavik.nomergy.apilib.models.account.BeginningInfoResponse;
import au.com.caltavik.nomergy.apilib.models.account.BillingAddressResponse;
import au.com.caltavik.nomergy.apilib.models.account.MotivationalGoalsResponse;
import au.com.caltavik.nomergy.apilib.models.account.MyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.OrderDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.account.OrderHistoryResponse;
import au.com.caltavik.nomergy.apilib.models.account.PaymentResponse;
import au.com.caltavik.nomergy.apilib.models.account.RefreshTokenResponse;
import au.com.caltavik.nomergy.apilib.models.account.RegisterMyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.ShareProgressResponse;
import au.com.caltavik.nomergy.apilib.models.account.ShowMyzoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.UnlinkMyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.UpdateAccountBasicsResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IAccountService {

    /**
     * The device token goes in the fcm query parameter, not a body; Retrofit drops a null query
     * value, so a null token sends the POST without fcm.
     */
    @POST("api/fcm_token")
    @Headers("Accept: application/json")
    Call<RefreshTokenResponse> postRefreshToken(
            @Header("Authorization") String bearerKey,
            @Query("fcm") String deviceToken);

    @GET("api/billing_address")
    @Headers("Accept: application/json")
    Call<BillingAddressResponse> getBillingAddress(
            @Header("Authorization") String bearerKey);

    /**
     * Each map entry becomes one part named by its key; Retrofit throws before sending if the map,
     * a key or a value is null. Void discards any response body, so only the status shows success.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/billing_address")
    Call<Void> postBillingAddress(
            @Header("Authorization") String bearerKey,
            @PartMap Map<String, RequestBody> areas);

    @GET("api/account_basic")
    @Headers("Accept: application/json")
    Call<AccountBasicResponse> getAccountBasics(
            @Header("Authorization") String bearerKey);

    /**
     * Carries the field parts plus one image part; Retrofit skips a null MultipartBody.Part, so a
     * null image sends the fields without a picture.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/account_basic")
    Call<UpdateAccountBasicsResponse> postAccountBasics(
            @Header("Authorization") String bearerKey,
            @PartMap Map<String, RequestBody> areas,
            @Part MultipartBody.Part image);

    @GET("api/account/history")
    @Headers("Accept: application/json")
    Call<OrderHistoryResponse> getOrderHistory(
            @Header("Authorization") String bearerKey);

    /**
     * orderId fills the {id} segment, so orderId 42 requests api/account/order/42.
     */
    @GET("api/account/order/{id}")
    @Headers("Accept: application/json")
    Call<OrderDetailsResponse> getOrderDetails(@Header("Authorization") String bearerKey, @Path("id") int orderId);

    @GET("api/myzone")
    @Headers("Accept: application/json")
    Call<MyZoneResponse> getMyZoneData(
            @Header("Authorization") String bearerKey);

    /**
     * The club key and belt id are query parameters; the password goes in the form body, so it
     * stays out of the request URL.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("api/myzone/register")
    Call<RegisterMyZoneResponse> postRegisterMyZone(
            @Header("Authorization") String bearerKey,
            @Query("api_key") String apiKey,
            @Query("device_id") String deviceId,
            @Field("password") String password);

    /**
     * Unlike postRegisterMyZone, the key, email and belt id all travel in the query string and no
     * body is sent; the reply uses the same RegisterMyZoneResponse type.
     */
    @Headers("Accept: application/json")
    @POST("api/myzone/account/check")
    Call<RegisterMyZoneResponse> postCheckMyZone(
            @Header("Authorization") String bearerKey,
            @Query("api_key") String apiKey,
            @Query("email") String email,
            @Query("belt_id") String beltId);

    /**
     * A POST with no body or parameters, so the Authorization header is the only input that varies
     * per call.
     */
    @Headers("Accept: application/json")
    @POST("api/myzone/account/unlink")
    Call<UnlinkMyZoneResponse> postUnlinkMyZone(
            @Header("Authorization") String bearerKey);

    /**
     * Multipart like postAccountBasics; a null image is skipped, but if the map is empty too the
     * body has no parts and OkHttp refuses to build it when the call runs.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/my_beginning")
    Call<Void> postBeginningInfo(
            @Header("Authorization") String bearerKey,
            @PartMap Map<String, RequestBody> areas,
            @Part MultipartBody.Part image);

    @GET("api/my_beginning")
    @Headers("Accept: application/json")
    Call<BeginningInfoResponse> getBeginningInfo
            (@Header("Authorization") String bearerKey);

    /**
     * The fields go as multipart parts though no file is attached; getMotivationalGoals reads the
     * same path.
     */
    @Headers("Accept: application/json")
    @POST("api/motivational_goal")
    @Multipart
    Call<Void> postMotivationalGoals(
            @Header("Authorization") String bearerKey,
            @PartMap Map<String, RequestBody> areas);

    @GET("api/motivational_goal")
    @Headers("Accept: application/json")
    Call<MotivationalGoalsResponse> getMotivationalGoals
            (@Header("Authorization") String bearerKey);

    @GET("api/myzone/show")
    @Headers("Accept: application/json")
    Call<ShowMyzoneResponse> getMyzoneEnableStatus
            (@Header("Authorization") String bearerKey);

    @GET("api/available-subscriptions")
    @Headers("Accept: application/json")
    Call<AvailableSubResponse> getAvailableSubscription(
            @Header("Authorization") String bearerKey);

    /**
     * Body-less POST; with a Void result the caller learns the outcome only from the HTTP status.
     */
    @Headers("Accept: application/json")
    @POST("api/subscription-cancel")
    Call<Void> postCancelSubscription(
            @Header("Authorization") String bearerKey);

    /**
     * Package name, product id and purchase token are URL query parameters, each URL-encoded by
     * Retrofit and dropped if null.
     */
    @Headers("Accept: application/json")
    @POST("api/subscriptions/payment")
    Call<PaymentResponse> postPaymentDetail(
            @Header("Authorization") String bearerKey,
            @Query("package_name") String packageName,
            @Query("product_id") String productId,
            @Query("purchase_token") String purchaseToken);

    /**
     * Recipient, message text, attachment and consent all go into the query string rather than a
     * body; consent is a String, so the caller decides how it is written.
     */
    @Headers("Accept: application/json")
    @POST("api/send")
    Call<ShareProgressResponse> postShareProgress(
            @Header("Authorization") String bearerKey,
            @Query("mailto") String emailAddress,
            @Query("content") String body,
            @Query("attachment") String attachment,
            @Query("consent") String consent);
}
