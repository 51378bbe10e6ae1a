/*
 * Runs the diary home screen: it observes diary data from the shared view model, and each time a
 * different Diary arrives, displayDiary fills the recipe list, the workout cards, the progress
 * photo slider, the goal weight, the week record list and an optional congratulation dialog. User
 * actions go out as ApiClient requests (delete photo, favourite a workout, send goal weight), and
 * their callback inner classes update the views and hide the progress bar when the response
 * returns. Photo URLs live in mPhotos, with the before image at index 0, and mCurrentPosition
 * tracks the seek bar; the slider listener, the slideshow task, the delete flow and the add-photo
 * result all share that position. Two activities are started for results, request code 8008 for a
 * new photo and 8007 for progress input, and onActivityResult handles both. onResume asks the view
 * model to refresh, and onStop clears mDiaryData so the next delivery is drawn again.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.account.MyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.ShowMyzoneResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntry;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntryEntity;
import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlan;
import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.SingleWorkout;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSetFavouriteResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.WeekRecordRecyclerViewAdapter;
import au.com.caltavik.nomergy.ui.mydna.general.DataObserver;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;
import au.com.caltavik.nomergy.ui.viewmodels.FavouritesAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.account.AccountHomeFragment;
import au.com.caltavik.nomergy.ui.views.account.AccountHomeFreeFragment;
import au.com.caltavik.nomergy.ui.views.diary.widgets.GoalWeightEditTextDialogView;
import au.com.caltavik.nomergy.ui.views.nutritionist.NutritionRecipeDetailsFragment;
import au.com.caltavik.nomergy.ui.views.trainer.TrainerWorkoutFragmentNew;
import au.com.caltavik.nomergy.ui.views.trainer.widgets.WorkoutContainer;
import au.com.caltavik.nomergy.ui.views.trainer.widgets.WorkoutViewOnDiaryPage;
import au.com.caltavik.nomergy.ui.views.widgets.CongratulationDialog;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBar;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Needs a host activity that implements InterfaceWorkout, which onAttach checks. It also casts
 * getActivity() to MainActivity and to CustomCoordinatorLayoutActivity in many places, so the host
 * must be both types or those casts throw ClassCastException.
 */
public class DiaryHomeFragment extends NomergyFragment {

    /**
     * Pause in milliseconds between slideshow steps in ProgressPhotoTask. With four photos played
     * from the start, the bar reaches the last one after three steps, about three seconds.
     */
    private static final long DELAY_PHOTOS = 1000L;
    /**
     * Bundle key under which mCurrentPosition is saved in onSaveInstanceState and read back in
     * restoreInstanceState.
     */
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    /**
     * Asset page that LoadBulletContentTask reads and shows in the info dialog's WebView.
     */
    private static final String HTML_FILENAME = "diary_info_bullets.html";
    /**
     * Placeholder in the asset page that is replaced with the selected theme color, converted by
     * ColorUtils.getColorForHtml, before the page is shown.
     */
    private static final String TAG_BULLET_COLOR = "[_bullet_color_]";
    /**
     * Placeholder in the asset page that is replaced with the theme text color in the same way as
     * the bullet color.
     */
    private static final String TAG_TEXT_COLOR = "[_text_color_]";

    /**
     * Views in the photo panel that onCreateView wires to mPanelButtonOnClickListener. Each id
     * must exist in the layout, or findViewById returns null and setOnClickListener throws.
     */
    private static final int[] PANEL_BUTTONS_ID = {
            R.id.diary_addphoto,
            R.id.diary_deletephoto,
            R.id.diary_playphoto,
            R.id.diary_export
    };

    /**
     * Icons tinted with the selected theme color in onStart. The list also holds the before-photo
     * info icon, which takes its click from mInfoOnClickListener rather than the panel listener.
     */
    private static final int[] FILTER_IMAGES_ID = {
            R.id.diary_addphoto_img,
            R.id.diary_deletephoto_img,
            R.id.diary_playphoto_img,
            R.id.diary_export_img,
            R.id.diary_beforeinfo
    };

    /**
     * Diary currently on screen. displayDiary compares each new Diary with it through equals and
     * skips a redraw when they match; onStop sets it back to null.
     */
    private Diary mDiaryData;
    /**
     * Host activity cast in onAttach and handed to the workout views in displayDiary; it is null
     * again after onDetach.
     */
    InterfaceWorkout mInterfaceWorkout;
    /**
     * Photo URLs behind the slider, with the before image at index 0 when there is one. Callers
     * keep the seek bar's max at size minus one, so every progress value is a valid index.
     */
    private List<String> mPhotos;
    /**
     * Each callback below is a single instance reused for every request of its kind, so a setter
     * such as setPhotoUrl, setValue or setContainerId overwrites the value held for any request
     * still in flight.
     */
    private final DiaryRequestCallback mDiaryRequestCallback = new DiaryRequestCallback();
    private final DeletePhotoRequestCallback mDeletePhotoRequestCallback = new DeletePhotoRequestCallback();
    private final SendGoalWeightCallback mSendGoalWeightCallback = new SendGoalWeightCallback();
    /**
     * Built in displayDiary and passed to the week record adapter. A click on a row opens the
     * progress input screen for that row's DiaryEntry.
     */
    private View.OnClickListener mProgressListener = null;
    private final FavouriteWorkoutsRequestCallback mFavouriteWorkoutsRequestCallback
            = new FavouriteWorkoutsRequestCallback();

