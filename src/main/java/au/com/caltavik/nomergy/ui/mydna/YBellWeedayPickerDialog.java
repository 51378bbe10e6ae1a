/*
 * Lets the user pick a week and a day within a program of mMaxWeek weeks, using two NumberPickers
 * in an alert dialog. newInstance packs the limits and the current selection into the fragment
 * arguments and keeps the listener in a field. onCreateDialog reads these back, fills both pickers
 * and keeps the day range in step with the chosen week. OK reports the week (from 1) and the day
 * (0 meaning all) through NoticeDialogListener, and Cancel reports only that it was dismissed.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import au.com.caltavik.nomergy.ui.R;

import java.util.ArrayList;
import java.util.List;

public class YBellWeedayPickerDialog extends DialogFragment {
    public static String ARG_MAX_WEEK = "arg-max-week";
    public static String ARG_CURRENT_WEEK = "arg-current-week";
    public static String ARG_CURRENT_DAY = "arg-current-day";
    public static String ARG_MAX_DAY_IN_LAST_WEEK = "arg-max-day-last-week";

    private Integer mMaxWeek; // total of week
    private Integer mCurrentWeek;  // current week
    private Integer mCurrentDay; // current day, 0 = all
    /**
     * Number of days in the final week, which caps the day picker only while that week is
     * selected.
     */
    private Integer mMaxDayInLastWeek;
    /**
     * Set only through setmListener, and both button handlers check it for null before calling it.
     */
    NoticeDialogListener mListener;

    public void setmListener(NoticeDialogListener listener) {
        this.mListener = listener;
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param maxWeek
     * @param currentWeek
     * @return A new instance of fragment YBellWeedayPickerDialog.
     */

    public static YBellWeedayPickerDialog newInstance(Integer maxWeek, Integer maxDayInLastWeek, Integer currentWeek, Integer currentDay, NoticeDialogListener mListener) {
        // putInt unboxes each Integer, so a null argument throws here rather than later in
        // onCreateDialog.
        Bundle args = new Bundle();
        args.putInt(ARG_MAX_WEEK, maxWeek);
        args.putInt(ARG_CURRENT_DAY, currentDay);
        args.putInt(ARG_CURRENT_WEEK, currentWeek);
        args.putInt(ARG_MAX_DAY_IN_LAST_WEEK, maxDayInLastWeek);
        YBellWeedayPickerDialog fragment = new YBellWeedayPickerDialog();
        fragment.setArguments(args);
        fragment.setmListener(mListener);

        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mMaxWeek = getArguments().getInt(ARG_MAX_WEEK);
            mCurrentWeek = getArguments().getInt(ARG_CURRENT_WEEK);
            mCurrentDay = getArguments().getInt(ARG_CURRENT_DAY);
            mMaxDayInLastWeek = getArguments().getInt(ARG_MAX_DAY_IN_LAST_WEEK);
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Pass null as the parent view because its going in the dialog layout
        View v = inflater.inflate(R.layout.fragment_ybell_weekday_picker, null);
        final NumberPicker numberPickerWeek = (NumberPicker) v.findViewById(R.id.numberPicker_week);
        final NumberPicker numberPickerDay = (NumberPicker) v.findViewById(R.id.numberPicker_day);

        // date weekdaypicker
        numberPickerWeek.setMinValue(1);
        // Week values run from 1 to mMaxWeek with one label each, so the label array has exactly
        // as many entries as the picker range.
        numberPickerWeek.setMaxValue(mMaxWeek);

        List<String> _week_data = new ArrayList<>();
        for (int i = 1; i <= mMaxWeek; i++)
            _week_data.add(getString(R.string.week_num, i));
        String[] _week_arr = new String[_week_data.size()];
        numberPickerWeek.setDisplayedValues(_week_data.toArray(_week_arr));

        // The starting day range depends on the week shown when the dialog opens. For example,
        // with mMaxWeek 4 and mMaxDayInLastWeek 3, opening in week 4 allows days 0 to 3, and any
        // other week allows 0 to 7.
        Integer daySize;
        // the last week may have fewer days
        if (mCurrentWeek == mMaxWeek) {
            daySize = mMaxDayInLastWeek;
        } else {
            daySize = 7;
        }

        // The labels cover the widest range, 0 (all) through 7. NumberPicker needs at least max -
        // min + 1 labels, so the same eight labels also serve the shorter last week.
        List<String> _day_data = new ArrayList<>();
        _day_data.add(getString(R.string.all));
        for (int i = 1; i <= 7; i++)
            _day_data.add(getString(R.string.day_num, i));

        String[] _day_arr = new String[_day_data.size()];

        numberPickerDay.setMinValue(0);
        numberPickerDay.setMaxValue(daySize);

        numberPickerDay.setDisplayedValues(_day_data.toArray(_day_arr));
        // Re-limits the day picker whenever the user moves the week picker.
        numberPickerWeek.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Entering the last week with mMaxDayInLastWeek 3 and day 5 selected pulls the day
                // back to 3 and sets the maximum to 3. Leaving that week restores the full 0 to 7
                // range.
                if (newVal == mMaxWeek) {
                    if (numberPickerDay.getValue() >= mMaxDayInLastWeek) {
                        numberPickerDay.setValue(mMaxDayInLastWeek);
                    }
                    numberPickerDay.setMaxValue(mMaxDayInLastWeek);
                    numberPickerDay.refreshDrawableState();
                } else {
                    numberPickerDay.setMaxValue(7);
                }
            }
        });

        // Values are set after the ranges. Setting them from code does not fire the week listener,
        // so the first day limit comes from daySize above.
        numberPickerDay.setValue(mCurrentDay);
        numberPickerWeek.setValue(mCurrentWeek);


        // Set the layout for the dialog
        builder.setView(v)
                .setTitle(getString(R.string.choose_a_date))
                // Add action buttons
                .setPositiveButton(getString(R.string.ok).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Day 0 is the all-days entry, so the listener gets a week from 1 to
                            // mMaxWeek and a day from 0 up to the current day maximum.
                            mListener.onDialogPositiveClick(numberPickerWeek.getValue(), numberPickerDay.getValue());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mListener != null) {
                            mListener.onDialogNegativeClick();
                        }
                    }
                });
        return builder.create();
    }


    public interface NoticeDialogListener {
        public void onDialogPositiveClick(Integer week, Integer day);

        public void onDialogNegativeClick();
    }
}
