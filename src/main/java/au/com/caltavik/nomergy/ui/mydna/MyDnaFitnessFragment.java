/*
 * Shows the workouts of one week, or of one day within a week, from a program that the main view
 * model delivers as live data, and lets the user step back and forward or pick a week and day in a
 * dialog. subscription() observes that data and, when a new workout list arrives, stores the week
 * and day bounds and the start and end dates, creates the YBellWeekDay cursor once, and keeps the
 * full list. The click listener, onDialogPositiveClick and the observer each filter that full list
 * for the shown position and swap in a fresh adapter. Day value 0 (ALLDAY) means the whole week.
 * The host activity must implement InterfaceWorkout.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseWorkout;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaWorkoutBinding;
import au.com.caltavik.nomergy.ui.mydna.general.DataObserver;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;
import au.com.caltavik.nomergy.ui.mydna.remotedata.Resource;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MyDnaFitnessFragment extends NomergyFragment implements YBellWeedayPickerDialog.NoticeDialogListener {

    public static String ARG_workout_type = "workouts-type";
    FragmentMydnaWorkoutBinding mBinding;

    private LiveData<Resource<DnaResponseWorkout>> mLiveDataWorkout = null;
    /**
     * Week/day cursor, null until the first data arrives; the click listener ignores every tap
     * while it is null.
     */
    private YBellWeekDay mWeekday = null;

    @Override
    public int getFragmentTitle() {
        return R.string.trainer_start_workout;
    }

    public void setLiveDataWorkout(LiveData<Resource<DnaResponseWorkout>> mLiveDataWorkout) {
        this.mLiveDataWorkout = mLiveDataWorkout;
    }

    /**
     * Day 0 stands for "whole week": it is passed to MyDnaDiaryWorkout.filter as the day and
     * stored in mCurrentDayDisplay to mark whole-week mode.
     */
    private static Integer ALLDAY = 0;
    List<MyDnaDiaryWorkout> mAllWorkouts = null;
    List<MyDnaDiaryWorkout> mWorkouts = null;

    String mWorkoutsType;
    String mType;

    private InterfaceWorkout mListenerWorkout;

    /**
     * Program bounds and dates, copied from each new response in the observer.
     */
    DateTime mStartDate;
    DateTime mEndDate;
    Integer mMaxWeek;
    Integer mMaxDayInWeek;
    Integer mCurrentWeek;
    Integer mCurrentDay;

    /**
     * Position currently on screen. Both stay null until the first data arrives, and the day is
     * ALLDAY in whole-week mode. They let a later response redraw the same position and seed the
     * picker dialog.
     */
    Integer mCurrentWeekDisplay;
    Integer mCurrentDayDisplay;

    public static MyDnaFitnessFragment newInstance() {

        Bundle args = new Bundle();

        MyDnaFitnessFragment fragment = new MyDnaFitnessFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh data on every resume; results arrive through the observer registered in
        // subscription().
        mMainViewModel.refreshWork();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mydna_workout, container, false);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // All three views share one listener, which tells them apart by view id.
        mBinding.imagePreDay.setOnClickListener(mSelectDayListener);
        mBinding.imageNextDay.setOnClickListener(mSelectDayListener);
        mBinding.textViewCurrentDay.setOnClickListener(mSelectDayListener);

        return mBinding.getRoot();
    }

    private View.OnClickListener mSelectDayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (mWeekday == null)
                return;

            if (view.getId() == mBinding.imagePreDay.getId()) {
                // Whole-week mode is detected from the label text: only a label containing "all"
                // in any case makes the arrows move by whole weeks, otherwise they step by day.
                if (mBinding.textViewCurrentDay.getText().toString().toLowerCase().contains("all")) {
                    // Moves back one whole week, never below week 1; for example, from week 3 it
                    // shows all of week 2 through onDialogPositiveClick(2, 0).
                    if (mWeekday.getCurWeek() > 1) {
                        onDialogPositiveClick(mWeekday.getCurWeek() - 1, ALLDAY);

                        // Overrides the arrow state set inside onDialogPositiveClick so that the
                        // arrow hides once week 1 is reached.
                        mBinding.imagePreDay.setVisibility(
                                mWeekday.getCurWeek() == 1 ? View.INVISIBLE : View.VISIBLE
                        );
                    }
                } else if (mWeekday.subOneDay()) {
                    mWorkouts = MyDnaDiaryWorkout.filter(
                            mAllWorkouts,
                            mWeekday.getCurWeek(),
                            mWeekday.getCurDay()
                    );

                    // A new adapter is built for every change rather than the current one being
                    // updated.
                    mBinding.list.setAdapter(new WorkoutsRecyclerViewAdapter(getContext(), mWorkouts, mListenerWorkout));

                    mBinding.textViewNoWorkouts.setVisibility(mWorkouts == null || mWorkouts.size() == 0 ? View.VISIBLE : View.GONE);
                    mBinding.textViewCurrentDay.setText(getString(
                            R.string.week_day,
                            mWeekday.getCurWeek(),
                            mWeekday.getCurDay())
                    );

                    mBinding.imagePreDay.setVisibility(mWeekday.isStartDay() ? View.INVISIBLE : View.VISIBLE);
                    mBinding.imageNextDay.setVisibility(!mWeekday.isLastDay() ? View.VISIBLE : View.INVISIBLE);

                    // Record the new position so the picker dialog and later data reloads show the
                    // same week and day.
                    mCurrentWeekDisplay = mWeekday.getCurWeek();
                    mCurrentDayDisplay = mWeekday.getCurDay();
                }

            } else if (view.getId() == mBinding.imageNextDay.getId()) {

                if (mBinding.textViewCurrentDay.getText().toString().toLowerCase().contains("all")) {
                    // Forward stepping in whole-week mode stops at mMaxWeek; for example, with a
                    // maximum of 4 a tap on week 4 does nothing.
                    if (mWeekday.getCurWeek() < mMaxWeek) {
                        onDialogPositiveClick(mWeekday.getCurWeek() + 1, ALLDAY);

                        mBinding.imageNextDay.setVisibility(
                                mWeekday.getCurWeek() == mMaxWeek ? View.INVISIBLE : View.VISIBLE
                        );
                    }
                } else if (mWeekday.addOneDay()) {

                    mWorkouts = MyDnaDiaryWorkout.filter(
                            mAllWorkouts,
                            mWeekday.getCurWeek(),
                            mWeekday.getCurDay()
                    );

                    mBinding.list.setAdapter(new WorkoutsRecyclerViewAdapter(getContext(), mWorkouts, mListenerWorkout));

                    mBinding.textViewNoWorkouts.setVisibility(mWorkouts == null || mWorkouts.size() == 0 ? View.VISIBLE : View.GONE);
                    mBinding.textViewCurrentDay.setText(getString(
                            R.string.week_day,
                            mWeekday.getCurWeek(),
                            mWeekday.getCurDay())
                    );

                    mBinding.imagePreDay.setVisibility(mWeekday.isStartDay() ? View.INVISIBLE : View.VISIBLE);
                    mBinding.imageNextDay.setVisibility(!mWeekday.isLastDay() ? View.VISIBLE : View.INVISIBLE);

                    mCurrentWeekDisplay = mWeekday.getCurWeek();
                    mCurrentDayDisplay = mWeekday.getCurDay();
                }
            } else if (view.getId() == mBinding.textViewCurrentDay.getId()) {
                // The picker opens only after a response has set the bounds.
                if (mMaxWeek != null) {
                    // The dialog is seeded with the bounds and the shown position; the user's
                    // choice returns through onDialogPositiveClick.
                    YBellWeedayPickerDialog dialog = YBellWeedayPickerDialog.newInstance(
                            mMaxWeek, mMaxDayInWeek, mCurrentWeekDisplay, mCurrentDayDisplay, MyDnaFitnessFragment.this);
                    dialog.show(getActivity().getSupportFragmentManager(), "weekdaypicker");
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the list makes the next delivery differ from it, so the equality check in the
        // observer lets the same data be drawn again into the newly created binding.
        mAllWorkouts = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement InterfaceWorkout, otherwise attaching throws; the listener is
        // handed to every workouts adapter.
        if (context instanceof InterfaceWorkout) {
            mListenerWorkout = (InterfaceWorkout) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InterfaceWorkout");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListenerWorkout = null;
    }

    @Override
    protected void subscription() {

        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mMainViewModel.getmLiveDnaWorkouts().observe(this, new DataObserver<DnaResponseWorkout>() {
            @Override
            public void onSuccess(DnaResponseWorkout data) {

                mNetworkInterfaceListener.onLoading(false);

                // Redraws only when the workout list is non-null and not equal to the one held, so
                // identical refreshes from onResume leave the view and position untouched.
                if (data.getWorkouts() != null &&
                        !data.getWorkouts().equals(mAllWorkouts)) {

                    Log.d("observe workout", "onChanged: new data arrive");

                    mCurrentWeek = data.getCurrent_week();
                    mCurrentDay = data.getCurrent_day();

                    mMaxWeek = data.getMaximum_week();
                    mMaxDayInWeek = data.getMaximum_day();

                    // Dates must be in year-month-day form; Joda's parseDateTime throws
                    // IllegalArgumentException for any other form.
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                    mStartDate = formatter.parseDateTime(data.getStart_date());
                    mEndDate = formatter.parseDateTime(data.getEnd_date());

                    // The cursor is created once, at week 1 day 1; later responses update the
                    // fields but not this cursor's bounds.
                    if (mWeekday == null) {
                        mWeekday = new YBellWeekDay(
                                1, 1,
                                mMaxWeek, mMaxDayInWeek,
                                mStartDate, mEndDate
                        );
                    }

                    mAllWorkouts = data.getWorkouts();

                    // On first load the screen starts on all of week 1, so the back arrow is
                    // hidden.
                    if (mCurrentDayDisplay == null && mCurrentWeekDisplay == null) {
                        mCurrentWeekDisplay = 1;
                        mCurrentDayDisplay = ALLDAY;

                        mBinding.imagePreDay.setVisibility(View.INVISIBLE);
                    }

                    // Whole-week mode filters with day 0 and uses the week-only label; otherwise
                    // the exact week and day are used.
                    if (mCurrentDayDisplay == ALLDAY) {
                        mBinding.textViewCurrentDay.setText(getString(
                                R.string.week_day_v2,
                                mCurrentWeekDisplay)
                        );
                        mWorkouts = MyDnaDiaryWorkout.filter(
                                mAllWorkouts,
                                mCurrentWeekDisplay,
                                0
                        );
                    } else {
                        mBinding.textViewCurrentDay.setText(getString(
                                R.string.week_day,
                                mCurrentWeekDisplay,
                                mCurrentDayDisplay)
                        );

                        mWorkouts = MyDnaDiaryWorkout.filter(
                                mAllWorkouts,
                                mCurrentWeekDisplay,
                                mCurrentDayDisplay
                        );
                    }

                    mBinding.textViewNoWorkouts.setVisibility(mWorkouts == null || mWorkouts.size() == 0 ? View.VISIBLE : View.GONE);
                    mBinding.list.setAdapter(new WorkoutsRecyclerViewAdapter(getContext(), mWorkouts, mListenerWorkout));
                }
            }

            @Override
            public void onError(Integer code, String message) {
                mNetworkInterfaceListener.onFailed(code, message);
                mNetworkInterfaceListener.onLoading(false);
            }

            @Override
            public void onLoading() {
                mNetworkInterfaceListener.onLoading(true);
            }

            @Override
            public void onDirty() {
                mNetworkInterfaceListener.onLoading(false);
            }
        });
    }

    @Override
    public void onDialogPositiveClick(Integer week, Integer day) {
        // The cursor always holds a real day, so a whole-week choice puts it on day 1; for
        // example, (2, 0) sets the cursor to week 2 day 1 but filters with day 0 and shows the
        // week-only label.
        mWeekday.updateValue(week, (day == 0 ? 1 : day));

        mWorkouts = MyDnaDiaryWorkout.filter(
                mAllWorkouts,
                mWeekday.getCurWeek(),
                (day == 0 ? day : mWeekday.getCurDay())
        );

        mCurrentWeekDisplay = mWeekday.getCurWeek();
        // Display day stays ALLDAY in whole-week mode even though the cursor sits on day 1.
        mCurrentDayDisplay = day == 0 ? ALLDAY : mWeekday.getCurDay();

        mBinding.textViewNoWorkouts.setVisibility(mWorkouts == null || mWorkouts.size() == 0 ? View.VISIBLE : View.GONE);
        mBinding.list.setAdapter(new WorkoutsRecyclerViewAdapter(getContext(), mWorkouts, mListenerWorkout));
        mBinding.textViewCurrentDay.setText(day == 0 ? getString(
                R.string.week_day_v2,
                mWeekday.getCurWeek())
                :
                getString(
                        R.string.week_day,
                        mWeekday.getCurWeek(),
                        mWeekday.getCurDay()));

        mBinding.imagePreDay.setVisibility(mWeekday.isStartDay() ? View.INVISIBLE : View.VISIBLE);
        // In whole-week mode the next arrow shows while the week is below mMaxWeek; in day mode
        // the cursor's last-day check decides.
        mBinding.imageNextDay.setVisibility((day == 0 ? mWeekday.getCurWeek() < mMaxWeek : !mWeekday.isLastDay()) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDialogNegativeClick() {

    }
}
