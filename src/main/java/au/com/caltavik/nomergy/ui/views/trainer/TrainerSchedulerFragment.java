/*
 * Shows one day of a trainer schedule, either the group class list or the sessions of one chosen
 * trainer, switched by a radio group. The date on show, the week-and-day index, the chosen trainer
 * id and the view mode live in fields, are written to the saved-state bundle and are read back
 * when the view is rebuilt. The radio listener, onResume, the top panel's previous and next day
 * callbacks and the trainer picker dialog all call query methods on an activity-scoped view model.
 * Its response LiveData is watched in subscribeUi, which replaces the date, the top panel text,
 * the list adapter and the trainer button handler. The view model is only assigned in
 * onActivityCreated, so the query paths depend on that step having run.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerInstructor;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSchedulerClassResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerSchedulerBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CallbackTopPanel;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.TopPanelFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs as a child of NomergyFragment and puts its own TopPanelFragment in a child container; list
 * item clicks push further fragments through the MainActivity host.
 */
public class TrainerSchedulerFragment extends NomergyFragment {

    /**
     * Inflated in onCreateView; every view in the layout is reached through this binding.
     */
    protected FragmentTrainerSchedulerBinding mBinding;
    /**
     * Scroll state of the list layout manager, taken in onPause and applied again in onResume; it
     * stays in memory and is not put in the bundle.
     */
    Parcelable mClassListState;
    /**
     * Stays null until onActivityCreated, so code that runs before that step must check it.
     */
    private TrainerSchedulerViewModel viewModel;

    /**
     * Bundle keys that onSaveInstanceState writes and onCreateView reads back.
     */
    public static String TAG_CURRENT_DAY = "tag-current-day";
    public static String TAG_CURRENT_TRAINING_DAY = "tag-training-day";
    public static String TAG_CURRENT_TAINER_ID = "tag-trainer-id";
    public static String TAG_CURRENT_TYPE = "tag-view-type";
    public static String TAG_CURRENT_TAINER_LIST = "tag-trainer-list";
    public static String TAG_CURRENT_LIST_STATE = "tag-list-state";



    protected ThemeColorSet mThemeColorSet;
    /**
     * Day on show. It starts at the start of today, may be restored from the bundle, and is
     * replaced by the date of the first item in each successful response; queries and the
     * previous-day check all read it.
     */
    protected Date mCurrentData ;
    /**
     * Training day coded as week * 7 + day, so week 1, day 3 is 10; 0 means no training day.
     */
    protected Integer mCurrentTrainingDay = 0;
    /**
     * Last text the response observer sent to the two top panel lines.
     */
    String strTopPanelLine1 = "";
    String strTopPanelLine2 = "";
    /**
     * True shows the class list; false shows sessions for nCurrentTrainerId.
     */
    private boolean isClassViewType = true;
    /**
     * Null until a trainer is picked in the dialog; while null, session queries are skipped.
     */
    private Integer nCurrentTrainerId;

    private List<TrainerInstructor> mTrainerInstructorList;

    /**
     * Sets an empty arguments bundle, so later getArguments calls return a bundle and not null.
     */
    public static TrainerSchedulerFragment newInstance() {
        TrainerSchedulerFragment fragment = new TrainerSchedulerFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        // The start of today is the default; onCreateView overwrites it when there is saved state.
        mCurrentData = Utils.getTodayStartTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trainer_scheduler, container, false);
        if (savedInstanceState != null){
            // Changes the existing Date object in place; with no saved day the current time is
            // used.
            mCurrentData.setTime(savedInstanceState.getLong(TAG_CURRENT_DAY, new Date().getTime()));
            mCurrentTrainingDay = savedInstanceState.getInt(TAG_CURRENT_TRAINING_DAY);
            // getInt returns 0 when no key is present. onSaveInstanceState stores the trainer only
            // when one was chosen, so a missing key restores this field as null.
            nCurrentTrainerId = savedInstanceState.containsKey(TAG_CURRENT_TAINER_ID)
                    ? Integer.valueOf(savedInstanceState.getInt(TAG_CURRENT_TAINER_ID)) : null;
            isClassViewType = savedInstanceState.getBoolean(TAG_CURRENT_TYPE, true);
        }

