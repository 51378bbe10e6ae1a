/*
 * Lets the user type a keyword, sends it to the workout search API and lists the returned workouts
 * in a RecyclerView; tapping a row stacks a workout detail fragment. The keyboard's search action
 * reads the text field into mKeyword and calls search, which shows the progress bar and then calls
 * queryData. queryData chooses between two ApiClient search calls, or shows a prompt when the
 * keyword is empty. SearchWorkoutFreddVersion then installs a new adapter or shows an error, and
 * hides the progress bar. mKeyword survives recreation through the saved instance state and is
 * searched again in onResume, while mType comes from the arguments set by newInstance.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;

public class TrainerSerachWorkoutFreeeVersionFragment extends NomergyFragment {

    /**
     * One callback object serves every search this fragment makes.
     */
    private final SearchWorkoutFreddVersion mGetSearchyWorkoutCallback = new SearchWorkoutFreddVersion();

    /**
     * Assigned in onCreateView. Each successful response replaces its adapter.
     */
    RecyclerView recyclerView;

    /**
     * Read in onCreateView and passed to every adapter built from a search response.
     */
    public ThemeColorSet mThemeColorSet;

    /**
     * The last keyword searched or read from the field. It stays null until a search is made or a
     * value is restored, and is saved under "EXTRA_KEYWORD".
     */
    private String mKeyword = null;

    /**
     * Read from the arguments in onCreate; only the Snap search call sends it.
     */
    public String mType = null;

    /**
     * Storing workoutType in the arguments keeps it across fragment recreation, and onCreate
     * copies it back into mType.
     */
    public static TrainerSerachWorkoutFreeeVersionFragment newInstance(String workoutType) {

        TrainerSerachWorkoutFreeeVersionFragment fragment = new TrainerSerachWorkoutFreeeVersionFragment();

        Bundle arrgs = new Bundle();
        arrgs.putString(Constants.TAG_WORKOUT_TYPE, workoutType);
        fragment.setArguments(arrgs);

        return fragment;
    }
    private final TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed by returning true. Other actions
            // return false so default handling still applies. The null check skips the search when
            // the fragment is detached.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
                if (activity != null) {
                    search(activity, getUserInput());
                }

                return true;
            }

            return false;
        }
    };

    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeat the last search automatically when returning to this fragment
        if (mKeyword != null && !mKeyword.equals("")) {
            // A keyword restored in onCreate also reaches this point, so a recreated fragment
            // reloads its results without user input.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                search(activity, mKeyword);
            }
        }
    }

    /**
     * OnClickListener to respond to clicks on recycler item
     */
    public CallbackClickWorkoutItemFreeVersion mClickWorkListner = new CallbackClickWorkoutItemFreeVersion() {
        @Override
        public void onClickFavouriteWorkoutItem(TrainerWorkoutFreeVersion mFreeVersion) {
            Log.d("tag", "onClickFavouriteWorkoutItem: ");

            MainActivity activity = (MainActivity) getActivity();

            // isResumed stops a click that arrives while the fragment is paused or leaving from
            // stacking a new fragment.
            if (activity != null && isResumed()){
                // The workout id is converted to a string and sent along with the image path.
                activity.stackFragment(TrainerWorkoutFragmentNew.getInstance(mFreeVersion.getId().toString(),false,false,mFreeVersion.getImg_path()));
            }
        }
    };


    public TrainerSerachWorkoutFreeeVersionFragment() {
        // empty constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_trainer_workout_free_version, container, false);

        recyclerView = v.findViewById(R.id.recyclerView_workout_free_version);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        Utils.initRecyclerViewDivider(getActivity(), recyclerView);

        // The theme colours are fetched once per view creation and reused for each search
        // response.
        mThemeColorSet = ((CustomApplication) getActivity().getApplicationContext()).getThemeColorSet(getActivity());

        // Handle performing a search request from keyboard
        CustomEditText editText = v.findViewById(R.id.search_edit);
        editText.setOnEditorActionListener(mActionListener);

        // The search bar is made visible explicitly for this screen.
        v.findViewById(R.id.linearLayout_search).setVisibility(View.VISIBLE);



        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();

    }

    /**
     * Restore instance's saved state
     *
     * @param savedInstanceState Saved instance state
     */
    protected void restoreInstanceState(Bundle savedInstanceState) {
        // The bundle is null on first creation, which leaves mKeyword null and skips the automatic
        // search in onResume.
        if (savedInstanceState != null) {
            mKeyword = savedInstanceState.getString("EXTRA_KEYWORD");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keyword may be null here; a null is restored as null.
        outState.putString("EXTRA_KEYWORD", mKeyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyword is restored before onResume runs, which lets onResume repeat the search.
        restoreInstanceState(savedInstanceState);

        if (getArguments() != null) {
            mType = getArguments().getString(Constants.TAG_WORKOUT_TYPE);
        }
    }

    /**
     * Retrieve user-provided input from the fragment
     *
     * @return User-provided input
     */
    protected String getUserInput() {
        // Reads the field only while a view exists, overwriting mKeyword. Without a view it
        // returns the previous keyword unchanged.
        View v = getView();
        if (v != null) {
            CustomEditText input = v.findViewById(R.id.search_edit);
            mKeyword = input.getEditableText().toString();
        }

        return mKeyword;
    }

    /**
     * Store the keyword and perform the search request
     *
     * @param keyword Keyword to be searched
     */
    public void search(@NonNull CustomCoordinatorLayoutActivity activity, String keyword) {


        // The keyword must be stored first because queryData reads mKeyword instead of taking the
        // keyword as a parameter.
        mKeyword = keyword;

        // The progress bar is hidden again by the callback, or by queryData's empty-keyword branch
        // when no request is sent.
        Utils.toggleProgressbarVisibility(activity, true);

        queryData((CustomApplication) activity.getApplicationContext());
    }

    /**
     * Query workout data from server
     *
     * @param app Reference to access access token.
     */
    protected void queryData(@NonNull CustomApplication app) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither sends a request.
        if (!TextUtils.isEmpty(mKeyword)) {
            //Procced with querying
            if(((CustomApplication) getActivity().getApplicationContext()).isSubscriptionFree() && "mydna".equals(getActivity().getString(R.string.app_built_name_snap)))

            {
                // Used only for a free subscription whose app_built_name_snap resource equals
                // "mydna"; this is the only call that also sends mType.
                ApiClient.searchWorkoutFreeVersionSnap("https://api.trainer.example", mGetSearchyWorkoutCallback, app.getAccessToken(), mKeyword,mType);

            }
            else {
                // Every other case sends only the keyword.
                ApiClient.searchWorkoutFreeVersion("https://api.trainer.example", mGetSearchyWorkoutCallback, app.getAccessToken(), mKeyword);

            }

        } else {

            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();

            // No request is made, so the progress bar shown by search has to be hidden here.
            Utils.showPromptDialog(activity, R.string.err_empty_search, false);
            Utils.toggleProgressbarVisibility(activity, false);
        }
    }

    private class SearchWorkoutFreddVersion implements ApiClient.IRequestCallback<TrainerWorkoutFreeVersionResponse> {
        @Override
        public void onResponse(TrainerWorkoutFreeVersionResponse response) {
            View view = getView();
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            // UI updates are skipped once the fragment is detached or its view is gone, but the
            // progress bar is still hidden below.
            if (activity != null && view != null) {


                Log.d("trainer", "onResponse:"+response);

                if (response != null && response.getWorkouts() != null) {
                    if (getView() != null) {
                        // A new adapter replaces the old rows wholesale instead of appending to
                        // them.
                        TrainerWorkoutRowFreeVersionAdapter adapter = new TrainerWorkoutRowFreeVersionAdapter(getActivity(), response.getWorkouts(), mThemeColorSet, mClickWorkListner);
                        recyclerView.setAdapter(adapter);

                        // An empty result still installs its adapter, which clears the previous
                        // rows, before the toast explains there were no matches.
                        if (response.getWorkouts().size() == 0) {
                            Utils.showToastInfo(activity, getString(R.string.err_trainer_search_none));

                        }
                    }

                } else {
                    // A null response or a null workout list is reported as a server error.
                    Utils.showPromptDialog(TrainerSerachWorkoutFreeeVersionFragment.this, R.string.err_server_error, false);
                }
            }

            Utils.toggleProgressbarVisibility(activity, false);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            // On failure the error is logged, the progress bar is hidden and the user gets the
            // server-error prompt.
            Utils.logError(responseCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(TrainerSerachWorkoutFreeeVersionFragment.this, R.string.err_server_error, false);

        }
    }

}
