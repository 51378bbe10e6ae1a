/*
 * Declares the trainer HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until the caller executes or
 * enqueues it, with the JSON reply converted into the named response model. Every method sends a
 * fixed Accept: application/json header. Every method also takes the Authorization header value as
 * a plain string and forwards it unchanged, so the caller supplies the full header text on each
 * call. No path starts with a slash, so each path is resolved against the base URL the Retrofit
 * instance was built with. Several methods share one endpoint and differ only in the model they
 * parse into or the query parameters they add.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutComplete;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutFavourite;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseWorkout;
import au.com.caltavik.nomergy.apilib.models.trainer.ExerciseDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.FavouriteWorkoutsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerBookResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerCancelBookingResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClientSchedulerResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSchedulerClassResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSetFavouriteResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerWorkoutFreeVersionResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface for accessing endpoints that return trainer related data.
 *
 */
public interface ITrainerService {
    /**
     * Marks the workout with the given id as completed; id fills the path placeholder and Retrofit
     * URL-encodes it as a single segment.
     */
    @Headers("Accept: application/json")
    @POST("api/completed/{id}/trainer")
    Call<DnaResSetWorkoutComplete> sendDnaCompleteWorkoutRequest(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * Posts to the same favourite endpoint as sendDnaFavouriteWorkoutRequest; only the model the
     * reply is parsed into differs.
     */
    @Headers("Accept: application/json")
    @POST("api/favourite/{id}/trainer")
    Call<TrainerSetFavouriteResponse> sendFavouriteWorkoutRequest(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * Books a scheduled class with scheduleId and scheduleDate sent in the query string rather
     * than a body; Retrofit leaves out any query parameter whose value is null.
     */
    @Headers("Accept: application/json")
    @POST("api/book")
    Call<TrainerBookResponse> sendBookingClassRequest(@Header("Authorization") String authorization, @Query("schedule_id") String scheduleId, @Query("schedule_date") String scheduleDate);

    /**
     * Cancels the booking named by bookingId, which travels as a query parameter of the POST.
     */
    @Headers("Accept: application/json")
    @POST("api/booking/cancel")
    Call<TrainerCancelBookingResponse> sendCancelBookingClassRequest(@Header("Authorization") String authorization,
                                                                     @Query("booking_id") String bookingId);

    /**
     * Same request as sendFavouriteWorkoutRequest, but the reply is parsed into the mydna
     * favourite model instead.
     */
    @Headers("Accept: application/json")
    @POST("api/favourite/{id}/trainer")
    Call<DnaResSetWorkoutFavourite> sendDnaFavouriteWorkoutRequest(@Header("Authorization") String authorization, @Path("id") String id);

    @Headers("Accept: application/json")
    @GET("api/favourite/workouts")
    Call<FavouriteWorkoutsResponse> sendAllFavoriteWorkoutRequest(@Header("Authorization") String authorization);

    @Headers("Accept: application/json")
    @GET("api/my_schedule")
    Call<TrainerClientSchedulerResponse> sendGetMySchedulerRequest(@Header("Authorization") String authorization);

    /**
     * Classes on requestDate, optionally narrowed by instructor_id; a null instructor_id drops
     * that parameter from the URL.
     */
    @Headers("Accept: application/json")
    @GET("api/schedule")
    Call<TrainerSchedulerClassResponse> sendSchedulerClassRequest(@Header("Authorization") String authorization,
                                                                  @Query("request_date") String requestDate,
                                                                  @Query("instructor_id") String instructor_id);


    /**
     * The path keeps its trailing slash, so the request goes to api/trainer/ and not to
     * api/trainer.
     */
    @Headers("Accept: application/json")
    @GET("api/trainer/")
    Call<DnaResponseWorkout> sendWorkoutsRequest(@Header("Authorization") String authorization);

    /**
     * Workouts of one day. date is passed through as given, so the caller must build the
     * yyyy-MM-dd format the server expects.
     */
    @Headers("Accept: application/json")
    @GET("api/workouts")
    Call<WorkoutsResponse> sendDailyWorkoutsRequest(@Header("Authorization") String authorization, @Query("date") String date);

    /**
     * All three free-workout methods call api/workouts/free: this one sends no query, the next
     * adds keyword, and the third adds keyword and snap_workout_type.
     */
    @GET("api/workouts/free")
    @Headers("Accept: application/json")
    Call<TrainerWorkoutFreeVersionResponse> sendGetWorkoutFreeRequest(@Header("Authorization") String authorization);

    @GET("api/workouts/free")
    @Headers("Accept: application/json")
    Call<TrainerWorkoutFreeVersionResponse> sendSearchWorkoutFreeRequest(@Header("Authorization") String authorization,
                                                                         @Query("keyword") String keyword);

    @GET("api/workouts/free")
    @Headers("Accept: application/json")
    Call<TrainerWorkoutFreeVersionResponse> sendSearchWorkoutFreeRequestForSnap(@Header("Authorization") String authorization,
                                                                                @Query("keyword") String keyword,
                                                                         @Query("snap_workout_type") String snapWorkoutType);

    /**
     * Details of one workout; id fills the segment after api/trainer/.
     */
    @GET("api/trainer/{id}")
    @Headers("Accept: application/json")
    Call<WorkoutDetailsResponse> sendWorkoutDetailsRequest(@Header("Authorization") String authorization,
                                                           @Path("id") String id);

    /**
     * Details of one exercise within a workout date entry; workout_date_id and slug are each
     * encoded as a single path segment.
     */
    @GET("api/trainer/{workout_date_id}/exercise/{slug}")
    @Headers("Accept: application/json")
    Call<ExerciseDetailsResponse> sendExerciseDetailsRequest(@Header("Authorization") String authorization,
                                                             @Path("workout_date_id") String workout_date_id,
                                                             @Path("slug") String slug);
}