        // The binding only receives a colour set when the application returns one.
        mThemeColorSet = getThemeColor();

        if (mThemeColorSet != null)
        mBinding.setColorTheme(mThemeColorSet);

        // Both buttons are checked before the listener is attached on the next lines, so restoring
        // the mode does not fire a query.
        mBinding.radioButtonBookClass.setChecked(isClassViewType);
        mBinding.radioButtonBookSession.setChecked(!isClassViewType);

        // The trainer select button is only shown in session mode.
        mBinding.frameLayoutButtonSelect.setVisibility(isClassViewType ? View.GONE : View.VISIBLE);
        mBinding.radioGroupClassSession.setOnCheckedChangeListener(mRadioGroupChangeListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerScheduler.setLayoutManager(layoutManager);
        // Stops the list from joining nested scrolling with its parent.
        mBinding.recyclerScheduler.setNestedScrollingEnabled(false);

        // The view model is assigned in onActivityCreated, which runs after this method. So this
        // only wires the trainer button when the fragment already holds a view model from an
        // earlier view.
        initInstructorList();

        Utils.initRecyclerViewDivider(getActivity(), mBinding.recyclerScheduler);

        // The first line is the display date. The second is the training day label, empty when the
        // index is 0.
        TopPanelFragment topPanelFragment = TopPanelFragment.newInstance(
                Utils.getDisplayDateString(getActivity(), mCurrentData.getTime()),
                getTopPaneFirstLine(mCurrentTrainingDay), mCallbackTopPanel);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_top_panel_container, topPanelFragment, null)
                .commit();

