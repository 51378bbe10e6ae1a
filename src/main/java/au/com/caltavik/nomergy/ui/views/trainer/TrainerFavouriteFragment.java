/*
 * Shows the user's favourite workouts as a list and lets them remove one by long-pressing it. Each
 * time the fragment resumes it shows the progress bar and asks ApiClient for all favourites, using
 * the application's access token. GetAllFavouriteWorkoutCallback then builds a
 * TrainerFavouriteRowAdapter over the returned list and attaches it to the RecyclerView that
 * onCreateView set up. The fragment and the adapter hold the same mFavouriteList object, so the
 * long-press delete can remove an entry and redraw. The progress bar is hidden on every response
 * and failure path.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.apilib.models.trainer.FavouriteWorkoutsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.List;

public class TrainerFavouriteFragment extends NomergyFragment {

    /**
     * Null until the first good response. The adapter keeps this same list object, so a removal
     * here shows in the rows once notifyDataSetChanged runs.
     */
    public List<MyDnaDiaryWorkout> mFavouriteList;
    /**
     * Read once in onCreateView and handed to each adapter built from a response.
     */
    public ThemeColorSet mThemeColorSet;
    RecyclerView mRecyclerView;

    public TrainerFavouriteFragment() {}


    /**
     * One callback instance is reused for every query. As an inner class it reads the fragment's
     * view and activity when the response arrives, not when the request was sent.
     */
    private final GetAllFavouriteWorkoutCallback mGetAllFavouriteWorkoutCallback = new GetAllFavouriteWorkoutCallback();
    public static TrainerFavouriteFragment newInstance() {
        return new TrainerFavouriteFragment();
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_favourites_lowercase;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only sets up a vertical list with dividers here; there is no adapter until data arrives,
        // so the list is empty until then.
        View view = inflater.inflate(R.layout.fragment_trainer_favourite, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView_favourite_work);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        Utils.initRecyclerViewDivider(getActivity(), mRecyclerView);
        // The application context must be a CustomApplication, or this cast throws.
        mThemeColorSet = ((CustomApplication) getActivity().getApplicationContext()).getThemeColorSet(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("fitness", "ThreadFragment onResume");

        // The host must be a CustomCoordinatorLayoutActivity. The list is fetched again on every
        // resume, so coming back from another screen refreshes it.
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(activity, true);
        queryData(activity);

    }

    private void queryData(@NonNull CustomCoordinatorLayoutActivity activity) {
        CustomApplication application = (CustomApplication) activity.getApplicationContext();
        getArguments();

        // The request is asynchronous, and its result arrives in mGetAllFavouriteWorkoutCallback.
        ApiClient.getAllFavouritesWorkout("https://api.example", mGetAllFavouriteWorkoutCallback, application.getAccessToken());
    }

    private class GetAllFavouriteWorkoutCallback implements ApiClient.IRequestCallback<FavouriteWorkoutsResponse> {

        GetAllFavouriteWorkoutCallback() {

        }

        @Override
        public void onResponse(FavouriteWorkoutsResponse response) {

            View view = getView();
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();

            // The fragment may have been detached, or its view destroyed, while the request was in
            // flight. Then nothing is drawn and only the progress bar is hidden.
            if (activity == null || view == null) {
                Utils.toggleProgressbarVisibility(activity, false);
                return;
            }

            Log.d("fitness", "onResponse:" + response);
            // A null response or a null list counts as a server error. An empty list does not, and
            // it gives an adapter with no rows.
            if (response == null || response.getFavourite_workouts() == null) {
                Utils.showPromptDialog(TrainerFavouriteFragment.this, R.string.err_server_error, false);
                Utils.toggleProgressbarVisibility(activity, false);
                return;
            }



            View container = getView();
            if (container != null) {
                // Each response replaces the list and builds a fresh adapter rather than updating
                // the old one.
                mFavouriteList = response.getFavourite_workouts();
                TrainerFavouriteRowAdapter favouriteRowAdapter = new TrainerFavouriteRowAdapter(getActivity(), mFavouriteList,mThemeColorSet,mInterfaceWorkout,mLongClickListener);
                mRecyclerView.setAdapter(favouriteRowAdapter);
            }


            Utils.toggleProgressbarVisibility(activity, false);

        }

        @Override
        public void onFailure(int statusCode, Throwable t) {
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(TrainerFavouriteFragment.this, R.string.err_server_error, false);
        }

    }

    private void setViewColor(@NonNull View vg, int color) {
    }

    /**
     * One listener is shared by all rows. It finds the pressed workout through the row's tag,
     * which the adapter sets.
     */
    private final View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(final View v) {

            final MainActivity activity = (MainActivity) TrainerFavouriteFragment.this.getActivity();
            if (activity == null) {
                // Returning false leaves the long press unconsumed when the fragment is detached.
                return false;
            }

            ContextThemeWrapper wrapper = new ContextThemeWrapper(TrainerFavouriteFragment.this.getContext(), R.style.deletePopupMenu);
            // The popup is themed through the wrapper and anchored to the pressed row.
            PopupMenu popup = new PopupMenu(wrapper, v, Gravity.RIGHT);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.navigation_delete) {
                        // A row with no tag has no workout to delete, so the menu click does
                        // nothing.
                        if (v.getTag() == null) {
                            return false;
                        }
                        MyDnaDiaryWorkout workout = (MyDnaDiaryWorkout) v.getTag();
                        if (null != mFavouriteList) {
                            // The workout is removed from the shared list before the adapter is
                            // told to redraw. The removed workout is then passed to OnSetFavorite.
                            mFavouriteList.remove(workout);
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                            mInterfaceWorkout.OnSetFavorite(null, workout);
                        }
                    }
                    return false;
                }
            });
            popup.inflate(R.menu.men_shopping_list_option);
            popup.show();

            // True consumes the long click, so no row click follows when the finger lifts.
            return true;
        }
    };



}
