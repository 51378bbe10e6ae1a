/*
 * Process-wide single instance that hands out LiveData streams of Resource-wrapped API responses.
 * Most methods build an anonymous MyDnaRemoteData whose createRequest makes a Retrofit Call
 * through ApiClient against a fixed base URL, then return its asLiveData(). The access token is
 * read from CustomApplication when createRequest runs, so a token changed after construction is
 * still used; the meal-plan method instead reads it once at call time and hands it to GetMealPlan.
 * The repository keeps no results: each call creates a new request object and a new LiveData.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaGuruPathway;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutComplete;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutFavourite;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseProgramText;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseWorkout;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMealListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeFavouritesListResponse;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.remotedata.MyDnaRemoteData;
import au.com.caltavik.nomergy.ui.mydna.remotedata.Resource;
import au.com.caltavik.nomergy.ui.views.diary.GetMealPlan;
import au.com.caltavik.nomergy.ui.views.nutritionist.SearchFilter;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;

public class DataRepository {
    @SuppressWarnings( "unused" )
    private static final String TAG = DataRepository.class.getCanonicalName();

    // For Singleton instantiation
    private static DataRepository sInstance;
    private final Context mContext;

    /**
     * Read once in the constructor; the request methods below fetch the token again from the
     * application instead of using this field.
     */
    private String mAccessToken;

    public final AppExecutors mAppExecutors;

    // Executor
    private final Executor mExcutor;

    private DataRepository(final Executor executor, AppExecutors appExecutors, Context context) {

        // The application context must be a CustomApplication; any other type makes this cast
        // throw ClassCastException.
        mAccessToken = ((CustomApplication)context.getApplicationContext()).getAccessToken();

        mExcutor = executor;
        mAppExecutors = appExecutors;
        mContext = context;

    }

    /**
     * The first call creates the instance under the class lock; every later call returns that same
     * instance and ignores its arguments, so the first caller's executors and context are kept for
     * the life of the process.
     */
    public static DataRepository getInstance(final Executor executor, AppExecutors appExecutors, Context context) {

        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository(executor, appExecutors, context);
                }
            }
        }

        return sInstance;
    }


	public LiveData<Resource<DnaResponseWorkout>> getDnaWorkouts() {
		// createRequest is deferred to MyDnaRemoteData, which decides when the Call is built and
		// run on mAppExecutors.
		return new MyDnaRemoteData<DnaResponseWorkout>(mAppExecutors) {

			@Override
			protected Call<DnaResponseWorkout> createRequest () {
				return ApiClient.getDnaWorkouts("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken());
			}
		}.asLiveData();
	}

	/**
	 * type is captured by the anonymous class and sent unchanged with the request; the same holds
	 * for setCompleteWorkout.
	 */
	public LiveData<Resource<DnaResSetWorkoutFavourite>> setFavouriteWorkout(final String type) {
		return new MyDnaRemoteData<DnaResSetWorkoutFavourite>(mAppExecutors) {

			@Override
			protected Call<DnaResSetWorkoutFavourite> createRequest () {
				return ApiClient.setDnaFavoritetWorkou("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken(), type);
			}
		}.asLiveData();
	}

	public LiveData<Resource<Diary>> getUserDiary() {
		return new MyDnaRemoteData<Diary>(mAppExecutors) {

			@Override
			protected Call<Diary> createRequest () {
				return ApiClient.getDiary("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken());
			}
		}.asLiveData();
	}

	public LiveData<Resource<DnaResSetWorkoutComplete>> setCompleteWorkout(final String type) {
		return new MyDnaRemoteData<DnaResSetWorkoutComplete>(mAppExecutors) {

			@Override
			protected Call<DnaResSetWorkoutComplete> createRequest () {
				return ApiClient.setDnaCompleteWorkout("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken(), type);
			}
		}.asLiveData();
	}

	/**
	 * The token is read here, when the method is called, not when the request is built, and the
	 * list is passed to GetMealPlan as given.
	 */
	public LiveData<Resource<List<MealPlanResponse>>> getMyDnaMealPlan(List<MealPlanResponse> diaryEntryEntities) {

		String accessToken = ((CustomApplication)mContext.getApplicationContext()).getAccessToken();
		return new GetMealPlan(mAppExecutors, accessToken, diaryEntryEntities)
				.asLiveData();
	}

	public LiveData<Resource<MyoMealListResponse>> getMyoMeals() {
		return new MyDnaRemoteData<MyoMealListResponse>(mAppExecutors) {

			@Override
			protected Call<MyoMealListResponse> createRequest () {
				return ApiClient.getMyoMeals("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken());
			}
		}.asLiveData();
	}

	public LiveData<Resource<RecipeFavouritesListResponse>> getSearchResult(SearchFilter filter) {
		return new MyDnaRemoteData<RecipeFavouritesListResponse>(mAppExecutors) {

			@Override
			protected Call<RecipeFavouritesListResponse> createRequest () {
				// Filter values are read when createRequest runs, so changes made to the filter
				// before then are included in the request.
				return ApiClient.postSearchRecipeLibary("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken(),
						filter.getMealType(),
						filter.getArrayDietary(),
						filter.getCalMin(),
						filter.getCalMax(),
						filter.getKeyWords());
			}
		}.asLiveData();
	}

	/**
	 * Each call returns a fresh LiveData, so observers of an earlier one do not receive results of
	 * later calls; callers must observe the returned instance.
	 */
	public LiveData<Resource<UserProfileResponse>> getUserProfile() {
		return new MyDnaRemoteData<UserProfileResponse>(mAppExecutors) {

			@Override
			protected Call<UserProfileResponse> createRequest () {
				return ApiClient.getUserProfile("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken());
			}
		}.asLiveData();
	}

	public LiveData<Resource<DnaResponseProgramText>> getProgramText() {
		return new MyDnaRemoteData<DnaResponseProgramText>(mAppExecutors) {

			@Override
			protected Call<DnaResponseProgramText> createRequest () {
				return ApiClient.getProgramText("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken());
			}
		}.asLiveData();
	}

	/**
	 * Same pattern as the calls above, fetching DnaGuruPathway through getGuruPathways with a
	 * token read when the request is built.
	 */
	public LiveData<Resource<DnaGuruPathway>> getGuruPathway() {
		return new MyDnaRemoteData<DnaGuruPathway>(mAppExecutors) {

			@Override
			protected Call<DnaGuruPathway> createRequest () {
				return ApiClient.getGuruPathways("https://plans.example",
						((CustomApplication)mContext.getApplicationContext()).getAccessToken());
			}
		}.asLiveData();
	}
}
