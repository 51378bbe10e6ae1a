/*
 * Holds the main screen's shared LiveData on top of a DataRepository, which the nested Factory
 * takes from the CustomApplication. Most remote data follows one pattern: a String or SearchFilter
 * trigger is set, and Transformations.switchMap swaps in a fresh repository LiveData, so only the
 * latest request's results reach observers. The diary is served through mLiveDataDiaryFinal, a
 * MediatorLiveData merging locally set diaries, wrapped as success, with results from the diary
 * API. Guru and channel data are plain holders that callers fill, and the set methods skip a value
 * equal to the current one.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelsResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruListResponse;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutComplete;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutFavourite;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseWorkout;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMealListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeFavouritesListResponse;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.DataRepository;
import au.com.caltavik.nomergy.ui.mydna.remotedata.Resource;
import au.com.caltavik.nomergy.ui.views.nutritionist.SearchFilter;

import java.util.List;

public class MainActivityViewModel extends AndroidViewModel {

    public DataRepository mRespository;

    /**
     * Locally supplied diary; each change is forwarded to mLiveDataDiaryFinal wrapped in
     * Resource.success.
     */
    public MutableLiveData<Diary> mLiveDataDiary =new MutableLiveData<>();
    public final MutableLiveData<String> mLiveDataDiaryApiTrigger = new MutableLiveData<>();
    public final LiveData<Resource<Diary>> mLiveDataDiaryApi;
    /**
     * Emits whichever source changed last, so a diary set through setDiaryData can be replaced by
     * a later API result, and the reverse.
     */
    public MediatorLiveData<Resource<Diary>> mLiveDataDiaryFinal =new MediatorLiveData<>();

    public final MutableLiveData<String> mLiveDataMealPlanTrigger = new MutableLiveData<>();
    public LiveData<Resource<List<MealPlanResponse>>> mLiveDataMealPlan = null;


    public final MutableLiveData<SearchFilter> mLiveDataRecipesSearchTrigger = new MutableLiveData<>();
    public final LiveData<Resource<RecipeFavouritesListResponse>> mLiveDataRecipesSearchList;


    public MainActivityViewModel(@NonNull Application application, DataRepository repository) {
        super(application);

            mRespository = repository;


            // The trigger's value is ignored; only the act of setting it matters, and since
            // setValue always notifies, calling refreshWork twice with the same string still
            // refetches. The trigger fields are initialised at declaration, so they exist before
            // this constructor body runs.
            mLiveDnaWorkouts = Transformations.switchMap(mLiveDnaWorkoutTriggers, input -> mRespository.getDnaWorkouts());
            mLiveDataDiaryApi = Transformations.switchMap(mLiveDataDiaryApiTrigger, input -> mRespository.getUserDiary());

            // A MediatorLiveData only pulls from its sources while it has an active observer, so
            // nothing flows until the UI observes mLiveDataDiaryFinal.
            mLiveDataDiaryFinal.addSource(mLiveDataDiary, new Observer<Diary>() {
                @Override
                public void onChanged(@Nullable Diary diary) {
                    mLiveDataDiaryFinal.setValue(Resource.success(diary));
                }
            });

            mLiveDataDiaryFinal.addSource(mLiveDataDiaryApi, new Observer<Resource<Diary>>() {
                @Override
                public void onChanged(@Nullable Resource<Diary> diary) {
                    mLiveDataDiaryFinal.setValue(diary);
                }
            });

        mLiveDataMealPlan = Transformations.switchMap(mLiveDataMealPlanTrigger,  new Function<String, LiveData<Resource<List<MealPlanResponse>>>>() {
            @Override
            public LiveData<Resource<List<MealPlanResponse>>> apply(String input) {

                // Hands the repository the meal plan data this same LiveData already holds, or
                // null when nothing has arrived yet, such as on the first refresh.
                return mRespository.getMyDnaMealPlan(mLiveDataMealPlan != null && mLiveDataMealPlan.getValue()!= null ? mLiveDataMealPlan.getValue().data:null);
            }
        });

        mLiveDataRecipesSearchList = Transformations.switchMap(mLiveDataRecipesSearchTrigger,  new Function<SearchFilter, LiveData<Resource<RecipeFavouritesListResponse>>>() {
            @Override
            public LiveData<Resource<RecipeFavouritesListResponse>> apply(SearchFilter input) {

                return mRespository.getSearchResult(input);
            }
        });

        // Same trigger pattern: each refreshMyoMealList call fetches a new meal list, replacing
        // the previous request.
        mLiveDataMyoMealListResponse = Transformations.switchMap(mLiveDataMyoMealListResponseTriggers,  new Function<String, LiveData<Resource<MyoMealListResponse>>>() {
            @Override
            public LiveData<Resource<MyoMealListResponse>> apply(String input) {

                return mRespository.getMyoMeals();
            }
        });
    }

    public MutableLiveData<ChannelsResponse> getmMutableLiveDataChanesResponse() {
        return mMutableLiveDataChanesResponse;
    }

    public void updateChanesResponse(ChannelsResponse channelsResponse) {
        mMutableLiveDataChanesResponse.setValue(channelsResponse);
    }

    public LiveData<Resource<RecipeFavouritesListResponse>> getmLiveDataRecipesSearchList() {
        return mLiveDataRecipesSearchList;
    }

    /**
     * A filter equal to the current trigger value is ignored, so repeating the same search does
     * not refetch; a null filter throws on equals.
     */
    public void searchRecipes(SearchFilter filter) {
        if (!filter.equals(mLiveDataRecipesSearchTrigger.getValue())) {
            mLiveDataRecipesSearchTrigger.setValue(filter);
        }
    }

    public void refreshMyoMealList() {
        mLiveDataMyoMealListResponseTriggers.setValue("refresh");
    }

    final MutableLiveData<String> mLiveDataMyoMealListResponseTriggers = new MutableLiveData<>();
    final LiveData<Resource<MyoMealListResponse>> mLiveDataMyoMealListResponse;
    public MutableLiveData<ChannelsResponse> mMutableLiveDataChanesResponse = new MutableLiveData<>();

    public LiveData<Resource<MyoMealListResponse>> getmLiveDataMyoMealListResponse() {
        return mLiveDataMyoMealListResponse;
    }
    public void refreshMealPlan() {
        mLiveDataMealPlanTrigger.setValue("refresh");
    }

    public LiveData<Resource<List<MealPlanResponse>>> getmLiveDataMealPlan() {

        return mLiveDataMealPlan;
    }

    final LiveData<Resource<DnaResponseWorkout>> mLiveDnaWorkouts;
    final MutableLiveData<String> mLiveDnaWorkoutTriggers = new MutableLiveData<>();

    public LiveData<Resource<DnaResponseWorkout>> getmLiveDnaWorkouts() {
        return mLiveDnaWorkouts;
    }

    public MutableLiveData<GuruListResponse> getmLiveDataGuruListResponse() {
        return mLiveDataGuruListResponse;
    }

    public void refreshWork() {
        mLiveDnaWorkoutTriggers.setValue("refresh");
    }

    public void refreshDiary() {
        mLiveDataDiaryApiTrigger.setValue("refresh");
    }

    public MutableLiveData<GuruListResponse> mLiveDataGuruListResponse = new MutableLiveData<>();

    /**
     * Each call starts a separate repository request and returns its own LiveData, tied to no
     * trigger, so the caller must observe what is returned.
     */
    public LiveData<Resource<DnaResSetWorkoutFavourite>> setDnaWorkoutFavourite(String id) {
        return mRespository.setFavouriteWorkout(id);
    };

    public LiveData<Resource<DnaResSetWorkoutComplete>> setDnaWorkoutComplete(String id) {
        return mRespository.setCompleteWorkout(id);
    };

    public MutableLiveData<Diary> getmLiveDataDiary() {
        return mLiveDataDiary;
    }

    public MediatorLiveData<Resource<Diary>> getmLiveDataDiaryFinal() {
        return mLiveDataDiaryFinal;
    }

    /**
     * Uses the same equality guard as searchRecipes: an equal response is not posted again, so
     * observers are not notified twice. A null argument throws on equals.
     */
    public void setGuruListResponse(GuruListResponse dnaResponse) {

        if (!dnaResponse.equals(mLiveDataGuruListResponse.getValue())) {
            mLiveDataGuruListResponse.setValue(dnaResponse);
        }
    }

    public Boolean isGuruDataValid() {
        return mLiveDataGuruListResponse.getValue() != null;
    }

    public void setDiaryData(Diary dnaResponse) {
        if (!dnaResponse.equals(mLiveDataDiary.getValue())) {
            mLiveDataDiary.setValue(dnaResponse);
        }
    }

    /**
     * True once a diary has been set locally; API results reaching mLiveDataDiaryFinal do not
     * change it.
     */
    public Boolean isDiaryDataValid() {
        return mLiveDataDiary.getValue() != null;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final DataRepository mRepository;

        public Factory(@NonNull Application application) {
            mApplication = application;
            // Casts the application to CustomApplication to take its repository, so the factory
            // depends on that application class.
            mRepository = ((CustomApplication) application).getRepository();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
                //noinspection unchecked
                return (T) new MainActivityViewModel(mApplication, mRepository);
        }
    }
}
