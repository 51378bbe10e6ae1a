/*
 * Shows the trainer plan for one day, kept as epoch milliseconds in mCurrentDate, which is
 * restored from saved state or set to now. Workouts are requested on each start and after each
 * previous-day or next-day tap. WorkoutsRequestCallback keeps mCurrentDate within the programme's
 * start and end, fills in the date and week/day labels, hides the arrow buttons at either edge,
 * and fills the home and gym WorkoutContainers from the response. A favourite tap sends
 * setWorkoutFavourite, and on success FavouriteWorkoutsRequestCallback flips the star in the
 * matching container. A start tap stacks TrainerWorkoutFragmentNew for that workout.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.trainer.SingleWorkout;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSetFavouriteResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.SingleWorkoutWrapper;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.trainer.widgets.WorkoutContainer;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainerHomeFragment extends NomergyFragment {

    /**
     * Bundle key under which mCurrentDate survives recreation.
     */
    private static final String EXTRA_DATE = "EXTRA_DATE";
    private final View.OnClickListener mPreviousNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps are ignored unless the fragment is resumed.
            if (isResumed()) {
                // the button tag holds the day step (+1 / -1)
                int step = Integer.parseInt((String) view.getTag());
                // Worked example: a tag of "-1" subtracts 86400000 ms, one day. If that lands
                // outside the programme range, the next response clamps it back.
                mCurrentDate += (86400000L * step);
                queryWorkouts();
            }
        }
    };
    private final View.OnClickListener mStartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && isResumed()) {
                // The clicked view's tag must be a SingleWorkout. setContainerData hands that
                // workout over together with this listener.
                activity.stackFragment(TrainerWorkoutFragmentNew.getInstance(((SingleWorkout) view.getTag()).getId(),((SingleWorkout) view.getTag()).isFavourite(),((SingleWorkout) view.getTag()).isIs_completed(),((SingleWorkout)view.getTag()).getImage()));
            }
        }
    };
    private final View.OnClickListener mFavouriteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isResumed()) {
                favouriteWorkout((SingleWorkout) view.getTag());
            }
        }
    };

    private final View.OnClickListener mFavouritesListListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isResumed()) {
                if (view.getId() == R.id.trainer_item_favourites) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null && mSingleWorkouts != null) {
                        Bundle arguments = new Bundle();
                        arguments.putParcelableArrayList("favourite_workouts", mSingleWorkouts);
                    }
                }
            }
        }
    };

    private final WorkoutsRequestCallback mWorkoutsRequestCallback = new WorkoutsRequestCallback();
    /**
     * -1 means unset. restoreInstanceState replaces it with now, and each response can clamp it.
     */
    private long mCurrentDate = -1;
    /**
     * mStartDate and mEndDate are set from each response and fall back to the start of today.
     */
    private long mStartDate = -1;
    private long mEndDate = -1;
    /**
     * This is replaced only when a response has a non-empty favourites list, so an empty list
     * keeps the earlier one.
     */
    private ArrayList<SingleWorkoutWrapper> mSingleWorkouts = null;

    public TrainerHomeFragment() {}

    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_DATE, mCurrentDate);
    }

    protected void restoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            mCurrentDate = savedInstanceState.getLong(EXTRA_DATE, -1);
        }
        // The check "<= 0" catches both a missing bundle and the saved -1 sentinel. In both cases
        // the date falls back to the current time.
        if (mCurrentDate <= 0) {
            mCurrentDate = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date is restored in onCreate, so it is ready before onStart sends the first query.
        restoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trainer_home, container, false);
        // Both arrows share one listener, and each view's tag gives its day step.
        view.findViewById(R.id.button_next_day).setOnClickListener(mPreviousNextListener);
        view.findViewById(R.id.button_previous_day).setOnClickListener(mPreviousNextListener);
        view.findViewById(R.id.trainer_item_favourites).setOnClickListener(mFavouritesListListener);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This relies on onCreateView having returned a view, because getView is used without a
        // null check.
        View view = getView();
        FragmentActivity activity = getActivity();
        // The arrows are tinted again on every start with the theme's selected colour.
        ImageView previousDay = view.findViewById(R.id.button_next_day);
        previousDay.setColorFilter(ColorUtils.getSelectedColor(activity));
        previousDay = view.findViewById(R.id.button_previous_day);
        previousDay.setColorFilter(ColorUtils.getSelectedColor(activity));
        CustomTextView textDate = view.findViewById(R.id.text_date);


        // Querying on every start refreshes the day each time the fragment comes back into view.
        queryWorkouts();
    }

    private void queryWorkouts() {

        // The progress bar is shown before the context check. If there is no context, no request
        // is sent and no callback will hide it.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

        Context context = getContext();
        if (context != null) {

            CustomApplication application = (CustomApplication) context.getApplicationContext();
            ApiClient.getWorkouts("https://api.example", mWorkoutsRequestCallback, application.getAccessToken(), mCurrentDate);
        }

    }

    private void favouriteWorkout(SingleWorkout workout) {

        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

        Context context = getContext();
        if (context != null) {
            FavouriteWorkoutsRequestCallback callback = new FavouriteWorkoutsRequestCallback();
            // A type of "home" maps to the home container and any other type maps to the gym
            // container. The id is kept so the response flips the right star.
            callback.setContainerId("home".equals(workout.getType()) ? R.id.trainer_container_home : R.id.trainer_container_gym);
            CustomApplication application = (CustomApplication) context.getApplicationContext();
            // The request is keyed by the workout's date id, not its workout id.
            ApiClient.setWorkoutFavourite("https://api.example", callback, application.getAccessToken(), workout.getWorkoutDateId());
        }

    }

    private class WorkoutsRequestCallback implements ApiClient.IRequestCallback<WorkoutsResponse> {

        WorkoutsRequestCallback() {}

        @Override
        public void onResponse(WorkoutsResponse response) {

            // A response that arrives after the fragment has paused is dropped.
            if (!isResumed()) {
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
                return;
            }

            View view = getView();
            if (response == null) {
                Utils.showPromptDialog(TrainerHomeFragment.this, R.string.err_server_error, false);
            } else if (view != null) {

                int week = response.getCurrentWeek();
                int day = response.getCurrentDay();
                Date startDate = Utils.getDateFromString(response.getStartDate());
                Date todayDate = Utils.getTodayStartTime();
                // If the date string is missing or can't be parsed, today's start is used for that
                // bound.
                mStartDate = startDate != null ? startDate.getTime () : todayDate.getTime();
                Date endDate = Utils.getDateFromString(response.getEndDate());
                mEndDate = endDate != null ? endDate.getTime () : todayDate.getTime();
                // Example: start 1000, end 5000, current 500 gives current 1000; current 6000
                // gives 5000. The workouts shown still come from the request sent for the
                // unclamped date.
                if (mStartDate > mCurrentDate) {
                    mCurrentDate = mStartDate;
                } else if (mEndDate < mCurrentDate) {
                    mCurrentDate = mEndDate;
                }

                List<SingleWorkout> favourites = response.getFavourites();
                // Only a non-empty list shows the favourites item, and nothing here hides it
                // again.
                if (favourites != null && favourites.size() > 0) {
                    mSingleWorkouts = new ArrayList<>();
                    for (SingleWorkout workout : favourites) {
                        mSingleWorkouts.add(new SingleWorkoutWrapper(workout));
                    }
                    view.findViewById(R.id.trainer_item_favourites).setVisibility(View.VISIBLE);
                }

                CustomTextView textDate = view.findViewById(R.id.text_date);
                textDate.setText(Utils.getDisplayDateString(getContext(), mCurrentDate));
                CustomTextView textWeekdays = view.findViewById(R.id.text_weekdays);
                // The week/day label appears only when both values are at least 1, and is
                // otherwise removed from the layout.
                if (week >= 1 && day >= 1) {
                    textWeekdays.setText(getString(R.string.panel_weekday, week, day));
                    textWeekdays.setVisibility(View.VISIBLE);
                } else {
                    textWeekdays.setVisibility(View.GONE);
                }

                // The previous arrow shows only when isDateElapsed returns a positive result for
                // the start date against the current date. The next arrow shows only when it
                // returns a negative result for the end date against the current date plus one
                // day.
                boolean postStart = ConversionUtils.isDateElapsed(response.getStartDate(), mCurrentDate) > 0;

                boolean preEnd = ConversionUtils.isDateElapsed(response.getEndDate(), mCurrentDate + 86400000L) < 0;

                Log.d("fitness",String.format ("current = %s start = %s end = %s postStart = %b preEnd = %b",ApiConstants.DATEFORMAT_SERVER.format (mCurrentDate),response.getStartDate(), response.getEndDate(),postStart,preEnd));

                // INVISIBLE rather than GONE keeps the arrows' space, so the date label doesn't
                // move.
                view.findViewById(R.id.button_previous_day).setVisibility(postStart ? View.VISIBLE : View.INVISIBLE);
                view.findViewById(R.id.button_next_day).setVisibility(preEnd ? View.VISIBLE : View.INVISIBLE);

                // A null workouts object hides both containers and sets the no-workouts text. The
                // non-null branch leaves that text as it was.
                if (response.getWorkouts() == null) {
                    setContainerData(view, null, R.id.trainer_container_home);
                    setContainerData(view, null, R.id.trainer_container_gym);
                    ((AppCompatTextView) view.findViewById(R.id.text_no_works)).setText(TrainerHomeFragment.this.getString(R.string.err_no_workouts_available));
                } else {
                    setContainerData(view, response.getWorkouts().getHome(), R.id.trainer_container_home);
                    setContainerData(view, response.getWorkouts().getGym(), R.id.trainer_container_gym);
                }
            }

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable t) {
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(TrainerHomeFragment.this, R.string.err_server_error, false);
        }

        /**
         * Only the first workout of each list is shown. A null list, an empty list or a null first
         * entry hides the container with GONE.
         */
        private void setContainerData(@NonNull View parent, List<SingleWorkout> workouts, int containerId) {

            WorkoutContainer container = parent.findViewById(containerId);
            if (workouts != null && workouts.size() > 0 && workouts.get(0) != null) {
                SingleWorkout data = workouts.get(0);
                container.setFavourite(data.isFavourite());
                // Each listener is given its workout so the click handler can read it back from
                // the view's tag.
                container.setFavouriteListener(data, mFavouriteListener);
                container.setStartWorkoutListener(data, mStartListener);
                container.setTitle(data.getTitle());
                container.setDescription(data.getDescription());
                container.setRetina(data.getImage());
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }

    }

    private class FavouriteWorkoutsRequestCallback implements ApiClient.IRequestCallback<TrainerSetFavouriteResponse>  {

        FavouriteWorkoutsRequestCallback() {}

        /**
         * Set before the request is sent. If never set, it stays 0 and findViewById would look up
         * id 0.
         */
        private int mContainerId;

        void setContainerId(int containerId) {
            mContainerId = containerId;
        }

        @Override
        public void onResponse(TrainerSetFavouriteResponse response) {

            View view = getView();
            // The star is flipped locally without reading the response body or querying the
            // workouts again.
            if (isResumed() && view != null) {
                WorkoutContainer container = view.findViewById(mContainerId);
                container.toggleFavourite();
            }

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable t) {
            // On failure the star is left as it was.
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(TrainerHomeFragment.this, R.string.err_server_error, false);
        }

    }

}
