/*
 * Shows a list of free-version trainer workouts, fetched again from the API each time the fragment
 * resumes. newInstance stores a workout type in the arguments, and onCreate reads it into
 * mWorkoutType. onResume shows the progress bar and passes that type to queryData, which picks one
 * of two ApiClient requests from the application's slug. Both requests report to one shared
 * GetTrainerWorkoutFreeVersion callback, which builds a TrainerWorkoutRowFreeVersionAdapter over
 * the returned workouts, wires mClickWorkListner into it and hides the progress bar. Tapping an
 * item stacks TrainerWorkoutFragmentNew for that workout, and the search menu item stacks the
 * search fragment with the same workout type.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerWorkoutFreeVersion;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerWorkoutFreeVersionResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

/**
 * {@link NomergyFragment} implementation class to display the free-version list
 * of trainer workouts. Tapping on one item stacks the workout page for that
 * item. The search icon opens the free-version workout search.
 */
public class TrainerWorkoutFreeFragment extends NomergyFragment {

	// privates
	private final GetTrainerWorkoutFreeVersion mGetAllFavouriteWorkoutCallback = new GetTrainerWorkoutFreeVersion();

	// others
	public ThemeColorSet mThemeColorSet;
	/**
	 * Assigned in onCreateView; the callback sets its adapter only after checking that the
	 * fragment still has a view.
	 */
	RecyclerView recyclerView;
	/**
	 * Workout type read from the arguments, or null when the fragment was created without
	 * arguments; forwarded to the filtered request and to the search fragment.
	 */
	private String mWorkoutType;


	/**
	 * Static method to create instance of the Trainer Workout fragment.
	 *
	 * @return the Instance of Trainer Workout fragment.
	 */
	public static TrainerWorkoutFreeFragment newInstance(String postion) {
		TrainerWorkoutFreeFragment fragment = new TrainerWorkoutFreeFragment();

		// The type travels in the arguments Bundle, so it is restored when the system recreates
		// the fragment and onCreate runs again.
		Bundle arguments = new Bundle();
		arguments.putString(Constants.TAG_WORKOUT_TYPE, postion);
		fragment.setArguments(arguments);

		return fragment;
	}



	@Override
	public int getFragmentTitle() {
		return R.string.title_trainer;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragments created without newInstance have no arguments, and mWorkoutType then stays
		// null.
		if (getArguments() != null) {
			mWorkoutType = getArguments().getString(Constants.TAG_WORKOUT_TYPE);

		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_trainer_workout_free_version, container, false);

		recyclerView = v.findViewById(R.id.recyclerView_workout_free_version);
		// Set layout manager, to give layout meaning and purpose.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		Utils.initRecyclerViewDivider(getActivity(), recyclerView);

		// Theme colours are read once here, before onResume starts the first query, and every
		// adapter built in the callback reuses them.
		mThemeColorSet = ((CustomApplication) getActivity().getApplicationContext())
				.getThemeColorSet(getActivity());
		// The layout's own search bar is hidden; search is reached through the options menu
		// instead.
		v.findViewById(R.id.linearLayout_search).setVisibility(View.GONE);
		// Without this flag onCreateOptionsMenu is never called and the search icon does not
		// appear.
		setHasOptionsMenu(true);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View view = getView();

		CustomCoordinatorLayoutActivity primaryActivity = (CustomCoordinatorLayoutActivity) getActivity();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.search, menu);

