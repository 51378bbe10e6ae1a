/*
 * Holds the state shared across the onboarding steps: one Profile, pre-filled from the user
 * details kept by CustomApplication, plus a flag for showing the back button. Each step fragment
 * gets the same activity-scoped instance through Factory. Its setters mutate that Profile in
 * place, and the intensity step sends the result with ApiClient.sendOnboardingRequest.
 */
package au.com.caltavik.nomergy.ui.mydna.onboarding;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.DataRepository;

public class DnaOnboardingActivityViewModel extends AndroidViewModel {
    /**
     * Never null after construction, so the setters below call getValue() without a check.
     */
    final MutableLiveData<Profile> mLiveDnaOnBoardingProfile = new MutableLiveData<>();
    public MutableLiveData<Boolean> mLiveDataShowBackButton = new MutableLiveData<>();
    public DataRepository mRespository;

    public DnaOnboardingActivityViewModel(@NonNull Application application, DataRepository repository) {
        super(application);

        // Starts false; each step then overwrites it with its isShowBackButton result once its
        // activity is created.
        mLiveDataShowBackButton.setValue(false);

        Profile profile = new Profile();
        profile.setBirthDate(((CustomApplication) application).getUserBirthday());
        profile.setGender(((CustomApplication) application).getUserGender());
        profile.setUnitsSystem(((CustomApplication) application).getUserMeasurSystem());
        profile.setHeight(((CustomApplication) application).getUserHeight());
        profile.setWeight(((CustomApplication) application).getUserWeight());

        mLiveDnaOnBoardingProfile.setValue(profile);
        mRespository = repository;
    }

    /**
     * Builds the view model with the application's repository. ViewModelProviders only calls
     * create when the activity has no instance yet, so the profile is pre-filled once per
     * activity.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;

        private final DataRepository mRepository;


        public Factory(@NonNull Application application) {
            mApplication = application;
            // Requires the application to be a CustomApplication; any other type fails this cast.
            mRepository = ((CustomApplication) application).getRepository();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DnaOnboardingActivityViewModel(mApplication, mRepository);
        }
    }

    public MutableLiveData<Boolean> getmLiveDataShowBackButton() {
        return mLiveDataShowBackButton;
    }

    public void setShowBackButton(Boolean isShow) {
        mLiveDataShowBackButton.setValue(isShow);
    }

    /**
     * The setters write into the held Profile without calling setValue, so observers are not
     * notified of these changes and see the new values only when they next receive the profile.
     */
    public void setNutritionGoalID(Integer id) {
        mLiveDnaOnBoardingProfile.getValue().setNutrition_goal_id(id);
    }

    public void setFitnessGoalID(Integer id) {
        mLiveDnaOnBoardingProfile.getValue().setFitness_goal_id(id);
    }

    public void setGender(String gender) {
        mLiveDnaOnBoardingProfile.getValue().setGender(gender);
    }

    public void setMetricSystem(String mSystem) {
        mLiveDnaOnBoardingProfile.getValue().setUnitsSystem(mSystem);
    }

    public void setBirthday(String string) {
        mLiveDnaOnBoardingProfile.getValue().setBirthDate(string);
    }

    public void setHeight(Float height) {
        mLiveDnaOnBoardingProfile.getValue().setHeight(height);
    }

    /**
     * Writes the same field as setNutritionGoalID.
     */
    public void setNutritionGoalId(Integer val) {
        mLiveDnaOnBoardingProfile.getValue().setNutrition_goal_id(val);
    }

    /**
     * Writes the fitness goal id, the same field as setFitnessGoalID.
     */
    public void setWeightGoalId(Integer val) {
        mLiveDnaOnBoardingProfile.getValue().setFitness_goal_id(val);
    }

    public void setWeight(Integer val) {
        mLiveDnaOnBoardingProfile.getValue().setWeight(val);
    }

    public void setActiveLevel(Integer val) {
        mLiveDnaOnBoardingProfile.getValue().setActivityLevelId(val);
    }

    public void setExeDuration(Integer val) {
        mLiveDnaOnBoardingProfile.getValue().setExDuration(val);
    }

    public MutableLiveData<Profile> getmLiveDnaOnBoardingProfile() {
        return mLiveDnaOnBoardingProfile;
    }
}
