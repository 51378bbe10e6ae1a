/*
 * A screen for one saved make-your-own favourite meal. It shows the meal and name passed through
 * newInstance, fetches the protein, carb, fat and veg choices from the API, and lists them in a
 * two-column grid. The four MyoOptionWrapper fields are the shared state: they are saved and
 * restored across recreation, and onStart checks them to decide between querying and rebuilding
 * the adapter. The share and add-to-shopping-list buttons are tinted and wired on each start. Each
 * request shows the progress bar first, and its callback hides it again.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouriteDetails;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouriteDetailsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.MyoFavouriteIngredientsAdapter;
import au.com.caltavik.nomergy.ui.viewmodels.MyoOptionWrapper;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class MyoFavouriteDetailsFragment extends NomergyFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_MEAL = "meal";
    private static final String ARG_NAME = "name";
    private static final int SPAN_COUNT = 2;

    /**
     * Instance-state keys for the four component wrappers.
     */
    private static final String KEY_PROTEIN = "protein";
    private static final String KEY_CARBS = "carbs";
    private static final String KEY_FAT = "fat";
    private static final String KEY_VEG = "veg";

    private static final String BASE_URL = "https://action-plans.example";

    /**
     * Each of these views is found as an ImageView in initPanel, tinted, and given mListener.
     */
    private static final int[] BUTTON_RES_IDS = {
            R.id.myo_details_share,
            R.id.myo_details_add_shoppinglist,
    };
    /**
     * Clicks are ignored unless the fragment is resumed.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(isResumed()) {
                int id = v.getId();
                if (id == R.id.myo_details_share) {
                    Utils.showUnderConstruction(getActivity());
                } else if (id == R.id.myo_details_add_shoppinglist) {
                    addDetailsToShoppingList();
                }
            }
        }
    };
    private final AddToShoppingListCallback mAddToShoppingListCallback = new AddToShoppingListCallback();
    private final QueryDetailsCallback mQueryDetailsCallback = new QueryDetailsCallback();
    /**
     * These stay null until a details response supplies the component or saved state restores it.
     * A null wrapper is sent as -1 when adding to the shopping list.
     */
    private MyoOptionWrapper mProtein = null;
    private MyoOptionWrapper mCarb = null;
    private MyoOptionWrapper mFat = null;
    private MyoOptionWrapper mVeg = null;

    private int mDetailId = -1;
    private String mMeal = null;
    private String mName = null;
    /**
     * Returned as the toolbar title. It is set only through setmToolbar and stays null otherwise.
     */
    private String mToolbar = null;

    public static MyoFavouriteDetailsFragment newInstance(int id, String meal, String name) {
        MyoFavouriteDetailsFragment fragment = new MyoFavouriteDetailsFragment();

        // The values go in the arguments bundle, not in fields, so onCreate can read them again
        // when the fragment is recreated.
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putString(ARG_MEAL, meal);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.txt_make_your_own;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null wrappers are stored too, so a fragment that never received details restores all
        // four as null and queries again.
        outState.putParcelable(KEY_PROTEIN, mProtein);
        outState.putParcelable(KEY_CARBS, mCarb);
        outState.putParcelable(KEY_FAT, mFat);
        outState.putParcelable(KEY_VEG, mVeg);
    }

    private void restoreInstanceState(Bundle state) {
        // The bundle is null on first creation, and then the fields keep their null defaults.
        if(state != null) {
            mProtein = state.getParcelable(KEY_PROTEIN);
            mCarb = state.getParcelable(KEY_CARBS);
            mFat = state.getParcelable(KEY_FAT);
            mVeg = state.getParcelable(KEY_VEG);
        }
    }

    public String getmToolbar() {
        return mToolbar;
    }

    public void setmToolbar(String mToolbar) {
        this.mToolbar = mToolbar;
    }

    @Override
    protected String updateToolbarTitle(){
        return mToolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreInstanceState(savedInstanceState);

        // This expects the fragment to have been made through newInstance, which sets these three
        // arguments.
        Bundle args = getArguments();
        mDetailId = args.getInt(ARG_ID);
        mMeal = args.getString(ARG_MEAL);
        mName = args.getString(ARG_NAME);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myo_favouritedetails, container, false);

        CustomTextView meal = (CustomTextView)rootView.findViewById(R.id.myo_details_meal);
        meal.setText(mMeal);

        CustomTextView mealName = (CustomTextView)rootView.findViewById(R.id.myo_details_alias);
        mealName.setText(mName);

        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.myo_details_recycler);
        recyclerView.setHasFixedSize(true);
        // Lays the component list out as SPAN_COUNT (2) columns that scroll vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The root comes from onCreateView, which runs before onStart.
        View root = getView();
        initPanel(root, getContext());

        // A response that supplies none of the four components also leaves them all null, so every
        // later start queries again.
        if(mProtein == null && mCarb == null &&
                mFat == null && mVeg == null) { // Never queried.
            queryDetails();
        } else {
            setRecyclerViewAdapter(root);
        }
    }

    private void queryDetails() {
        // The progress bar is shown before the request. One of the callbacks hides it.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);

        Context context = getContext();
        if(context != null) {
            CustomApplication app = (CustomApplication)context.getApplicationContext();

            ApiClient.getMyoFavouriteDetails(BASE_URL, mQueryDetailsCallback,
                    app.getAccessToken(), mDetailId);
        }
    }

    private void addDetailsToShoppingList() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);

        Context context = getContext();
        if(context != null) {
            CustomApplication app = (CustomApplication)context.getApplicationContext();

            // A missing component is sent as -1. For example, a meal with no fat option sends
            // fatId=-1.
            int proteinId = mProtein == null ? -1 : mProtein.getOption().getId();
            int carbId = mCarb == null ? -1 : mCarb.getOption().getId();
            int fatId = mFat == null ? -1 : mFat.getOption().getId();
            int vegId = mVeg == null ? -1 : mVeg.getOption().getId();

            // The IDs are passed in the order protein, carb, veg, fat.
            ApiClient.saveMyoToShoppingList(BASE_URL, mAddToShoppingListCallback,
                    app.getAccessToken(), proteinId, carbId, vegId, fatId);
        }
    }

    /**
     * Runs on every start, so the panel colour and button tint follow the current ColorUtils
     * values each time.
     */
    private void initPanel(@NonNull View root,@NonNull Context context) {
        int background = ColorUtils.getTabBackgroundColor(context);
        root.findViewById(R.id.myo_details_panel).setBackgroundColor(background);

        int filter = ColorUtils.getTextColor(context);
        for(int id : BUTTON_RES_IDS) {
            ImageView button = (ImageView)root.findViewById(id);
            button.setColorFilter(filter);
            button.setOnClickListener(mListener);
        }
    }

    private void setRecyclerViewAdapter(@NonNull View root) {
        RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.myo_details_recycler);
        recyclerView.setAdapter(new MyoFavouriteIngredientsAdapter(mProtein, mCarb, mFat, mVeg));
    }

    /**
     * Turns a details response into the four wrappers and shows them. A response that arrives
     * while the fragment is not resumed is dropped, so the wrappers stay as they were and the next
     * onStart queries again if they are still null.
     */
    class QueryDetailsCallback implements ApiClient.IRequestCallback<MyoFavouriteDetailsResponse> {

        @Override
        public void onResponse(MyoFavouriteDetailsResponse response) {
            if(isResumed()) {
                // A null response is shown as a server error.
                if(response == null) {
                    Utils.showPromptDialog(MyoFavouriteDetailsFragment.this, R.string.err_server_error, false);
                } else {
                    View root = getView();
                    MyoFavouriteDetails details = response.getDetails();

                    if(root != null && details != null) {

                        // Each present component is wrapped with its label. An absent one leaves
                        // the field unchanged.
                        if(details.getProtein()!= null) {
                            mProtein = new MyoOptionWrapper(details.getProtein(), getString(R.string.myo_protein));
                        }

                        if(details.getCarb()!= null) {
                            mCarb = new MyoOptionWrapper(details.getCarb(), getString(R.string.myo_carb));
                        }

                        if(details.getFat()!= null) {
                            mFat = new MyoOptionWrapper(details.getFat(), getString(R.string.myo_fat));
                        }

                        if(details.getVeg()!= null) {
                            mVeg = new MyoOptionWrapper(details.getVeg(), getString(R.string.myo_veg));
                        }


                        // A new adapter is built from whatever wrappers are now set.
                        setRecyclerViewAdapter(root);
                    }
                }
            }
            // Runs whether or not the fragment was resumed, so the bar shown by queryDetails is
            // always hidden.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            // Logs the status and error, hides the progress bar, and shows the server error
            // prompt.
            Utils.logError(statusCode, getClass().getName(), throwable);

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
            Utils.showPromptDialog(MyoFavouriteDetailsFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * The response body is Void, so only success or failure matters here.
     */
    private class AddToShoppingListCallback implements ApiClient.IRequestCallback<Void> {

        @Override
        public void onResponse(Void response) {
            // The success prompt needs a context and a resumed fragment.
            if(getContext() != null && isResumed()) {
                Utils.showPromptDialog(MyoFavouriteDetailsFragment.this,
                        R.string.nut_myo_addshoppinglist_success_my_own, false);
            }
            // Hide the progress bar even when the Fragment is not resumed.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            // Logs the status and error, hides the progress bar, and shows the server error
            // prompt.
            Utils.logError(statusCode, getClass().getName(), throwable);

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
            Utils.showPromptDialog(MyoFavouriteDetailsFragment.this, R.string.err_server_error, false);
        }
    }
}
