/*
 * Declares the forum, leaderboard, help and contact endpoints for Retrofit. Channels are addressed
 * by a slug and threads by an integer id: reading posts needs both, while replying uses only the
 * thread id on a separate api/thread path. Creating threads and replies sends text fields as a
 * part map alongside a list of file parts.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.forum.ChannelThreadsResponse;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelsResponse;
import au.com.caltavik.nomergy.apilib.models.forum.ContactResponse;
import au.com.caltavik.nomergy.apilib.models.forum.HelpResponse;
import au.com.caltavik.nomergy.apilib.models.forum.IsShowLeaderBoardResponse;
import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoardResponse;
import au.com.caltavik.nomergy.apilib.models.forum.ThreadPostsResponse;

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
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IForumService {

    @POST("api/contact")
    @Headers("Accept: application/json")
    @Multipart
    Call<ContactResponse> postContact(@Header("Authorization") String bearerKey,
                                      @PartMap Map<String,RequestBody> postParams);

    @GET("api/channel")
    @Headers("Accept: application/json")
    Call<ChannelsResponse> getChannels(@Header("Authorization") String bearerKey);

    /**
     * Retrofit percent-encodes the slug, including any slash, so it stays one path segment; a null
     * slug throws.
     */
    @GET("api/channel/{slug}/thread")
    @Headers("Accept: application/json")
    Call<ChannelThreadsResponse> getChannelThreads(@Header("Authorization") String bearerKey,
                                               @Path("slug") String slug);

    @GET("api/channel/{slug}/thread/{id}")
    @Headers("Accept: application/json")
    Call<ThreadPostsResponse> getThreadPosts(@Header("Authorization") String bearerKey,
                                               @Path("slug") String slug,
                                               @Path("id") int threadId);

    /**
     * getIsLeaderboard hits the same URL; each method reads the one JSON reply into a different
     * model.
     */
    @GET("api/leaderboard")
    @Headers("Accept: application/json")
    Call<LeaderBoardResponse> getLeaderboard(@Header("Authorization") String bearerKey);

    @GET("api/leaderboard")
    @Headers("Accept: application/json")
    Call<IsShowLeaderBoardResponse> getIsLeaderboard(@Header("Authorization") String bearerKey);

    /**
     * Retrofit skips a null or empty list of parts, so a thread can be posted with text only; the
     * part map itself must be non-null.
     */
    @POST("api/channel/{slug}/thread")
    @Headers("Accept: application/json")
    @Multipart
    Call<Void> postChannelThread(@Header("Authorization") String bearerKey,
                                 @Path("slug") String slug,
                                 @PartMap Map<String, RequestBody> postParams,
                                 @Part List<MultipartBody.Part> data);

    /**
     * Same shape as postChannelThread, but the target is the thread id alone, with no channel
     * slug.
     */
    @POST("api/thread/{id}/reply")
    @Headers("Accept: application/json")
    @Multipart
    Call<Void> postReply(@Header("Authorization") String bearerKey,
                                 @Path("id") int id,
                                 @PartMap Map<String, RequestBody> postParams,
                                 @Part List<MultipartBody.Part> data);

    /**
     * The keyword is URL-encoded into the query; a null keyword is omitted.
     */
    @GET("api/search-all/thread")
    @Headers("Accept: application/json")
    Call<ChannelThreadsResponse> findThreads(@Header("Authorization") String bearerKey,
                                             @Query("keyword") String keyword);

    @GET("api/help")
    @Headers("Accept: application/json")
    Call<HelpResponse> getHelps(@Header("Authorization") String bearerKey);

}