        mBinding.buttonViewScheduler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host to be MainActivity; stackFragment pushes the
                // trainer's own schedule.
                TrainerMySchedulerFragment trainerMySchedulerFragment = TrainerMySchedulerFragment.newInstance();
                if (trainerMySchedulerFragment != null)
                    ((MainActivity)getActivity()).stackFragment(trainerMySchedulerFragment);
            }
        });
        return mBinding.getRoot();
    }

    /**
     * Reverses the week * 7 + day coding: 15 gives week 15 / 7 = 2 and day 15 % 7 = 1. An index of
     * 0 gives an empty string.
     */
    private String getTopPaneFirstLine(int nTrainingDayIndex) {
        if (nTrainingDayIndex == 0) return "";
        int nWeek = nTrainingDayIndex / 7;
        int nDay = nTrainingDayIndex % 7 ;

        return getString(R.string.panel_weekday, nWeek, nDay);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the same view model and its last response survive recreation
        // of this fragment.
        viewModel = ViewModelProviders.of(getActivity()).get(TrainerSchedulerViewModel.class);

        subscribeUi(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The data is queried again on each resume. The progress bar only appears when no response
        // is held yet, so a cached list stays on screen without it.
        if (isClassViewType) {
            if (viewModel.getObservableClassResponse().getValue() == null)
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
            CustomApplication application = (CustomApplication) getActivity().getApplicationContext();
            // The date goes to the server as yyyy-MM-dd.
            viewModel.queryClassData(application, Utils.getStringofDate(mCurrentData, "yyyy-MM-dd"));
        }else {
            if (viewModel.getObservableClassResponse().getValue() == null)
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
            CustomApplication application = (CustomApplication) getActivity().getApplicationContext();
            // In session mode no query is sent until a trainer has been picked.
            if (nCurrentTrainerId != null){
                viewModel.querySessionData(application, Utils.getStringofDate(mCurrentData, "yyyy-MM-dd"),
                        nCurrentTrainerId.toString());
            }
        }

        // Applies the scroll position saved in onPause to the layout manager.
        if (mClassListState != null)
            mBinding.recyclerScheduler.getLayoutManager().onRestoreInstanceState(mClassListState);


    }

    @Override
    public void onPause() {
        super.onPause();

        mClassListState = mBinding.recyclerScheduler.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The trainer id is written only when one was picked; onCreateView reads a missing key as
        // no trainer.
        outState.putLong(TAG_CURRENT_DAY, mCurrentData.getTime());
        outState.putInt(TAG_CURRENT_TRAINING_DAY, mCurrentTrainingDay);
        if (nCurrentTrainerId != null)
            outState.putInt(TAG_CURRENT_TAINER_ID, nCurrentTrainerId);
        outState.putBoolean(TAG_CURRENT_TYPE, isClassViewType);

        super.onSaveInstanceState(outState);

    }


    /**
     * Passed to the list adapter, which calls it with the detail of the item that was tapped.
     */
    public interface CallbackClickClass{
        void clickClassItem(TrainerClassDetail classDetail);
    }

    /**
     * Wires the trainer button from the view model's stored instructor list when both are present.
     */
    private void initInstructorList()
    {
        if (viewModel != null && viewModel.getInstructorList() != null){
               setTainerSelectButton(viewModel.getInstructorList());
          }
    }
    /**
     * Pushes a detail fragment for the tapped item and hands it a reference to this fragment.
     */
    CallbackClickClass callbackClickClass = new CallbackClickClass() {
        @Override
        public void clickClassItem(TrainerClassDetail classDetail) {
            TrainerSchedulerClassDetailFragment trainerClassDetailFragment = TrainerSchedulerClassDetailFragment.newInstance(classDetail);
            trainerClassDetailFragment.setmTrainerSchedulerFragment(TrainerSchedulerFragment.this);
            if (trainerClassDetailFragment != null)
               ((MainActivity)getActivity()).stackFragment(trainerClassDetailFragment);
        }
    };

    /**
     * Switching to classes hides the trainer button and queries classes for mCurrentData.
     * Switching to sessions shows the button and clears the list in the view model; no session
     * query is sent from here.
     */
    RadioGroup.OnCheckedChangeListener mRadioGroupChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged
                (RadioGroup group, int checkedId) {
            String strTime = Utils.getCurrentDayString(mCurrentData);
            if (checkedId == R.id.radioButton_book_class){
                isClassViewType = true;
                mBinding.frameLayoutButtonSelect.setVisibility(View.GONE);

                if (getActivity().getApplicationContext() instanceof CustomApplication) {
                    Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                    CustomApplication application = (CustomApplication) getActivity().getApplicationContext();
                    if (viewModel != null){

                       viewModel.queryClassData(application, strTime);
                    }
                }
            }else if (checkedId == R.id.radioButton_book_session){
                isClassViewType = false;
                mBinding.frameLayoutButtonSelect.setVisibility(View.VISIBLE);
                if (viewModel != null)
                    viewModel.clearClassList();
            }
            // The second divider is shown only in session mode.
            mBinding.divider2.setVisibility(isClassViewType ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public ThemeColorSet getThemeColor()
    {
        // The cast assumes the application object is a CustomApplication, with no instanceof
        // check.
        CustomApplication application = (CustomApplication) getActivity().getApplicationContext();
        return application.getThemeColorSet(getActivity());
    }

    /**
     * Removing this fragment's observers first keeps repeated calls from stacking up duplicate
     * observers on the same LiveData.
     */
    private void subscribeUi(TrainerSchedulerViewModel viewModel){

        viewModel.getObservableClassResponse().removeObservers(this);
        viewModel.getObservableClassResponse().observe(this, new Observer<TrainerSchedulerClassResponse>() {
            @Override
            public void onChanged(@Nullable TrainerSchedulerClassResponse mScheduleClassResponse) {
                // The progress bar is hidden for every emission, failures included.
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
                if (mScheduleClassResponse != null){
                    if (mScheduleClassResponse.isSuccessResponse()){
                        // Navigation continues from the date of the first returned item. An empty
                        // or null list leaves mCurrentData as it was.
                        if (isClassViewType){
                            if (mScheduleClassResponse.getSchedulerClass() != null && mScheduleClassResponse.getSchedulerClass().size() > 0)
                                mCurrentData = Utils.getDateFromString(mScheduleClassResponse.getSchedulerClass().get(0).getDate());
                        }else {
                            if (mScheduleClassResponse.getSchedulerSessions() != null && mScheduleClassResponse.getSchedulerSessions().size() > 0) {
                                mCurrentData = Utils.getDateFromString(mScheduleClassResponse.getSchedulerSessions().get(0).getDate());

                            }
                        }
                        // The top panel date prefers the server's current date and falls back to
                        // mCurrentData when it cannot be parsed.
                        Date dateFromApi = Utils.getDateFromString(mScheduleClassResponse.getCurrentDate());
                        Date curDate = dateFromApi == null ? mCurrentData : dateFromApi;
                        strTopPanelLine1 = Utils.getDisplayDateString(getActivity(), curDate.getTime());
                        // A negative week or day means no training day. In that case
                        // strTopPanelLine2 and mCurrentTrainingDay are cleared.
                        // Week 2, day 1 is stored as 2 * 7 + 1 = 15.
                        if (mScheduleClassResponse.getDayNum() >=0 && mScheduleClassResponse.getWeekNum() >= 0){
                            strTopPanelLine2 = getString(R.string.panel_weekday, mScheduleClassResponse.getWeekNum(), mScheduleClassResponse.getDayNum());
                            mCurrentTrainingDay = mScheduleClassResponse.getWeekNum() * 7 + mScheduleClassResponse.getDayNum();
                        } else {
                            strTopPanelLine2 = "";
                            mCurrentTrainingDay = 0;
                        }

                        // Changes the existing top panel in place, and only when it is already
                        // attached to the container.
                        Fragment topPanelFragment = getChildFragmentManager().findFragmentById(R.id.frameLayout_top_panel_container);
                        if (topPanelFragment instanceof TopPanelFragment){
                            TopPanelFragment topPanel = (TopPanelFragment) topPanelFragment;
                            topPanel.setFirstLineText(strTopPanelLine1);
                            topPanel.setSecondLineText(strTopPanelLine2);
                            // The previous-day arrow is hidden on today, which matches the guard
                            // in onClickPreviousDay.
                            topPanel.setVisiblePreviousDay(!Utils.isSameDay(Utils.getTodayStartTime(),mCurrentData));
                        }
                        // Each successful response builds a new adapter. In class mode a null
                        // class list keeps the old adapter. In session mode a null session list
                        // falls back to getArraySeesion.
                        TrainerSchedulerClassAdapter mClassAdapter;
                        if (isClassViewType) {
                            if (mScheduleClassResponse.getSchedulerClass() != null) {

                                mClassAdapter = new TrainerSchedulerClassAdapter(getActivity(), mScheduleClassResponse.getSchedulerClass(), mThemeColorSet, callbackClickClass);
                                mBinding.recyclerScheduler.setAdapter(mClassAdapter);
                            }
                        }
                        else {
                            if (mScheduleClassResponse.getSchedulerSessions() != null ){
                                mClassAdapter = new TrainerSchedulerClassAdapter(getActivity(), mScheduleClassResponse.getSchedulerSessions(), mThemeColorSet, callbackClickClass);
                                mBinding.recyclerScheduler.setAdapter(mClassAdapter);
                            }else {
                                mClassAdapter = new TrainerSchedulerClassAdapter(getActivity(), mScheduleClassResponse.getArraySeesion(), mThemeColorSet, callbackClickClass);
                                mBinding.recyclerScheduler.setAdapter(mClassAdapter);
                            }
                        }
                        // The trainer button is rewired with the trainer list from the newest
                        // response.
                        setTainerSelectButton(mScheduleClassResponse.getTrainerList());
                    }else {
                        // A response that is not successful shows its status in the error text; a
                        // null response shows a generic server error.
                        Utils.showPromptDialog(TrainerSchedulerFragment.this,
                                TrainerSchedulerFragment.this.getActivity().getString(R.string.err_server_request_failure, mScheduleClassResponse.getStatus()), false);
                    }
                }else {
                    Utils.showPromptDialog(TrainerSchedulerFragment.this,
                            R.string.err_server_error, false);
                }
            }
        });
    }

    /**
     * Both handlers work out the target date from mCurrentData and read the mode from the radio
     * group's checked id. The radio listener keeps that id in step with isClassViewType.
     */
    protected final CallbackTopPanel mCallbackTopPanel = new CallbackTopPanel() {
        @Override
        public void onClickPreviousDay() {

            // Days before today cannot be reached; a toast is shown and no query is sent.
            if (Utils.isSameDay(Utils.getTodayStartTime(),mCurrentData)){
                Utils.showToastInfo(getActivity(), getString(R.string.err_trainer_is_first_day));
                return;
            }

            String strDate = Utils.getPreviousDayString(mCurrentData);
            if (getActivity().getApplicationContext() instanceof CustomApplication){
                CustomApplication application = (CustomApplication) getActivity().getApplicationContext();

                if (mBinding.radioGroupClassSession.getCheckedRadioButtonId() == R.id.radioButton_book_class){
                    Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                    viewModel.queryClassData(application, strDate);
                }else {
                    // In session mode with no trainer picked, nothing is queried and no progress
                    // bar is shown.
                    if (nCurrentTrainerId == null)
                        return;
                    Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                    viewModel.querySessionData(application, strDate, nCurrentTrainerId.toString());
                }
            }
        }

        @Override
        public void onClickNextDay() {
            String strDate = Utils.getNextDayString(mCurrentData);
            if (getActivity().getApplicationContext() instanceof CustomApplication){
                CustomApplication application = (CustomApplication) getActivity().getApplicationContext();
                if (mBinding.radioGroupClassSession.getCheckedRadioButtonId() == R.id.radioButton_book_class){
                    Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                    viewModel.queryClassData(application, strDate);
                }else {
                    if (nCurrentTrainerId == null)
                        return;
                    Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                    viewModel.querySessionData(application, strDate, nCurrentTrainerId.toString());
                }
            }

        }
    };

    /**
     * Lets code holding this fragment replace both top panel lines; it does nothing until the
     * panel is attached.
     */
    public void setTopPanel(String strFirstLine, String strSecondLine)
    {
        Fragment topPanelFragment = getChildFragmentManager().findFragmentById(R.id.frameLayout_top_panel_container);
        if (topPanelFragment instanceof TopPanelFragment){
            TopPanelFragment topPanel = (TopPanelFragment) topPanelFragment;
            topPanel.setFirstLineText(strFirstLine);
            topPanel.setSecondLineText(strSecondLine);
        }

    }

    /**
     * Replaces the click handler each time it is called. The list passed in is captured, so the
     * dialog always shows the latest list set here.
     */
    public void setTainerSelectButton(final List<TrainerInstructor> trainerList){
        mBinding.buttonSelectTrainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no trainers, a warning is shown in place of the picker.
                if (trainerList.size() == 0){
                    Utils.showWarningDialog(getActivity(), null, getActivity().
                            getString(R.string.trainer_scheduler_warning_no_trainer));
                    return;
                }
                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_data_picker, null);

                alert.setTitle(getString(R.string.trainer_scheduler_select_trainer));
                alert.setView(dialogView);
                // Picker values are indexes into the name and id lists, which are filled in the
                // same order. With three trainers the range is 0 to 2, and value 1 picks the
                // second trainer's name and id.
                final NumberPicker np = (NumberPicker) dialogView.findViewById(R.id.numberPicker1);
                np.setMinValue(0);
                np.setMaxValue(trainerList.size() - 1);
                final List<String> list = new ArrayList<String>();
                final List<Integer> listTrainerId = new ArrayList<>();
                for (TrainerInstructor trainer: trainerList
                ) {
                    list.add(trainer.getTrainerName());
                    listTrainerId.add(trainer.getId());
                }
                final String[] arr = list.toArray(new String[list.size()]);
                np.setDisplayedValues(arr);
                // Wrapping is off, so scrolling stops at the first and last trainer.
                np.setWrapSelectorWheel(false);
                np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    }
                });

                alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // OK shows the picked name on the button, stores the trainer id and
                        // queries that trainer's sessions for the day on show.
                        mBinding.buttonSelectTrainer.setText(arr[np.getValue()]);
                       nCurrentTrainerId = listTrainerId.get(np.getValue());

                        if (getActivity().getApplicationContext() instanceof CustomApplication){
                            CustomApplication application = (CustomApplication) getActivity().getApplicationContext();
                            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
                            viewModel.querySessionData(application, Utils.getCurrentDayString(mCurrentData),
                                    Integer.toString(nCurrentTrainerId));
                        }
                    }
                });

                // Cancel leaves the current trainer and list as they were.
                alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                alert.create().show();
            }
        });

    }
}
