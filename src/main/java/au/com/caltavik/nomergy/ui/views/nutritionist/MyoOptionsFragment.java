/*
 * Lets the user build a meal by picking one option in each of up to four food categories, using
 * option lists fetched from a server for a recipe id, and then either save the combination as a
 * named favourite or add it to a shopping list. onStart styles the action panel and requests the
 * options, and QueryOptionsCallback fills each MyoOptionsContainer, hides the empty ones and
 * counts the categories it shows. validateMyoOptions copies the containers' current selections
 * into four id fields, which the favourite and shopping list requests then send, so validation has
 * to run before either request. The selected ids and the category count are kept in the saved
 * instance state across recreation.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOption;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOptionsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.MyoOptionsContainer;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.EditTextDialogView;

import java.util.List;

public class MyoOptionsFragment extends NomergyFragment {
    /**
     * Icons in the action panel; initPanel tints each one and attaches mListener, which tells them
     * apart by view id.
     */
    private static final int[] BUTTON_RES_IDS = {
            R.id.myo_options_favourite,
            R.id.myo_options_reset,
            R.id.myo_options_share,
            R.id.myo_options_add_shoppinglist
    };
    /**
     * The four category containers, used where every container must be handled at once: reset and
     * hiding after a failed query.
     */
    private static final int[] CONTAINER_RES_IDS = {
            R.id.myo_options_protein,
            R.id.myo_options_carbs,
            R.id.myo_options_fats,
            R.id.myo_options_vegs
    };
    /**
     * Bundle key for mNumOfCategories; the four selection ids use literal keys instead.
     */
    private static final String EXTRA_CATEGORIES = "EXTRA_CATEGORIES";
    /**
     * Kept so that AddToFavouritesCallback can dismiss the name dialog after a successful save; it
     * is null when no dialog has been opened from here.
     */
    private AddOptionsToFavouriteDialogFragment mAddOptionsToFavouriteDialogFragment = null;
    /**
     * One handler shared by all four panel icons. It dispatches on the clicked view's id.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored unless the fragment is resumed, because showing a child dialog
            // commits a fragment transaction, and that is not allowed after the state has been
            // saved.
            if (!isResumed())
                return;

            int id = v.getId();
            if (id == R.id.myo_options_favourite) {
                // Validation also refreshes the four id fields, which addMyoOptionsToFavourites
                // later sends once the name dialog is confirmed.
                if (validateMyoOptions() && isResumed()) {
                    mAddOptionsToFavouriteDialogFragment = AddOptionsToFavouriteDialogFragment.newInstance();
                    mAddOptionsToFavouriteDialogFragment.show(getChildFragmentManager(), "dialog");
                } else {
                    Toast.makeText(getContext(), R.string.nut_myo_options_not_selected, Toast.LENGTH_LONG).show();
                }
            } else if (id == R.id.myo_options_reset) {
                View view = getView();
                if (view != null) {
                    // Reset clears both the stored ids and each container's selection, using -1 as
                    // "nothing chosen", because validation counts only ids >= 0.
                    mFatId = mCarbId = mVegId = mProteinId = -1;
                    for (int resId : CONTAINER_RES_IDS) {
                        MyoOptionsContainer h = (MyoOptionsContainer) view.findViewById(resId);
                        h.setBasicId(-1);
                    }
                }
            } else if (id == R.id.myo_options_share) {
                Utils.showUnderConstruction(getActivity());
            } else if (id == R.id.myo_options_add_shoppinglist) {
                // When validation passes, the shopping list request sends the ids it has just read
                // from the containers.
                if (validateMyoOptions())
                    addMyoOptionsToShoppingList();
                else
                    Toast.makeText(getContext(), R.string.nut_myo_options_not_selected, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * The recipe id selects which options the server returns. The meal string is shown as the
     * heading and sent with a favourite.
     */
    public static MyoOptionsFragment newInstance(int recipeId, String meal) {
        MyoOptionsFragment f = new MyoOptionsFragment();
        Bundle args = new Bundle();
        args.putInt("id", recipeId);
        args.putString("meal", meal);
        f.setArguments(args);
        return f;
    }

    private final AddToShoppingListCallback mAddToShoppingListCallback = new AddToShoppingListCallback();
    private final QueryOptionsCallback mQueryOptionsCallback = new QueryOptionsCallback();
    private final AddToFavouritesCallback mAddToFavouritesCallback = new AddToFavouritesCallback();
    /**
     * Chosen option id per category, with -1 meaning none. These are also handed back to the
     * containers as the initial selection whenever the options are repopulated.
     */
    private int mProteinId = -1;
    private int mFatId = -1;
    private int mCarbId = -1;
    private int mVegId = -1;
    /**
     * Number of categories whose option list was non-empty in the last response. Validation
     * requires at least this many selections.
     */
    private int mNumOfCategories = 0;


    @Override
    public int getFragmentTitle() {
        return R.string.txt_make_your_own;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the selections survive recreation; the next query response pushes them
        // back into the containers through populateContainer.
        outState.putInt("protein_id", mProteinId);
        outState.putInt("fat_id", mFatId);
        outState.putInt("carb_id", mCarbId);
        outState.putInt("veg_id", mVegId);
        outState.putInt(EXTRA_CATEGORIES, mNumOfCategories);
    }

    /**
     * Only runs with a non-null bundle. onSaveInstanceState writes all five keys together, so
     * restoring reads them as a set.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mProteinId = savedInstanceState.getInt("protein_id");
            mFatId = savedInstanceState.getInt("fat_id");
            mCarbId = savedInstanceState.getInt("carb_id");
            mVegId = savedInstanceState.getInt("veg_id");
            mNumOfCategories = savedInstanceState.getInt(EXTRA_CATEGORIES);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_myo_options, container, false);

        CustomTextView mealView = (CustomTextView) root.findViewById(R.id.myo_options_meal);
        // The meal label comes from the arguments set in newInstance. Colours and click handlers
        // for the panel are applied later, in onStart.
        mealView.setText(getArguments().getString("meal"));

        CustomItem saveMeal = (CustomItem) root.findViewById(R.id.button_save_meal);
        // Opens the same name dialog as the favourite panel icon, after the same validation.
        saveMeal.setSelected(true);
        saveMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateMyoOptions() && isResumed()) {
                    mAddOptionsToFavouriteDialogFragment = AddOptionsToFavouriteDialogFragment.newInstance();
                    mAddOptionsToFavouriteDialogFragment.show(getChildFragmentManager(), "dialog");
                } else {
                    Toast.makeText(getContext(), R.string.nut_myo_options_not_selected, Toast.LENGTH_LONG).show();
                }

            }
        });


        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so the panel is restyled and the
        // options are queried again on each start. Selections survive this because the stored ids
        // are passed back in when the containers are refilled.
        initPanel(getView(), getContext());
        queryMyoOptions();
    }

    private void queryMyoOptions() {
        // Shows the progress bar before sending the request; both callback methods hide it again.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

        Context context = getContext();
        if (context == null)
            return;

        CustomApplication app = (CustomApplication) context.getApplicationContext();
        // The request carries the access token and the recipe id from the arguments, and its
        // result arrives in mQueryOptionsCallback.
        ApiClient.getMyoOptions("https://plans.api.example", mQueryOptionsCallback, app.getAccessToken(), getArguments().getInt("id"));
    }

    class QueryOptionsCallback implements ApiClient.IRequestCallback<MyoOptionsResponse> {
        /**
         * A null or empty list hides its container. Otherwise the stored id is set as the
         * selection, the options are loaded, the container is shown and the category count goes
         * up. For example, a response with only protein and carb lists leaves vegs and fats hidden
         * and the count at 2.
         */
        private void populateContainer(int resId, List<MyoOption> optionList, int id) {
            View view = getView();
            if (view == null)
                return;

            MyoOptionsContainer container = (MyoOptionsContainer) view.findViewById(resId);
            if (optionList == null || optionList.size() <= 0)
                container.setVisibility(View.GONE);
            else {
                container.setBasicId(id);
                container.setData(optionList);
                container.setVisibility(View.VISIBLE);
                ++mNumOfCategories;
            }
        }

        @Override
        public void onResponse(MyoOptionsResponse optionsResponses) {
            // View updates happen only while the fragment is resumed, but the progress bar is
            // hidden in either case.
            if (isResumed()) {
                if (optionsResponses == null)
                    Utils.showPromptDialog(MyoOptionsFragment.this, R.string.err_server_error, false);
                else {
                    // The count is reset before the four containers are populated, so that
                    // repeated queries from onStart do not keep adding to it.
                    mNumOfCategories = 0;
                    populateContainer(R.id.myo_options_protein, optionsResponses.getProteinList(), mProteinId);
                    populateContainer(R.id.myo_options_carbs, optionsResponses.getCarbList(), mCarbId);
                    populateContainer(R.id.myo_options_vegs, optionsResponses.getVegList(), mVegId);
                    populateContainer(R.id.myo_options_fats, optionsResponses.getFatList(), mFatId);
                }
            }

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int code, Throwable error) {
            Utils.logError(code, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(MyoOptionsFragment.this, R.string.err_server_error, false);
            // After a failed query all four containers are hidden, so no earlier options stay on
            // screen to select. mNumOfCategories is left as it was.
            View view = getView();
            if (view != null)
                for (int resId : CONTAINER_RES_IDS) {
                    View container = view.findViewById(resId);
                    container.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Reads each container's current selection into its field when a view exists, then counts the
     * ids that are >= 0. For example, with 3 categories shown and protein 5, carbs 2, vegs -1,
     * fats -1, the count is 2, which is less than 3, so it returns false.
     */
    private boolean validateMyoOptions() {
        View view = getView();
        if (view != null) {
            MyoOptionsContainer h = (MyoOptionsContainer) view.findViewById(R.id.myo_options_protein);
            mProteinId = h.getBasicId();

            h = (MyoOptionsContainer) view.findViewById(R.id.myo_options_carbs);
            mCarbId = h.getBasicId();

            h = (MyoOptionsContainer) view.findViewById(R.id.myo_options_vegs);
            mVegId = h.getBasicId();

            h = (MyoOptionsContainer) view.findViewById(R.id.myo_options_fats);
            mFatId = h.getBasicId();
        }

        int nums = 0;
        int[] ids = {mProteinId, mCarbId, mVegId, mFatId};
        for (int id : ids)
            if (id >= 0)
                ++nums;

        // The log prints fat before veg, which differs from the order of the ids array.
        Log.d("MyoOptionsFragment", String.format("validateMyoOptions %d %d %d %d %d/%d", mProteinId, mCarbId, mFatId, mVegId, nums, mNumOfCategories));
        // At least one selection is always needed, even when zero categories are shown.
        return nums > 0 && nums >= mNumOfCategories;
    }

    /**
     * Asks for a name for the favourite. It is shown through the child fragment manager, so its
     * parent fragment is the MyoOptionsFragment.
     */
    public static class AddOptionsToFavouriteDialogFragment extends DialogFragment {
        static AddOptionsToFavouriteDialogFragment newInstance() {
            return new AddOptionsToFavouriteDialogFragment();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            // The colours are read once and captured as finals for the onShow listener below.
            final int navigationTextColor = ColorUtils.getNavigationTextColor(activity);
            final int selectedColor = ColorUtils.getSelectedColor(activity);
            final int textColor = ColorUtils.getTextColor(activity);
            final EditTextDialogView view = new EditTextDialogView(activity);
            view.setTitle(R.string.add_to_favourites);

            final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The parent is null-checked and must be resumed before the request is sent,
                    // since the dialog can outlive the parent's resumed state.
                    MyoOptionsFragment f = (MyoOptionsFragment) getParentFragment();
                    if (f != null && f.isResumed()) {
                        // An empty name is rejected with a toast, and no request is sent.
                        if (TextUtils.isEmpty(view.getContent()))
                            Toast.makeText(getContext(), R.string.err_myo_name, Toast.LENGTH_LONG).show();
                        else
                            f.addMyoOptionsToFavourites(view.getContent());
                    }
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();

            // The buttons are styled in onShow because AlertDialog.getButton returns the buttons
            // only once the dialog is showing.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    Button b = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    b.setTextColor(textColor);
                    b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setTextColor(navigationTextColor);
                    b.setBackgroundColor(selectedColor);
                }
            });
            return dialog;
        }
    }

    /**
     * Sends the caption, the meal from the arguments and the four ids as set by the last
     * validation.
     */
    private void addMyoOptionsToFavourites(String caption) {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

        Context context = getContext();
        if (context == null)
            return;

        CustomApplication app = (CustomApplication) context.getApplicationContext();
        // The result arrives in mAddToFavouritesCallback, which hides the progress bar shown
        // above.
        ApiClient.saveMyoToFavourites("https://plans.api.example", mAddToFavouritesCallback, app.getAccessToken(), caption, getArguments().getString("meal"), mProteinId, mCarbId, mVegId, mFatId);
    }

    private class AddToFavouritesCallback implements ApiClient.IRequestCallback<Void> {

        @Override
        public void onResponse(Void saveMyoResponse) {
            Context context = getContext();

            if (context != null && isResumed()) {
                if (mAddOptionsToFavouriteDialogFragment != null) {
                    mAddOptionsToFavouriteDialogFragment.dismiss();
                    mAddOptionsToFavouriteDialogFragment = null;
                }

                Utils.showWarningDialog(
                        getContext(),
                        null,
                        getString(R.string.nut_myo_addfavourites_success),
                        null,
                        null,
                        getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // OK navigates to the nutrition favourites through the hosting
                            // activity, which is cast to MainActivity.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((MainActivity) getActivity()).goNutritionFavorite();
                                dialog.dismiss();
                            }
                        }
                );
            }

            // The progress bar is hidden whether or not the confirmation was shown.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int errorCode, Throwable error) {
            // Failures are logged with the error code, the progress bar is hidden and a server
            // error prompt is shown. Any open name dialog stays open.
            Utils.logError(errorCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(MyoOptionsFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Unlike the favourite request, this one sends only the four selected ids, with no name or
     * meal.
     */
    private void addMyoOptionsToShoppingList() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

        Context context = getContext();
        if (context == null)
            return;
        CustomApplication app = (CustomApplication) context.getApplicationContext();
        ApiClient.saveMyoToShoppingList("https://plans.api.example", mAddToShoppingListCallback, app.getAccessToken(), mProteinId, mCarbId, mVegId, mFatId);
    }

    private class AddToShoppingListCallback implements ApiClient.IRequestCallback<Void> {
        @Override
        public void onResponse(Void saveMyoResponse) {
            //追加しました
            Context context = getContext();

            // The success message is shown as a child PopStackDialogFragment, and only while the
            // fragment is resumed.
            if (context != null && isResumed())
                PopStackDialogFragment.newInstance(getString(R.string.nut_myo_addshoppinglist_success)).show(getChildFragmentManager(), "dialog");

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int errorCode, Throwable error) {
            Utils.logError(errorCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(MyoOptionsFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Chooses the selected or unselected favourite drawable. The selected drawable is used exactly
     * as loaded, with no tint.
     */
    private void setFavourite(ImageView view, boolean isFavourite) {
        Context context = getContext();
        int resId;

        if (isFavourite) {
            resId = R.drawable.nutrition_recipe_favourites_selected;
        } else {
            resId = R.drawable.nutrition_recipe_favourites_unselected;
        }

        // Unselected icon is tinted with the theme text colour
        view.setImageDrawable(!isFavourite
                ? Utils.getDrawable(context, resId, ColorUtils.getTextColor(context))
                : ContextCompat.getDrawable(context, resId));
    }

    private void initPanel(@NonNull View root, @NonNull Context context) {
        // The panel background takes the tab background colour, and the theme text colour is then
        // applied to every panel icon.
        root.findViewById(R.id.myo_options_panel).setBackgroundColor(ColorUtils.getTabBackgroundColor(context));

        int textColor = ColorUtils.getTextColor(context);

        for (int resId : BUTTON_RES_IDS) {
            ImageView button = (ImageView) root.findViewById(resId);
            button.setColorFilter(textColor);
            button.setOnClickListener(mListener);
        }

        CustomTextView mealView = (CustomTextView) root.findViewById(R.id.myo_options_meal);
        // The meal label gets the same text colour as the icons, so the panel reads as one colour
        // scheme.
        mealView.setTextColor(textColor);


    }
}
