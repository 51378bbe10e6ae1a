/*
 * Declares the diary endpoints for Retrofit: reading the diary, uploading and deleting photos,
 * posting progress values and requesting a morph image, each with the caller's Authorization value
 * and a JSON Accept header.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.diary.AddPictureResponse;
import au.com.caltavik.nomergy.apilib.models.diary.Diary;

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

public interface IDiaryService {

    @Headers("Accept: application/json")
    @GET("api/diary")
    Call<Diary> sendDiaryRequest(@Header("Authorization") String bearerToken);

    /**
     * A null photo adds no part, and OkHttp will not build an empty multipart body, so such a call
     * fails when run.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/diary/uploadPhotos")
    Call<AddPictureResponse> sendDiaryPhoto(@Header("Authorization") String bearerToken,
                                            @Part MultipartBody.Part photo);

    @Headers("Accept: application/json")
    @Multipart
    @POST("api/diary")
    Call<Void> sendDiaryProgressInputs(@Header("Authorization") String bearerToken, @PartMap Map<String, RequestBody> inputs);

    /**
     * Deletion is a multipart POST carrying the given fields, not an HTTP DELETE.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/diary/picture/delete")
    Call<Void> deleteDiaryPhoto(@Header("Authorization")String bearerToken, @PartMap Map<String, RequestBody> inputs);

    @Headers("Accept: application/json")
    @GET("api/user/morph-image/")
    Call<Void> requestGenerateMorph(@Header("Authorization") String bearerToken);
}
