/*
 * Declares Retrofit endpoints for meal plans, recipes and their favourites, the shopping list, and
 * myo meals, options and favourites, each taking the caller's Authorization value. Request data
 * goes out in four ways, chosen per method: query parameters, an @Body object serialized by the
 * Retrofit converter, a form body for the shopping item update, and a multipart part map for
 * recipe search. Shopping items are addressed by an integer id in the path, recipes by slug.
 */
package au.com.caltavik.nomergy.apilib.models.clients.services;

import au.com.caltavik.nomergy.apilib.models.diary.AddAllResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.AddShoppingListItemResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.GetFilterResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouriteDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouritesResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMealListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOptionsResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeDetails;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeFavouritesListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RefreshRecipeResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListItem;
import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface INutritionistService {

    /**
     * One of three GETs on api/meal-plan, this one selecting by day index; a null dayIndex drops
     * the parameter and the request matches the no-argument overload.
     */
    @Headers("Accept: application/json")
    @GET("api/meal-plan")
    Call<MealPlanResponse> sendMealPlanRequestMyDna(@Header("Authorization") String bearerToken, @Query("day") Integer dayIndex);

    /**
     * The map is serialized whole as the request body; Retrofit throws if it is null.
     */
    @Headers("Accept: application/json")
    @POST("api/meal-plan/refresh")
    Call<RefreshRecipeResponse> sendUpdateMealPlanIndexRequest(@Header("Authorization") String bearerToken, @Body Map<String, String> requestBody);

    /**
     * Overloads on one path work because Retrofit builds each method from its own annotations.
     */
    @Headers("Accept: application/json")
    @GET("api/meal-plan")
    Call<MealPlanResponse> sendMealPlanRequest(@Header("Authorization") String bearerToken);

    /**
     * The date string is passed through as given, so the caller sets its format.
     */
    @Headers("Accept: application/json")
    @GET("api/meal-plan")
    Call<MealPlanResponse> sendMealPlanRequest(@Header("Authorization") String bearerToken, @Query("date") String date);

    @Headers("Accept: application/json")
    @GET("api/recipe/{slug}")
    Call<RecipeDetails> sendRecipeDetailsRequest(@Header("Authorization") String bearerToken, @Path("slug") String slug);

    /**
     * A GET on the favourite sub-path with no body and a Void result; the caller sees only the
     * status.
     */
    @Headers("Accept: application/json")
    @GET("api/recipe/{slug}/favourite")
    Call<Void> sendUpdateRecipeFavouriteRequest(@Header("Authorization") String bearerToken, @Path("slug") String slug);

    @Headers("Accept: application/json")
    @GET("api/recipe/favourites")
    Call<RecipeFavouritesListResponse> sendRecipeFavouritesListRequest(@Header("Authorization") String bearerToken);

    /**
     * All recipe ids travel as one query value, so the caller joins them beforehand.
     */
    @Headers("Accept: application/json")
    @POST("api/meal/add-all/shopping-list")
    Call<AddAllResponse> addAllShoppingList(@Header("Authorization") String bearerToken, @Query("recipe_ids") String recipeIds);

    @Headers("Accept: application/json")
    @POST("api/meal/add/shopping-list")
    Call<Void> sendAddRecipeToShoppingListRequest(@Header("Authorization") String bearerToken, @Body Map<String, String> requestBody);

    @Headers("Accept: application/json")
    @GET("api/shopping-list")
    Call<ShoppingListResponse> sendShoppingListRequest(@Header("Authorization") String bearerToken);

    /**
     * Form-encoded PUT: content and tick become form fields; a null content is left out, while
     * tick, being an int, is always sent.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @PUT("api/shopping-list/{id}")
    Call<Void> sendUpdateShoppingItemRequest(@Header("Authorization") String bearerToken, @Path("id") int id, @Field("content") String content, @Field("tick") int tick);

    /**
     * Deletes one item by the id in the path, e.g. id 5 targets api/shopping-list/5.
     */
    @Headers("Accept: application/json")
    @DELETE("api/shopping-list/{id}")
    Call<Void> sendDeleteShoppingItemRequest(@Header("Authorization") String bearerToken, @Path("id") int id);

    /**
     * The item object is serialized by the converter as the request body.
     */
    @Headers("Accept: application/json")
    @POST("api/shopping-list")
    Call<AddShoppingListItemResponse> sendAddShoppingItemRequest(@Header("Authorization") String bearerToken, @Body ShoppingListItem shoppingListItem);

    /**
     * Clearing uses a POST with a body map on a path ending in a slash, not an HTTP DELETE.
     */
    @Headers("Accept: application/json")
    @POST("api/clear/shopping-list/")
    Call<Void> sendDeleteAllShoppingItemRequest(@Header("Authorization") String bearerToken, @Body Map<String, String> requestBody);

    @Headers("Accept: application/json")
    @GET("api/myo/favourites")
    Call<MyoFavouritesResponse> sendMyoFavouritesListRequest(@Header("Authorization") String bearerToken);

    @Headers("Accept: application/json")
    @GET("api/myo/favourite/{id}")
    Call<MyoFavouriteDetailsResponse> sendMyoFavouriteDetailsRequest(@Header("Authorization") String bearerToken, @Path("id") int id);

    @Headers("Accept: application/json")
    @DELETE("api/myo/unsave/favourite/{id}")
    Call<Void> sendDeleteMyoFavouriteRequest(@Header("Authorization") String bearerToken, @Path("id") int id);

    @Headers("Accept: application/json")
    @GET("api/myo/meals")
    Call<MyoMealListResponse> sendMyoMealListRequest(@Header("Authorization") String bearerToken);

    @Headers("Accept: application/json")
    @GET("api/myo/meals/{id}/options")
    Call<MyoOptionsResponse> sendMyoOptionsRequest(@Header("Authorization") String bearerToken, @Path("id") int id);

    /**
     * Object values let the map carry non-string values, left to the converter to serialize.
     */
    @Headers("Accept: application/json")
    @POST("api/myo/save/favourite")
    Call<Void> sendAddMyoToFavouriteRequest(@Header("Authorization") String bearerToken, @Body Map<String, Object> requestBody);

    @Headers("Accept: application/json")
    @POST("api/myo/add/shopping-list")
    Call<Void> sendAddMyoToShoppingListRequest(@Header("Authorization") String bearerToken, @Body Map<String, Object> requestBody);

    @Headers("Accept: application/json")
    @GET("api/recipe/filters")
    Call<GetFilterResponse> getRecipeFilters(@Header("Authorization") String bearerToken);

    /**
     * Search filters go as multipart parts, and results are read into the same
     * RecipeFavouritesListResponse model as the favourites list.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/recipes")
    Call<RecipeFavouritesListResponse> postSearchRecipeLibrary(@Header("Authorization") String bearerKey,
                                            @PartMap Map<String, RequestBody> postParams);

}