    /**
     * Reads a SingleWorkout from the clicked view's tag and stacks the workout detail screen for
     * its date id, favourite flag, completion flag and image. It acts only while the fragment is
     * resumed and an activity is attached; a tag of another type throws ClassCastException.
     */
    private final View.OnClickListener mStartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity activity = (MainActivity)getActivity();
            if (activity != null && isResumed()) {
                //go to workout details screen
                activity.stackFragment(TrainerWorkoutFragmentNew.getInstance
                        (((SingleWorkout)v.getTag()).getWorkoutDateId(),
                                ((SingleWorkout)v.getTag()).isFavourite(),
                                ((SingleWorkout)v.getTag()).isIs_completed(),
                                ((SingleWorkout)v.getTag()).getImage()));
            }
        }
    };

    /**
     * Sends a favourite request for the SingleWorkout held in the tag, only while resumed.
     */
    private final View.OnClickListener mFavouriteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isResumed()) { favouriteWorkout((SingleWorkout)v.getTag()); }
        }
    };


    /**
     * At most one asset-loading task runs at a time: each click cancels the previous task before
     * it starts a new one.
     */
    private LoadBulletContentTask mWebTask = null;
    private final View.OnClickListener mInfoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isResumed()) {
                cancelWebTask();
                mWebTask = new LoadBulletContentTask();
                mWebTask.execute();
            }
        }
    };

    /**
     * Info dialog currently shown, or null. While it is non-null,
     * LoadBulletContentTask.onPostExecute does not open a second one.
     */
    private AlertDialog mAlertDialog = null;
    /**
     * Running slideshow, or null when stopped. The play button uses this together with its own
     * label text to choose between pause and play.
     */
    private ProgressPhotoTask mPhotoTask = null;
    /**
     * Tinted profile icon, built on the first call to getProfileDrawable and reused after that.
     */
    private Drawable mProfileDrawable = null;
    /**
     * Index in mPhotos of the photo on screen. The seek listener, the slideshow, deletion and the
     * add-photo result all read and change it.
     */
    private int mCurrentPosition = 0;


    /**
     * Fires on every progress change, whether from the user or from setProgress, stores the new
     * position and cross-fades the photo at that index into the before image view.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.d("mydna", "onProgressChanged: " + progress);
            View parent = getView();
            Context context = getContext();
            // If the view, the context or the list is missing, the position is left unchanged as
            // well as the image.
            if (context != null && parent != null && mPhotos != null) {
                mCurrentPosition = progress;
                ImageView beforeImage = parent.findViewById(R.id.diary_before);
                Glide.with(context).load(Utils.formUrl(context, mPhotos.get(progress)))
                        .transition(DrawableTransitionOptions.withCrossFade()).into(beforeImage);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Rebuilt in displayDiary with one entry per meal, in meal order, so a row's position is also
     * the index of its meal.
     */
    private List<Recipe> mRecipeList = new ArrayList<>();


    /**
     * The row's tag must be an Integer index into mDiaryData.getMeals(), which matches the recipe
     * list order built in displayDiary. After onStop clears mDiaryData, clicks do nothing until
     * the diary is shown again.
     */
    private final View.OnClickListener mRowOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MainActivity activity = (MainActivity)getActivity();
            int position = (Integer)v.getTag();
            if (activity != null && mDiaryData != null) {
                NutritionRecipeDetailsFragment fragment =
                        NutritionRecipeDetailsFragment.
                                newInstance(mDiaryData.getMeals().get(position));
                // newInstance may return null for a meal, and then no screen is stacked.
                if (fragment != null) {
                    activity.stackFragment(fragment);
                }
            }
        }
    };


    /**
     * Saved and restored through the instance state Bundle, like the username and before image
     * below.
     */
    private String mFitnessGoal = null;
    private String mUsername = null;
    private String mBeforeImg = null;

    /**
     * Handles the four photo panel buttons by view id, and acts only while the fragment is resumed
     * and both the activity and the view exist.
     */
    private final View.OnClickListener mPanelButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Activity activity = getActivity();
            View parent = getView();
            if (activity != null && isResumed() && parent != null) {
                if (id == R.id.diary_addphoto) { //add picture
                    Intent intent = new Intent(activity, DiaryPhotoActivity.class);
                    // Request code 8008 is matched in onActivityResult, which appends the returned
                    // photo URL.
                    startActivityForResult(intent, 8008);

                } else if (id == R.id.diary_deletephoto) { //delete picture
                    // Stops the slideshow and resets the play label first, so mCurrentPosition,
                    // which deletePicture reads, no longer advances while the delete request is
                    // prepared.
                    cancelPhotoTask();
                    CustomTextView text = parent.findViewById(R.id.diary_playphoto_txt);
                    ImageView img = parent.findViewById(R.id.diary_playphoto_img);
                    text.setText(R.string.diary_play);
                    img.setImageResource(R.drawable.ic_play);
                    deletePicture();

                } else if (id == R.id.diary_playphoto) { //play/pause photo
                    CustomTextView text = parent.findViewById(R.id.diary_playphoto_txt);
                    ImageView img = parent.findViewById(R.id.diary_playphoto_img);
                    // Pauses only when a task exists and the label reads pause. Otherwise it
                    // starts a new slideshow, even if a stale task reference remains.
                    if (mPhotoTask != null && text.getText().toString()
                            .equals(getString(R.string.diary_pause))) {
                        cancelPhotoTask();
                        text.setText(R.string.diary_play);
                        img.setImageResource(R.drawable.ic_play);

                    } else {
                        // With no photo list nothing starts. An empty list still starts a task,
                        // but its loop condition fails at once and it only resets the label to
                        // play.
                        if (mPhotos != null) {
                            // A slideshow that ended on the last photo starts again from the first.
                            if (mCurrentPosition >= mPhotos.size() - 1) {
                                ((SeekBar) parent.findViewById(R.id.diary_seekbar)).setProgress(0);
                            }
                            mPhotoTask = new ProgressPhotoTask();
                            mPhotoTask.execute();
                            text.setText(R.string.diary_pause);
                            img.setImageResource(R.drawable.ic_pause);

                        }
                    }
                } else if (id == R.id.diary_export) {
                    // Sends a morph generation request with the access token and does not wait for
                    // its response, then opens the share sheet with a link made from the base
                    // address, a path and mUsername.
                    CustomApplication customApplication = (CustomApplication)activity.
                            getApplicationContext();
                    String url = "https://explore-action-plans.mydna.life";
                    ApiClient.requestGenerateMorphIgnoreResponse(url,
                            customApplication.getAccessToken());
                    //share
                    Utils.share(activity, null, url + "/checkmytransition/" + mUsername);
                }
            }
        }
    };

    /**
     * Built on the first goal weight click and reused on later clicks, so the hint, colors and
     * typed text stay from the first build.
     */
    private AlertDialog mEditTextDialog = null;

    /**
     * Runs when the "changes saved" prompt from SendGoalWeightCallback is clicked, and hides the
     * goal weight dialog if the fragment still has a view.
     */
    private final DialogInterface.OnClickListener mGoalWeightPromptListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Context context = getContext();
            View view = getView();
            if (context != null && view != null) {
                if (mEditTextDialog != null) { mEditTextDialog.hide(); }
            }
        }
    };

    /**
     * Builds the goal weight dialog once. The hint is the diary's weight unit, or the default unit
     * string when there is no diary or no unit. OK passes the typed text to updateGoalWeight and
     * Cancel dismisses.
     */
    private final View.OnClickListener mGoalWeightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEditTextDialog == null) {
                Context context = getContext();
                if (context != null) {
                    int mainTextColor = ColorUtils.getNavigationTextColor(context);
                    int color = ColorUtils.getSelectedColor(context);
                    int textColor = ColorUtils.getTextColor(context);
                    final GoalWeightEditTextDialogView etView =
                            new GoalWeightEditTextDialogView(context);
                    etView.setTitle(R.string.obwg_goal);
                    etView.setHint(StringUtils.defaultString(
                            mDiaryData != null ? mDiaryData.getGoalWeightUOM() : null,
                            getString(R.string.weight_unit)));

                    mEditTextDialog = new AlertDialog.Builder(context).setView(etView)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    updateGoalWeight(etView.getContent());
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

                    // Button colors are applied in onShow because the dialog's buttons exist only
                    // after the dialog has been created by show.
                    mEditTextDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (mEditTextDialog != null) {
                                mEditTextDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                                        .setTextColor(textColor);
                                Button btn = mEditTextDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                btn.setTextColor(mainTextColor);
                                btn.setBackgroundColor(color);
                            }
                        }
                    });
                }
            }
            // Shown on every click, including when the dialog was built on an earlier click.
            if (mEditTextDialog != null) { mEditTextDialog.show(); }
        }
    };

    /**
     * Parses the text as an integer and sends it as the goal weight. Empty or non-numeric input,
     * such as "abc" or "72.5", keeps the default of 0, so 0 is sent. The progress bar is shown
     * before the request and SendGoalWeightCallback hides it.
     */
    private void updateGoalWeight(String content) {
        Context context = getContext();
        if (context != null) {
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
            Integer goalWeight = 0;
            if (!TextUtils.isEmpty(content)) {
                try {
                    goalWeight = Integer.parseInt(content);
                } catch (NumberFormatException exp) {
                    //do nothing
                }
            }
            // Stored before the request so that onResponse can show the exact value that was sent.
            mSendGoalWeightCallback.setValue(goalWeight);
            CustomApplication customApplication = (CustomApplication)context
                    .getApplicationContext();
            String url = "https://explore-action-plans.mydna.life";
            // Only the goal weight argument is filled; the four arguments before it are passed as
            // null.
            ApiClient.sendMotivationalGoals(url, mSendGoalWeightCallback,
                    customApplication.getAccessToken(), null, null, null, null, goalWeight);
        }
    }

    /**
     * Builds the account icon tinted with the navigation text color on the first call and returns
     * the cached drawable on later calls.
     */
    private Drawable getProfileDrawable() {
        if (mProfileDrawable == null) {
            Context context = getContext();
            mProfileDrawable = Utils.getDrawable(context,
                    R.drawable.ic_account, ColorUtils.getNavigationTextColor(context));
        }
        return mProfileDrawable;
    }

    /**
     * Observes the view model's diary LiveData for the fragment's lifecycle. Success hides the
     * progress bar, draws the diary and stops the swipe spinner; an error only hides the bar and
     * stops the spinner. Both paths assume getView() is non-null.
     */
    @Override
    protected void subscription() {
        mMainViewModel.getmLiveDataDiaryFinal().observe(this, new DataObserver<Diary>() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(Diary data) {
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
                displayDiary(data);
                SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@Nullable Integer error, @Nullable String message) {
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
                SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onDirty() {

            }
        });
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement InterfaceWorkout,
     * because displayDiary passes mInterfaceWorkout to the workout views.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InterfaceWorkout) {
            mInterfaceWorkout = (InterfaceWorkout)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InterfaceWorkout");
        }
    }

    /**
     * Drops the host reference so it is not kept after the fragment leaves the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mInterfaceWorkout = null;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_diary;
    }

    /**
     * Stops both background tasks and closes the info dialog so none of them touch the fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelWebTask();
        cancelPhotoTask();
        dismissAlertDialog();
    }

    /**
     * Asks for fresh diary data on every resume; the result arrives through the observer set up in
     * subscription.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMainViewModel.refreshDiary();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing the shown diary makes the equals check in displayDiary fail on the next delivery,
     * so the views are rebuilt even when the data has not changed.
     */
    @Override
    public void onStop() {
        super.onStop();
        mDiaryData = null;

    }

    /**
     * Cancels with interruption and drops the reference. A cancelled AsyncTask runs onCancelled
     * instead of onPostExecute, so no dialog opens afterwards.
     */
    private void cancelWebTask() {
        if (mWebTask != null) {
            mWebTask.cancel(true);
            mWebTask = null;
        }
    }

    /**
     * Interruption breaks the task's sleep, and its loop checks isCancelled, so the slideshow
     * stops within one step.
     */
    private void cancelPhotoTask() {
        if (mPhotoTask != null) {
            mPhotoTask.cancel(true);
            mPhotoTask = null;
        }
    }

    /**
     * Closes the info dialog if it is open and clears the reference, which lets a later info click
     * open a new one.
     */
    private void dismissAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * On first creation the bundle is null and the fields keep their declared defaults.
     * displayDiary later resets mCurrentPosition to 0 when a new diary is drawn.
     */
    private void restoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            mCurrentPosition = bundle.getInt(EXTRA_POSITION);
            mFitnessGoal = bundle.getString("fitness_goal");
            mUsername = bundle.getString("username");
            mBeforeImg = bundle.getString("before");
        }
    }

    /**
     * Stores the slider position and three strings so restoreInstanceState can bring them back
     * after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_POSITION, mCurrentPosition);
        outState.putString("fitness_goal", mFitnessGoal);
        outState.putString("username", mUsername);
        outState.putString("before", mBeforeImg);
    }

    /**
     * setHasOptionsMenu is required for onCreateOptionsMenu to be called for this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        restoreInstanceState(savedInstanceState);
    }

    /**
     * Inflates the diary menu and puts the tinted profile icon on its profile item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.diaryhome, menu);
        menu.findItem(R.id.menu_profile).setIcon(getProfileDrawable());
    }

    /**
     * The profile item stacks the free or the full account screen according to the application's
     * subscription flag, and returns true to consume the event. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_profile) {
            MainActivity activity = (MainActivity)getActivity();
            if (activity != null) {
                CustomApplication customApplication = (CustomApplication)activity
                        .getApplicationContext();
                activity.stackFragment(customApplication.isSubscriptionFree() ? new AccountHomeFreeFragment() : new AccountHomeFragment());
            }
            return true;

        } else { return super.onOptionsItemSelected(item); }
    }


    /**
     * Picks the home container when the workout type is "home" and the gym container for any other
     * type, and stores the choice in the shared callback so that the response toggles the right
     * card. The progress bar is shown before the context check.
     */
    private void favouriteWorkout(SingleWorkout workout) {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
        Context context = getContext();
        if (context != null) {
            mFavouriteWorkoutsRequestCallback.setContainerId("home".equals(workout.getType())
                    ? R.id.trainer_container_home : R.id.trainer_container_gym);
            CustomApplication customApplication = (CustomApplication)context
                    .getApplicationContext();
            String url = "https://explore-action-plans.mydna.life";
            ApiClient.setWorkoutFavourite(url, mFavouriteWorkoutsRequestCallback,
                    customApplication.getAccessToken(), workout.getWorkoutDateId());
        }
    }

    /**
     * Copies the diary workout's fields into a new SingleWorkout, which becomes the tag for the
     * favourite and start listeners, fills the container from it and shows it. A null workout
     * hides the container.
     */
    private void setContainerData(@NonNull View parent, MyDnaDiaryWorkout workout, int resId) {
        WorkoutContainer container = parent.findViewById(resId);
        if (workout != null) {
            SingleWorkout singleWorkout = new SingleWorkout();
            singleWorkout.setDescription(workout.getDescription());
            singleWorkout.setFavourite(workout.getIsFavourite());
            singleWorkout.setImage(workout.getImagePath());
            singleWorkout.setType(workout.getType());
            singleWorkout.setTitle(workout.getTitle());
            singleWorkout.setWorkoutDateId(workout.getDateId());

            container.setFavourite(singleWorkout.isFavourite());
            container.setFavouriteListener(singleWorkout, mFavouriteListener);
            container.setStartWorkoutListener(singleWorkout, mStartListener);
            container.setTitle(singleWorkout.getTitle());
            container.setType(singleWorkout.getType());
            container.setDescription(singleWorkout.getDescription());
            container.setRetina(singleWorkout.getImage());


            container.setVisibility(View.VISIBLE);

        } else { container.setVisibility(View.GONE); }
    }

    /**
     * Inflates the layout and wires the info, panel, goal weight, share and refresh listeners. The
     * seek bar starts disabled, and the section headings are chosen by user type.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, container, false);
        view.findViewById(R.id.diary_beforeinfo).setOnClickListener(mInfoOnClickListener);
        for (int i = 0; i < PANEL_BUTTONS_ID.length; i ++) {
            View button = view.findViewById(PANEL_BUTTONS_ID[i]);
            button.setOnClickListener(mPanelButtonOnClickListener);
        }

        CustomSeekBar seekBar = view.findViewById(R.id.diary_seekbar);
        // Disabled until displayDiary or onActivityResult finds at least one photo and enables it.
        seekBar.setEnabled(false);
        view.findViewById(R.id.diary_text_goalweight).setOnClickListener(mGoalWeightListener);
        CustomApplication customApplication = (CustomApplication)getActivity()
                .getApplicationContext();
        // A free subscription hides the week and day text; any other subscription hides the panel
        // spacer instead.
        boolean isFree = customApplication.isSubscriptionFree();
        if (isFree) { view.findViewById(R.id.text_weekdays).setVisibility(View.GONE); }
        else { view.findViewById(R.id.diary_panel_space).setVisibility(View.GONE); }

        // Gives the two action items their initial selected states: share is selected and the
        // other item is not.
        CustomItem shareProgressBtn = view.findViewById(R.id.button_share_progress);
        shareProgressBtn.setSelected(true);
        CustomItem openMyZoneBtn = view.findViewById(R.id.button_open_myzone);
        openMyZoneBtn.setSelected(false);
        // Stacks the share progress screen when an activity is attached.
        view.findViewById(R.id.button_share_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    CustomApplication customApplication = (CustomApplication) activity.getApplicationContext();

                    activity.stackFragment(ShareProgressFragment.newInstance());
                }
            }
        });


        // A pull to refresh triggers the same view model refresh as onResume, and the observer
        // stops the spinner when data or an error arrives.
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMainViewModel.refreshDiary();
            }
        });

        // Fitness_Only and Nutrition_Only each get one DNA heading and one plain heading; any
        // other user type gets both DNA headings.
        TypeUser typeUser = ((CustomApplication) getActivity().getApplication()).getUserType();
        if (typeUser == TypeUser.Fitness_Only) {
            ((CustomTextView) view.findViewById(R.id.tv_recipes_name)).setText(R.string.txt_today_recipes);
            ((CustomTextView) view.findViewById(R.id.tv_workout_name)).setText(R.string.txt_your_next_dna_workout);
        } else if (typeUser == TypeUser.Nutrition_Only) {
            ((CustomTextView) view.findViewById(R.id.tv_recipes_name)).setText(R.string.txt_today_dna_recipes);
            ((CustomTextView) view.findViewById(R.id.tv_workout_name)).setText(R.string.txt_your_next_workout);
        } else {
            ((CustomTextView) view.findViewById(R.id.tv_recipes_name)).setText(R.string.txt_today_dna_recipes);
            ((CustomTextView) view.findViewById(R.id.tv_workout_name)).setText(R.string.txt_your_next_dna_workout);
        }




        return view;
    }

    /**
     * Sets the start date text and tints the panel icons on every start. The progress bar is shown
     * only when the view model's diary is not yet valid, and the diary observer hides it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("mydna", "onStart ");
        View parent = getView();
        Context context = getContext();
        TextView dateText = parent.findViewById(R.id.text_date);
        dateText.setText(getSubsriptionStartDate());
        int color = ColorUtils.getSelectedColor(context);
        for (int i = 0; i < FILTER_IMAGES_ID.length; i ++) {

            ((ImageView)parent.findViewById(FILTER_IMAGES_ID[i])).setColorFilter(color);
        }

        // When valid data is already held, no progress bar is shown, because the observer delivers
        // the cached diary without a new load.
        if (!mMainViewModel.isDiaryDataValid()) {
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
        }
    }


    /**
     * Stores the additional questions response on the application object when an activity is
     * attached. A failure is only logged.
     */
    private class GetQuestionsCallback implements ApiClient.IRequestCallback<AdditionQuestionResponse> {

        @Override
        public void onResponse(AdditionQuestionResponse response) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity)getActivity();
            if (activity != null && response != null) {
                ((CustomApplication)activity.getApplicationContext())
                        .setAdditionQuestions(response);
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Utils.logError(errorCode, getClass().getName(), throwable);
        }
    }

    /**
     * Sends the request only when a context exists and the access token is non-empty.
     */
    private void queryAdditionQuestion() {
        CustomApplication customApplication = (CustomApplication)getActivity().getApplication();
        if (getContext() != null && !TextUtils.isEmpty(customApplication.getAccessToken())) {
            String url = "https://explore-action-plans.mydna.life";
            ApiClient.getAdditionQuestions(url, new GetQuestionsCallback(),
                    customApplication.getAccessToken());
        }
    }

    /**
     * Fetches the diary directly with DiaryRequestCallback, which passes the result to the view
     * model, so the screen is still drawn through the observer.
     */
    private void queryDiary() {
        Context context = getContext();
        if (context != null) {
            CustomApplication customApplication = (CustomApplication)context.getApplicationContext();

            if (!TextUtils.isEmpty(customApplication.getAccessToken())) {
                String url = "https://explore-action-plans.mydna.life";
                ApiClient.getDiary(url, mDiaryRequestCallback, customApplication.getAccessToken());
            }
        }
    }

    /**
     * The current position must be inside the list. Index 0 is the before image whenever
     * mBeforeImg is set and cannot be deleted, so a warning is shown instead. Example: with
     * [before, a, b], position 0 shows the warning and position 2 sends a delete for b.
     */
    private void deletePicture() {
        if (mPhotos != null && mPhotos.size() > mCurrentPosition) {
            if (mCurrentPosition == 0 && mBeforeImg != null) {
                Utils.showWarningDialog(getActivity(), null,
                        getActivity().getString(R.string.err_before_image));
            } else {
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                Context context = getContext();
                if (context != null) {
                    CustomApplication customApplication = (CustomApplication)context
                            .getApplicationContext();
                    String url = "https://explore-action-plans.mydna.life";
                    // Sends the URL at the current position. DeletePhotoRequestCallback later
                    // removes that same URL from the list when the response arrives.
                    mDeletePhotoRequestCallback.setPhotoUrl(mPhotos.get(mCurrentPosition));
                    ApiClient.deleteDiaryPhoto(url, mDeletePhotoRequestCallback,
                            customApplication.getAccessToken(), mPhotos.get(mCurrentPosition));
                }
            }
        }
    }

    /**
     * Moves the bar to 0 and loads the first photo, so mPhotos must hold at least one entry when
     * this is called.
     */
    private void resetProgress(@NonNull View parent) {
        Context context = getContext();
        if (context != null) {
            CustomSeekBar progressBar = parent.findViewById(R.id.diary_seekbar);
            progressBar.setProgress(0);
            ImageView beforeImage = parent.findViewById(R.id.diary_before);
            Glide.with(context).load(Utils.formUrl(context, mPhotos.get(0)))
                    .into(beforeImage);
        }
    }


    /**
     * Request code 8008 appends a new photo and 8007 updates a week record. Any other code, or a
     * result that is not OK, goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8008 && resultCode == Activity.RESULT_OK) { //add photo
            View parent = getView();
            Context context = getContext();
            if (context != null && parent != null) {
                // Appends the returned URL, grows the bar's max and moves to the new last photo.
                // Example: three photos become four, the max becomes 3 and the position becomes 3.
                String imageUrl = data.getStringExtra("EXTRA_IMAGE_URL");
                Log.d("mydna", "onActivityResult: " + imageUrl);
                if (mPhotos == null) { mPhotos = new ArrayList<>(); }
                mPhotos.add(imageUrl);
                CustomSeekBar bar = parent.findViewById(R.id.diary_seekbar);
                bar.setEnabled(true);
                bar.setMax(mPhotos.size() - 1);
                mCurrentPosition = mPhotos.size() - 1;
                // The listener is attached here as well, because the bar may have been left
                // disabled with no listener when the diary had no photos.
                bar.setOnSeekBarChangeListener(mSeekListener);
                // SeekBar does not call onProgressChanged when the progress does not change, so
                // when the bar already sits at the new index the image is loaded directly.
                // Example: the first photo of an empty list leaves the bar at 0 and the position
                // at 0.
                if (bar.getProgress() == mCurrentPosition) {
                    ImageView beforeImage = parent.findViewById(R.id.diary_before);
                    Glide.with(context).load(Utils.formUrl(context, mPhotos.get(mCurrentPosition)))
                            .into(beforeImage);
                }
                bar.setProgress(mCurrentPosition);
            }

        } else if (requestCode == 8007 && resultCode == Activity.RESULT_OK) { //add diary data
            View parent = getView();
            Context context = getContext();
            if (context != null && parent != null) {
                // DiaryProgressInputActivity returns a bundle with the edited values, status, week
                // id and day id. The week record adapter applies them and is refreshed only when
                // updateValue reports a change.
                Bundle bundle = data.getBundleExtra("EXTRA_BUNDLE");
                ArrayList<String> newArrayList = bundle.getStringArrayList("field_value");

                String status = bundle.getString("status");
                int week_id = bundle.getInt("week_id");
                int day_id = bundle.getInt("day_id");

                RecyclerView list = parent.findViewById(R.id.diary_recycler);
                WeekRecordRecyclerViewAdapter adapter = (WeekRecordRecyclerViewAdapter)list.getAdapter();


                CustomApplication customApplication = (CustomApplication)getActivity().getApplicationContext();
                // Profile.isBalance365djcnn on the application slug chooses between the adapter
                // overload keyed by week alone and the one that also takes day_id.
                boolean isBalanceUser = Profile.isBalance365djcnn(customApplication.getSlug());

                if (!isBalanceUser) {
                    //if you are not a Balance User
                    if (adapter.updateValue(week_id, status, newArrayList)) { adapter.notifyDataSetChanged(); }

                } else {
                    if (adapter.updateValue(week_id, day_id, status, newArrayList)) { adapter.notifyDataSetChanged(); }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * When the package has a launch intent, it is started in a new task. Otherwise a dialog offers
     * the package's store page through the market scheme and falls back to the web store page when
     * no activity handles that scheme.
     */
    public void launchNewActivity(Context context, final String packageName) {
        Intent launchIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }

        if (launchIntent == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setMessage(R.string.error_zone_is_no_installed).create();

            alertDialog.show();

        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    /**
     * Redraws only when the new diary differs from the one on screen. It rebuilds the progress
     * listener, recipes, goal weight, workouts, photos, date, week and day, avatar, greeting and
     * week record list, then may show the congratulation dialog.
     */
    private void displayDiary(Diary diary) {
        if (!diary.equals(mDiaryData)) {
            // Reads the row's DiaryEntry tag and sends its week id, day id, status and entity
            // fields as five parallel lists, where index i in every list describes the same
            // entity. A null max is stored as an empty string. The result returns with request
            // code 8007.
            mProgressListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && isResumed()) {
                        //open the progress input screen for this entry
                        DiaryEntry entry = (DiaryEntry) v.getTag();

                        Intent intent = new Intent(activity, DiaryProgressInputActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putInt("week_id", entry.getWeekId());
                        bundle.putInt("day_id", entry.getDay_id());
                        bundle.putString("status", entry.getStatus());

                        ArrayList<String> titles = new ArrayList<>();
                        ArrayList<String> values = new ArrayList<>();
                        ArrayList<String> hints = new ArrayList<>();
                        ArrayList<String> maxes = new ArrayList<>();
                        ArrayList<String> types = new ArrayList<>();
                        for (DiaryEntryEntity data : entry.getEntities()) {
                            titles.add(data.getTitle());
                            values.add(data.getValue());
                            hints.add(data.getHint());
                            maxes.add(data.getMax() == null ? "" : data.getMax());
                            types.add(data.getType());
                        }
                        bundle.putStringArrayList("field_title", titles);
                        bundle.putStringArrayList("field_value", values);
                        bundle.putStringArrayList("hint", hints);
                        bundle.putStringArrayList("field_option_max", maxes);
                        bundle.putStringArrayList("field_type", types);

                        intent.putExtra("EXTRA_BUNDLE", bundle);

                        startActivityForResult(intent, 8007);
                    }
                }
            };

            //set diary data
            mDiaryData = diary;
            // Called from the observer, so the view is expected to exist here.
            View parent = getView();
            Context context = getContext();

            //Get Recipe list
            final RecyclerView list = parent.findViewById(R.id.list_receipt);
            list.setFocusable(false);
            list.setHasFixedSize(false);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setNestedScrollingEnabled(false);

            // Cleared first so repeated displays do not add to it. Each meal contributes only its
            // first recipe, copied with the meal name as perfectFor, so every meal must hold at
            // least one recipe.
            mRecipeList.clear();
            for (MealPlan meal : mDiaryData.getMeals()) {
                Recipe recipe = meal.getRecipes().get(0);
                Recipe receipt = new Recipe();
                receipt.setPerfectFor(meal.getMeal());
                receipt.setDietaryInfo(recipe.getDietaryInfo());
                receipt.setFavourite(recipe.isFavourite());
                receipt.setImageUrl(recipe.getImageUrl());
                receipt.setResourceId(recipe.getResourceId());
                receipt.setRetinaUrl(recipe.getRetinaUrl());
                receipt.setSlug(recipe.getSlug());
                receipt.setTitle(recipe.getTitle());
                mRecipeList.add(receipt);
            }

            //set goal weight
            TextView goalWeightText = parent.findViewById(R.id.diary_text_goalweight);
            // Shows the goal weight with its unit; a null unit becomes an empty string.
            goalWeightText.setText(getString(R.string.format_diary_goal_weight,
                    mDiaryData.getGoalWeight(), StringUtils.defaultString(mDiaryData.getGoalWeightUOM())));

            // The recipe adapter uses the row listener, whose position tag indexes the meals in
            // the same order.
            FavouritesAdapter adapter1 = new FavouritesAdapter(mRowOnClickListener, null, mRecipeList);
            adapter1.setmBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
            adapter1.setData(mRecipeList);
            list.setAdapter(adapter1);

            //Display workouts
            CardView cardView_workouts = parent.findViewById(R.id.cardView_workouts);
            TextView tv_no_workouts = parent.findViewById(R.id.tv_no_workouts);
            // With a workouts object, each of the home and gym views is bound and shown only when
            // its workout is non-null. Without one, the workout card is hidden and the empty
            // message is shown.
            if (mDiaryData.getWorkouts() != null) {
                tv_no_workouts.setVisibility(View.GONE);
                cardView_workouts.setVisibility(View.VISIBLE);

                //Display Home Workout
                View workoutViewHome = parent.findViewById(R.id.workoutView_home);
                View workoutViewGym = parent.findViewById(R.id.workoutView_gym);
                WorkoutViewOnDiaryPage workoutHome = (WorkoutViewOnDiaryPage)workoutViewHome;
                WorkoutViewOnDiaryPage workoutGym = (WorkoutViewOnDiaryPage)workoutViewGym;

                if (mDiaryData.getWorkouts().getHomeWorkout() != null) {
                    workoutHome.bindWorkout(mDiaryData.getWorkouts().getHomeWorkout(), mInterfaceWorkout);
                    workoutHome.setVisibility(View.VISIBLE);
                } else {
                    workoutHome.setVisibility(View.GONE);
                }

                if (mDiaryData.getWorkouts().getGymWorkout() != null) {
                    workoutGym.bindWorkout(mDiaryData.getWorkouts().getGymWorkout(), mInterfaceWorkout);
                    workoutGym.setVisibility(View.VISIBLE);
                } else {
                    workoutGym.setVisibility(View.GONE);
                }
            }
            else {
                //Stay Empty
                cardView_workouts.setVisibility(View.GONE);
                tv_no_workouts.setVisibility(View.VISIBLE);
            }


            //photos and bar
            mUsername = mDiaryData.getUserName();
            // Copied into a new list so that inserting the before image, adding photos and
            // deleting photos change only this fragment's list, not the Diary's. Example: photos
            // [p1, p2] with before image b become [b, p1, p2].
            mPhotos = mDiaryData.getPhotos() == null ? null : new ArrayList<>(mDiaryData.getPhotos());
            mBeforeImg = mDiaryData.getBeforeImage();
            if (mBeforeImg != null) {
                if (mPhotos == null) { mPhotos = new ArrayList<>(); }
                mPhotos.add(0, mBeforeImg);
            }
            CustomSeekBar bar = parent.findViewById(R.id.diary_seekbar);
            // Every new diary restarts the slider at the first photo, which overrides any restored
            // position.
            mCurrentPosition = 0;
            // With no photos the list becomes empty rather than null, the bar is disabled and the
            // avatar placeholder is shown.
            if (mPhotos == null || mPhotos.size() == 0) {

                mPhotos = new ArrayList<>();
                bar.setEnabled(false);
                Context mcontext = getContext();
                ImageView beforeImage = parent.findViewById(R.id.diary_before);
                Glide.with(mcontext).load(R.drawable.ic_avatar).into(beforeImage);

            } else if (mPhotos.size() > 0) {
                // The max is size minus one so each progress value is an index; [b, p1, p2] gives
                // a max of 2.
                bar.setEnabled(true);
                bar.setMax(mPhotos.size() - 1);
                bar.setOnSeekBarChangeListener(mSeekListener);
                // Preloads every photo into Glide's cache so that moving the slider can show
                // images without waiting for a download.
                for (String mPhoto : mPhotos) {
                    Glide.with(context).load(Utils.formUrl(context, mPhoto)).preload();
                }
                // setProgress(0) does not fire the listener when the bar is already at 0, so the
                // photo at the current position is loaded explicitly below.
                if (bar != null) {
                    bar.setProgress(mCurrentPosition);
                }


                Context mcontext = getContext();
                ImageView beforeImage = parent.findViewById(R.id.diary_before);
                Glide.with(mcontext).load(Utils.formUrl(context, mPhotos.get(mCurrentPosition))).
                        transition(DrawableTransitionOptions.withCrossFade()).into(beforeImage);
            }

            //set start date
            TextView dateText = parent.findViewById(R.id.text_date);
            // The start date is set again here, as well as in onStart, each time a new diary is
            // drawn.
            dateText.setText(getSubsriptionStartDate());

            //set current week and day
            if (mDiaryData.getCurrentWeek() >= 0 && mDiaryData.getCurrentDay() >= 0) {
                TextView weekdaysText = parent.findViewById(R.id.text_weekdays);
                weekdaysText.setText(getString(R.string.panel_weekday, mDiaryData.getCurrentWeek(),
                        mDiaryData.getCurrentDay()));
            }

            //set avatar
            if (!TextUtils.isEmpty(mDiaryData.getAvatar())) {
                ImageView avatar = parent.findViewById(R.id.diary_avatar);
                Glide.with(context).load(Utils.formUrl(context, mDiaryData.getAvatar()))
                        .apply(RequestOptions.circleCropTransform()).into(avatar);
            }

            //set salute
            if (!TextUtils.isEmpty(mDiaryData.getFirstName())) {
                TextView salute = parent.findViewById(R.id.diary_salute);
                salute.setText(getString(R.string.diary_salute, mDiaryData.getFirstName()));
            }



            //goal weight
            populateGoalWeightView(context, parent, mDiaryData.getGoalWeight(),
                    mDiaryData.getGoalWeightUOM());


            //set recycler view list
            RecyclerView recyclerView = parent.findViewById(R.id.diary_recycler);
            // The week record adapter gets the progress listener, so a row click opens progress
            // input and its result comes back through request code 8007.
            recyclerView.setFocusable(false);
            recyclerView.setAdapter(new WeekRecordRecyclerViewAdapter(getActivity(), mProgressListener,
                    mDiaryData.getDiaryEntries()));
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);


            // The popup appears at most once while the application flag stays set: it needs a
            // non-null, non-zero showpopup value, which is passed to the dialog as points, and the
            // flag is set before the dialog is shown.
            CustomApplication customApplication = (CustomApplication) getContext().getApplicationContext();

            //show congrats dialog
            if (mDiaryData.getShowpopup() != null && mDiaryData.getShowpopup() != 0 && !customApplication.getmHasShowPopup()) {
                customApplication.setmHasShowPopup(true);
                // Need to show dialog
                CongratulationDialog congratulationDialog = new CongratulationDialog(getActivity());
                congratulationDialog.setmPoints(mDiaryData.getShowpopup());
                congratulationDialog.show();

            }

        }
    }

    private void populateGoalWeightView(@NonNull Context context, @NonNull View parent, int goalWeight,
                                  String goalWeightUOM) {

    }

    /**
     * Pushes a successful diary into the view model, so drawing happens through the observer. A
     * failure logs the error, hides the progress bar and shows a server error prompt.
     */
    private class DiaryRequestCallback implements ApiClient.IRequestCallback<Diary> {

        @Override
        public void onResponse(Diary data) {
            mMainViewModel.setDiaryData(data);
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Utils.logError(errorCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
            Utils.showPromptDialog((NomergyFragment)DiaryHomeFragment.this, R.string.err_server_error, false);
        }
    }


    /**
     * Runs only when the status is "success": it stores the enable flag on the application and
     * shows the start button when the flag is true. A null flag hides the button, and a failure
     * stores false.
     */
    class GetShowMyzoneCallback implements ApiClient.IRequestCallback<ShowMyzoneResponse> {

        @Override
        public void onResponse(ShowMyzoneResponse data) {

            if (data.getStatus().equals("success")) {


                View parent = getView();
                if (parent != null) {
                    CustomApplication customApplication = (CustomApplication) getActivity().getApplicationContext();

                    if (parent != null) {

                        if (data.getEnable() != null) {
                            customApplication.setIsShowMyzone(data.getEnable());
                            parent.findViewById(R.id.start_myzone).setVisibility(data.getEnable() ? View.VISIBLE : View.GONE);

                        } else {
                            parent.findViewById(R.id.start_myzone).setVisibility(View.GONE);

                        }

                    }
                } else {
                    Log.e("GetShowMyzoneCallback", "onResponse: ");
                }
            }

        }



        @Override
        public void onFailure(int httpCode, Throwable throwable) {
            CustomApplication customApplication = (CustomApplication) getActivity().getApplicationContext();
            customApplication.setIsShowMyzone(false);

        }
    }

    /**
     * On a successful response, shows the start button only when any of three build-name string
     * resources equals one fixed value and the user is registered; otherwise it is hidden. A
     * failure shows a server error toast.
     */
    private class CheckMyzoneCallback implements ApiClient.IRequestCallback<MyZoneResponse> {

        @Override
        public void onResponse(MyZoneResponse data) {
            MainActivity activity = (MainActivity) getActivity();
            if (data.isSuccessResponse()) {
                View parent = getView();
                if (parent != null) {
                    //show the start my zone button only for these builds and registered users
                    boolean isMyzoneBuild = "mydna".equals(getActivity().getString(R.string.app_built_name_snap)) ||
                            "mydna".equals(getActivity().getString(R.string.app_built_name_nineround)) ||
                            "mydna".equals(getActivity().getString(R.string.app_built_name_ltyb));

                    parent.findViewById(R.id.start_myzone).setVisibility(isMyzoneBuild
                            && data.getRegistered()
                            ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void onFailure(int httpCode, Throwable throwable) {
            Toast.makeText(getActivity(), R.string.err_server_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the deleted URL by value, because the list may have changed since the request.
     * Example: [b, a, c, d] with d at position 3 deleted leaves [b, a, c], the position is clamped
     * to 2, and the max and progress become 2. The progress bar is always hidden.
     */
    private class DeletePhotoRequestCallback implements ApiClient.IRequestCallback<Void> {
        private String mPhotoUrl = null;

        void setPhotoUrl(String photoUrl) { this.mPhotoUrl = photoUrl; }

        @Override
        public void onResponse(Void result) {
            View parent = getView();
            int index = mPhotos == null ? -1 : mPhotos.indexOf(mPhotoUrl);
            // Removes only when the deleted URL is still in the list, so a shrunk or replaced
            // list cannot throw here.
            if (getContext() != null && parent != null && index >= 0) {
                mPhotos.remove(index);
                // When an earlier photo is removed, the position moves down by one so it stays on
                // the same photo. Example: deleting index 1 while at 3 leaves the position at 2.
                if (index < mCurrentPosition) { mCurrentPosition--; }
                CustomSeekBar bar = parent.findViewById(R.id.diary_seekbar);
                // When photos remain, the position is clamped to the new last index; when none
                // remain, the avatar placeholder replaces the image.
                if (mPhotos.size() > 0) {
                    if (mCurrentPosition >= mPhotos.size()) {
                        mCurrentPosition = mPhotos.size() - 1;
                    }
                    bar.setMax(mPhotos.size() - 1);
                    bar.setProgress(mCurrentPosition);

                } else {
                    Context context = getContext();
                    ImageView beforeImage = parent.findViewById(R.id.diary_before);
                    Glide.with(context).load(R.drawable.ic_avatar).into(beforeImage);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Utils.logError(errorCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
            Utils.showPromptDialog((NomergyFragment)DiaryHomeFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Reads the asset page and substitutes both color placeholders off the main thread. Any
     * exception leaves the content null, and then no dialog is shown.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadBulletContentTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            Context context = getContext();
            String content = null;
            if (context != null) {
                try {
                    content = Utils.getAssetContent(context, HTML_FILENAME);
                    content = content.replace(TAG_BULLET_COLOR, ColorUtils.getColorForHtml(
                            ColorUtils.getSelectedColor(context))).replace(TAG_TEXT_COLOR,
                            ColorUtils.getColorForHtml(ColorUtils.getTextColor(context)));
                } catch(Exception e) {
                    Log.d("mydna", "asset file cannot be opened", e);
                }
            }
            return content;
        }

        @Override
        protected void onPostExecute(String content) {
            Context context = getContext();
            // The dialog opens only for non-empty content while resumed and not cancelled, and
            // only when no info dialog is already open.
            if (!TextUtils.isEmpty(content) && context != null && isResumed() && !isCancelled()
                    && mAlertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View parent = View.inflate(getContext(), R.layout.dialog_diary_photoinfo, null);
                parent.findViewById(R.id.dialog_image_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAlertDialog();
                        mAlertDialog = null;
                    }
                });
                ImageView bottomImage = parent.findViewById(R.id.dialog_photo_outline);
                bottomImage.setColorFilter(ColorUtils.getSelectedColor(context));

                //set up WebView
                WebView webView = parent.findViewById(R.id.dialog_webview_bullets);
                webView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                // Loads the page with the asset folder as its base URL, so relative links in the
                // HTML resolve against the app's assets.
                webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8",
                        null);
                builder.setView(parent).setCancelable(true);
                mAlertDialog = builder.show();
                // The listener clears the field only when it still refers to this dialog, so a
                // dismiss arriving late cannot clear a newer dialog.
                mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mAlertDialog == dialog) { mAlertDialog = null; }
                    }
                });
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is
                // visible and not the default dialog frame.
                mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    /**
     * Advances the slider once per DELAY_PHOTOS by posting setProgress(position + 1) to the UI
     * thread, where the seek listener updates mCurrentPosition. It stops at the last photo, on
     * cancel, or when the fragment is no longer resumed. Example: with three photos from 0, it
     * posts to 1, then to 2, then exits.
     */
    @SuppressLint("StaticFieldLeak")
    private class ProgressPhotoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            final View parent = DiaryHomeFragment.this.getView();
            if (parent != null) {
                while (mPhotos != null && isResumed() && !isCancelled()
                        && (mCurrentPosition + 1) < mPhotos.size()) {
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted step checks again, because a pause or cancel may happen
                            // between posting and running.
                            if (isResumed() && !ProgressPhotoTask.this.isCancelled()) {
                                SeekBar bar = parent.findViewById(R.id.diary_seekbar);
                                if (bar != null) { bar.setProgress(mCurrentPosition + 1); }
                            }
                        }
                    });
                    try {
                        Thread.sleep(DELAY_PHOTOS);
                    } catch (InterruptedException exp) {
                        //do nothing
                    }
                }
                // After the loop ends, for any reason, the button is reset to play on the UI
                // thread.
                final View view = getView();
                if (view != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            CustomTextView text = view.findViewById(R.id.diary_playphoto_txt);
                            text.setText(R.string.diary_play);
                            ImageView img = view.findViewById(R.id.diary_playphoto_img);
                            img.setImageResource(R.drawable.ic_play);
                        }
                    });
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clears the reference only when it still points to this task, so a newer slideshow
            // started meanwhile keeps running.
            if (mPhotoTask == this) { cancelPhotoTask(); }
        }
    }

    /**
     * A successful response toggles the favourite state of the card chosen in favouriteWorkout
     * locally, without reloading the diary.
     */
    private class FavouriteWorkoutsRequestCallback
            implements ApiClient.IRequestCallback<TrainerSetFavouriteResponse> {

        private int mContainerId;

        void setContainerId(int containerId) { this.mContainerId = containerId; }

        @Override
        public void onResponse(TrainerSetFavouriteResponse data) {
            View parent = getView();
            if (isResumed() && parent != null) {
                ((WorkoutContainer)parent.findViewById(mContainerId)).toggleFavourite();
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Utils.logError(errorCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
            Utils.showPromptDialog((NomergyFragment)DiaryHomeFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Holds the goal weight that was sent. On success it hides the progress bar, shows the
     * "changes saved" prompt, whose click hides the edit dialog, and writes the value with the
     * current unit into the goal weight text. A parse fallback therefore shows as 0.
     */
    private class SendGoalWeightCallback implements ApiClient.IRequestCallback<Void> {
        private Integer value = null;

        public Integer getValue() { return value; }

        public void setValue(Integer value) { this.value = value; }

        @Override
        public void onResponse(Void data) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity)getActivity();
            if (activity != null) {
                Utils.toggleProgressbarVisibility(activity, false);
                Utils.showPromptDialog(activity, R.string.changes_saved, false,
                        mGoalWeightPromptListener);
                // Writes the value only when one was stored; setValue always stores a non-null
                // Integer from updateGoalWeight.
                if (value != null) {
                    TextView weight = getView().findViewById(R.id.diary_text_goalweight);
                    weight.setText(getString(R.string.format_diary_goal_weight,
                            value, StringUtils.defaultString(
                                    mDiaryData != null ? mDiaryData.getGoalWeightUOM() : null)));
                }
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Utils.logError(errorCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
            Utils.showPromptDialog((NomergyFragment)DiaryHomeFragment.this, R.string.err_server_error, false);
        }
    }

}
