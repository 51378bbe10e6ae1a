/*
 * Declares the guru endpoints for Retrofit: listing articles with optional filters, fetching one
 * article, posting an action against it, and reading the pathway list.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.guru.GuruArticleResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruListResponse;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaGuruPathway;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IGuruService {

    /**
     * Either filter may be null; Retrofit then leaves that query parameter out.
     */
    @GET("api/guru")
    @Headers("Accept: application/json")
    Call<GuruListResponse> getGuruList(@Header("Authorization") String bearerKey,
                                           @Query("keyword") String keyword,
                                           @Query("pathway") String pathway);

    /**
     * The order of path and header in the signature is free; Retrofit binds by annotation, not
     * position.
     */
    @GET("api/guru/{id}")
    @Headers("Accept: application/json")
    Call<GuruArticleResponse> getGuruTask(@Path("id") int taskId,
                                              @Header("Authorization") String bearerKey);

    /**
     * The action name is a path segment, so taskAction "a" with id 7 posts to api/guru/a/7; a null
     * action throws.
     */
    @POST("api/guru/{task_actions}/{id}")
    @Headers("Accept: application/json")
    Call<Void> updateGuruTask(@Path("task_actions") String taskAction,
                                   @Path("id") int id,
                                   @Header("Authorization") String bearerKey);

    @GET("api/pathways")
    @Headers("Accept: application/json")
    Call<DnaGuruPathway> getGuruPathWays(@Header("Authorization") String bearerKey);
}