		MenuItem item = menu.findItem(R.id.menu_search);
		// Replaces the icon from the menu resource with the one Utils supplies for this context.
		item.setIcon(Utils.getSearchDrawable(getContext()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the search item is handled here; every other item goes to the superclass.
		if (item.getItemId() == R.id.menu_search) {
			onSearchClicked();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	public void onSearchClicked(){
		// getActivity() returns null once the fragment is detached, and the tap is then ignored;
		// the cast expects a MainActivity host.
		MainActivity activity = (MainActivity) getActivity();
		if (activity != null) {
			activity.stackFragment(TrainerSerachWorkoutFreeeVersionFragment.newInstance(mWorkoutType));
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		Log.d("workoutapp", "ThreadFragment onResume");
		CustomCoordinatorLayoutActivity primaryActivity = (CustomCoordinatorLayoutActivity) getActivity();
		// The progress bar is shown before every query, and each callback path hides it again.
		Utils.toggleProgressbarVisibility(primaryActivity, true);

		// Query for data
		queryData(primaryActivity,mWorkoutType);
	}

	/**
	 * Handed to each adapter built in onResponse; taps are ignored unless the fragment is resumed,
	 * so a late tap after leaving the page stacks nothing.
	 */
	public CallbackClickWorkoutItemFreeVersion mClickWorkListner = new CallbackClickWorkoutItemFreeVersion() {
		@Override
		public void onClickFavouriteWorkoutItem(TrainerWorkoutFreeVersion workoutFreeVersion) {
			Log.d("tag", "onClickFavouriteWorkoutItem: ");
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null && isResumed()) {
				// Opens the workout page by the item's date id and image path, with both boolean
				// flags false.
				activity.stackFragment(TrainerWorkoutFragmentNew.getInstance(workoutFreeVersion.getWorkout_date_id(), false, false,workoutFreeVersion.getImg_path()));
			}
		}
	};

	/**
	 * Method to execute the workout query. Snap fitness profiles search by
	 * workout type, all others fetch the full free-version list.
	 *
	 * @param primaryActivity
	 *            Primary Activity hosting this fragment.
	 */
	private void queryData(@NonNull CustomCoordinatorLayoutActivity primaryActivity, String workoutType) {
		// initialise local variables
		CustomApplication application = (CustomApplication) primaryActivity.getApplicationContext();
		Bundle args = getArguments();
		boolean isFreeUser = ((CustomApplication) getActivity().getApplicationContext()).isSubscriptionFree();
		// The slug decides the request: when Profile.isSnapFittness accepts it, the search call
		// filtered by workoutType is sent with a null fourth argument; otherwise the unfiltered
		// free-version list is fetched. Both use the same callback instance and the application's
		// access token.
		if (Profile.isSnapFittness(application.getSlug())) {
			ApiClient.searchWorkoutFreeVersionSnap("https://explore-action-plans.example", mGetAllFavouriteWorkoutCallback,
					application.getAccessToken(), null, workoutType);
		} else {
			ApiClient.getWorkoutFreeVersion("https://explore-action-plans.example", mGetAllFavouriteWorkoutCallback,
					application.getAccessToken());
		}
	}

	/**
	 * Inner class to handle the free-version trainer workouts API callback.
	 */
	private class GetTrainerWorkoutFreeVersion implements ApiClient.IRequestCallback<TrainerWorkoutFreeVersionResponse> {

		@Override
		public void onResponse(TrainerWorkoutFreeVersionResponse response) {

			// The response can arrive after the fragment was detached or its view destroyed; then
			// only the progress bar is hidden and nothing is bound.
			View view = getView();
			CustomCoordinatorLayoutActivity primaryActivity = (CustomCoordinatorLayoutActivity) getActivity();
			if (primaryActivity == null || view == null) {
				Utils.toggleProgressbarVisibility(primaryActivity, false);
				return;
			}

			Log.d("workoutapp", "onResponse:" + response);
			// A null response or a missing workout list counts as a server error; an empty list
			// still builds an adapter, which shows no rows.
			if (response == null || response.getWorkouts() == null) {
				// Show error dialog.
				Utils.showPromptDialog(TrainerWorkoutFreeFragment.this, R.string.err_server_error, false);
			} else {
				if (getView() != null) {

					// A new adapter is built for every response and replaces the one from the
					// previous resume.
					TrainerWorkoutRowFreeVersionAdapter adapter = new TrainerWorkoutRowFreeVersionAdapter(
							getActivity(), response.getWorkouts(), mThemeColorSet,
							mClickWorkListner);

					recyclerView.setAdapter(adapter);
				}
			}
			// Reached on both the error and the success branch, so the progress bar never stays
			// visible after a response for a live view.
			Utils.toggleProgressbarVisibility(primaryActivity, false);
		}

		@Override
		public void onFailure(int errorCode, Throwable t) {
			// A failure logs the error code and throwable, hides the progress bar and shows the
			// same server-error prompt as a null response.
			Utils.logError(errorCode, getClass().getName(), t);
			CustomCoordinatorLayoutActivity primaryActivity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.toggleProgressbarVisibility(primaryActivity, false);
			Utils.showPromptDialog(TrainerWorkoutFreeFragment.this, R.string.err_server_error, false);
		}
	}
}
