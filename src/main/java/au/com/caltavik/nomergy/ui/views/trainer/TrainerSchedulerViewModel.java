/*
 * Sends trainer API requests and publishes each kind of result through its own LiveData holder,
 * which the view observes through the getters. Every query method hands ApiClient the app's access
 * token and a callback object made once at construction. That callback's onResponse stores the
 * reply in the matching holder, and its onFailure logs the error. All callbacks except the
 * favourites one also store null, so observers see null as the failure signal. Class and session
 * queries share one callback and one holder. mNeedRefresh is cleared before each of these queries
 * and set again by that callback, so isNeedRefresh is only meaningful once the reply has arrived.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.apilib.models.trainer.FavouriteWorkoutsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerBookResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerCancelBookingResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClientSchedulerResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerInstructor;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSchedulerClassResponse;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;

import java.util.Date;
import java.util.List;

public class TrainerSchedulerViewModel extends AndroidViewModel {

    /**
     * Each holder is written only by its matching callback class; the class holder can also be
     * written by clearClassList.
     */
    private final MutableLiveData<List<MyDnaDiaryWorkout>> mObservableFavouriteWorkout = new MutableLiveData<>();
    private final MutableLiveData<TrainerSchedulerClassResponse> mObservableClassResponse = new MutableLiveData<>();
    private final MutableLiveData<TrainerBookResponse> mObservableBookingResponse = new MutableLiveData<>();
    private final MutableLiveData<TrainerCancelBookingResponse> mObservableCancelResponse = new MutableLiveData<>();
    private final MutableLiveData<TrainerClientSchedulerResponse> mObservableMySchedulerResponse = new MutableLiveData<>();

    /**
     * These callback objects are reused for every request of their kind, so two overlapping
     * requests write to the same holder and the last reply delivered wins.
     */
    private final GetAllFavouriteWorkoutCallback mGetAllFavouriteWorkoutCallback = new GetAllFavouriteWorkoutCallback();
    private final GetAllClassCallback mGetAllClassCallback = new GetAllClassCallback();
    private final BookClassCallback mBookingClassCallback = new BookClassCallback();
    private final CancelBookingCallback mCancelBookCallback = new CancelBookingCallback();
    private final GetMySchedulerCallback mMySchedulerCallback = new GetMySchedulerCallback();

    /**
     * True only when the last class or session reply was not equal to the response held before it.
     * It is false after a new query starts, after a failure, or after an equal reply.
     */
    private boolean mNeedRefresh = false;


    public TrainerSchedulerViewModel(Application application) {
        super(application);
    }

    /**
     * Passes null as the session so the request covers the whole date. The date string is
     * forwarded as given, with none of the formatting bookClass applies.
     */
    public void queryClassData(CustomApplication application, String date) {
        mNeedRefresh = false; // Assume no update in the response. Will be overriden in callback.
        ApiClient.getSchedulerClass("https://api.trainer.example", mGetAllClassCallback, application.getAccessToken(), date, null);
    }

    /**
     * Uses the same endpoint, callback and holder as queryClassData, adding the session. The
     * result therefore replaces any whole-day class response already held.
     */
    public void querySessionData(CustomApplication application, String date, String session) {
        mNeedRefresh = false; // Assume no update in the response. Will be overriden in callback.
        ApiClient.getSchedulerClass("https://api.trainer.example", mGetAllClassCallback, application.getAccessToken(), date,session);


    }

    /**
     * Fetches favourite workouts; only the list inside the reply is published to
     * mObservableFavouriteWorkout.
     */
    public void queryData(CustomApplication application) {
        ApiClient.getAllFavouritesWorkout("https://api.trainer.example", mGetAllFavouriteWorkoutCallback, application.getAccessToken());
    }


    public void queryMyScheduler(CustomApplication application) {
        ApiClient.requestMySchedulerResponse("https://api.trainer.example", mMySchedulerCallback, application.getAccessToken());
    }

    /**
     * The class id goes out as a string, so 42 becomes "42", and the Date is formatted as
     * yyyy-MM-dd before sending.
     */
    public void bookClass(CustomApplication application, int class_id, Date date) {

        String stringofDate = Utils.getStringofDate(date, "yyyy-MM-dd");
        ApiClient.requestBookingClassResponse("https://api.trainer.example", mBookingClassCallback, application.getAccessToken(), Integer.toString(class_id), stringofDate);
    }

    public void cancelBookingClass(CustomApplication application, String trainer_id) {
        ApiClient.requestCancelBookingClassResponse("https://api.trainer.example", mCancelBookCallback, application.getAccessToken(), trainer_id);
    }

    /**
     * Empties the lists inside the held response in place, then sets the same object again so
     * observers are notified. When nothing is held, null is set again, which still notifies
     * observers.
     */
    public void clearClassList() {
        TrainerSchedulerClassResponse response = mObservableClassResponse.getValue();
        if (response != null) {
            if (response.getSchedulerClass() != null) {
                response.getSchedulerClass().clear();
            }
            if (response.getSchedulerSessions() != null) {
                response.getSchedulerSessions().clear();
            }
        }
        mObservableClassResponse.setValue(response);
    }


    public MutableLiveData<List<MyDnaDiaryWorkout>> getObservableFavouriteWorkout() {
        return mObservableFavouriteWorkout;
    }

    public MutableLiveData<TrainerSchedulerClassResponse> getObservableClassResponse() {
        return mObservableClassResponse;
    }

    public MutableLiveData<TrainerBookResponse> getObservableBookingResponse() {
        return mObservableBookingResponse;
    }


    public MutableLiveData<TrainerCancelBookingResponse> getObservableCancelResponse() {
        return mObservableCancelResponse;
    }


    /**
     * Scans the trainer list of the held class response and returns the name of the first trainer
     * whose id matches. It returns null when no response is held or no id matches. For ids [3, 7]
     * and instructor_id 7, it returns the second trainer's name.
     */
    public String getInstructorName(int instructor_id) {
        String instructor_name = null;
        if (mObservableClassResponse.getValue() == null) {
            return instructor_name;
        }
        for (TrainerInstructor trainer : mObservableClassResponse.getValue().getTrainerList()) {
            // intValue() compares the numbers, whereas == on two Integer objects would compare
            // references.
            if (trainer.getId().intValue() == instructor_id) {
                instructor_name = trainer.getTrainerName();
                break;
            }
        }
        return instructor_name;
    }

    /**
     * Returns null until a class or session reply has been stored, or after a failure has reset
     * the holder.
     */
    public List<TrainerInstructor> getInstructorList() {

        if (mObservableClassResponse.getValue() == null) {
            return null;
        } else {
            return mObservableClassResponse.getValue().getTrainerList();
        }

    }

    public MutableLiveData<TrainerClientSchedulerResponse> getObservableMySchedulerResponse() {
        return mObservableMySchedulerResponse;
    }

    public boolean isNeedRefresh() {
        return mNeedRefresh;
    }

    private class GetAllFavouriteWorkoutCallback implements ApiClient.IRequestCallback<FavouriteWorkoutsResponse> {

        @Override
        public void onResponse(FavouriteWorkoutsResponse response) {
            // Failure in this callback only logs, so the previously published favourites list
            // stays visible.
            mObservableFavouriteWorkout.setValue(response.getFavourite_workouts());
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            Utils.logError(responseCode, getClass().getName(), error);
        }


    }


    private class GetAllClassCallback implements ApiClient.IRequestCallback<TrainerSchedulerClassResponse> {

        @Override
        public void onResponse(TrainerSchedulerClassResponse response) {
            // Uses the response's equals against the held value. When nothing is held the
            // comparison is with null, so any reply counts as new and yields true.
            mNeedRefresh = !response.equals(mObservableClassResponse.getValue());
            mObservableClassResponse.setValue(response);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            // Clearing both the flag and the holder lets observers treat null as a failed class or
            // session load.
            mNeedRefresh = false;
            mObservableClassResponse.setValue(null);
            Utils.logError(responseCode, getClass().getName(), error);
        }
    }

    /**
     * Publishes the booking reply, or null on failure, so observers can tell the two outcomes
     * apart.
     */
    private class BookClassCallback implements ApiClient.IRequestCallback<TrainerBookResponse> {

        @Override
        public void onResponse(TrainerBookResponse response) {
            mObservableBookingResponse.setValue(response);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            mObservableBookingResponse.setValue(null);
            Utils.logError(responseCode, getClass().getName(), error);
        }
    }

    /**
     * Publishes the cancellation reply, or null on failure.
     */
    private class CancelBookingCallback implements ApiClient.IRequestCallback<TrainerCancelBookingResponse> {

        @Override
        public void onResponse(TrainerCancelBookingResponse response) {
            mObservableCancelResponse.setValue(response);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            mObservableCancelResponse.setValue(null);
            Utils.logError(responseCode, getClass().getName(), error);
        }
    }

    /**
     * Publishes the user's own schedule, or null on failure.
     */
    private class GetMySchedulerCallback implements ApiClient.IRequestCallback<TrainerClientSchedulerResponse> {

        @Override
        public void onResponse(TrainerClientSchedulerResponse response) {
            mObservableMySchedulerResponse.setValue(response);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            mObservableMySchedulerResponse.setValue(null);
            Utils.logError(responseCode, getClass().getName(), error);
        }
    }
}
