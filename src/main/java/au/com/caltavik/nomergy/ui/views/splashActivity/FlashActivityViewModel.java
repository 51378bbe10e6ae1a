/*
 * Supplies the splash screen's four startup loads, each a LiveData of Resource that simply
 * forwards to the shared DataRepository. The repository comes from CustomApplication through the
 * nested Factory, which ViewModelProviders uses to build the view model.
 */
package au.com.caltavik.nomergy.ui.views.splashActivity;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaGuruPathway;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseProgramText;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.DataRepository;
import au.com.caltavik.nomergy.ui.mydna.remotedata.Resource;

public class FlashActivityViewModel extends AndroidViewModel {

    private final DataRepository mDataRepository;

    /**
     * Takes the repository as a parameter so Factory can pass in the one held by the application.
     */
    public FlashActivityViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application);
        mDataRepository = dataRepository;
    }

    public LiveData<Resource<UserProfileResponse>> getUserProfile() {
        return mDataRepository.getUserProfile();
    }

    public LiveData<Resource<DnaResponseProgramText>> getProgramText() {
        return mDataRepository.getProgramText();
    }

    public LiveData<Resource<DnaGuruPathway>> getGuruPathways() {
        return mDataRepository.getGuruPathway();
    }

    public LiveData<Resource<Diary>> getDiary(){ return mDataRepository.getUserDiary(); }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        private final DataRepository mRepository;


        public Factory(@NonNull Application application) {
            mApplication = application;
            // The cast requires the Application to be a CustomApplication; the repository is
            // fetched once, when the factory is built.
            mRepository = ((CustomApplication) application).getRepository();

        }

        /**
         * Ignores modelClass and always builds FlashActivityViewModel from the stored application
         * and repository.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new FlashActivityViewModel(mApplication, mRepository);
        }
    }

}
