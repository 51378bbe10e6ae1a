/*
 * Shows a DatePickerDialog that opens on a date given as text and hands the picked date to an
 * OnDateSetListener. newInstance parses the text, stores it as a Calendar in the fragment
 * arguments and keeps the listener in a field. onCreateDialog reads the Calendar back, or uses the
 * current date when there are no arguments, and builds the dialog from its year, month and day.
 */
package au.com.caltavik.nomergy.ui.mydna.general;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DatePickerFragment extends DialogFragment {

    public static String MOVE_IN_DATE_KEY  = "start_data";
    private DatePickerDialog.OnDateSetListener onDateSetListener;

    public static DatePickerFragment newInstance(String currentDate, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerFragment dpf = new DatePickerFragment();
        dpf.setOnDateSetListener(onDateSetListener);
        Calendar calendar= Calendar.getInstance();
        // The text must be a day, a full month name in the formatter's default locale, then a
        // four-digit year. parseDateTime throws IllegalArgumentException on any other form, so
        // newInstance fails before a fragment is returned.
        DateTimeFormatter pattern = DateTimeFormat.forPattern("dd MMMM yyyy");
        DateTime dt = pattern.parseDateTime(currentDate);
        // Calendar months are zero-based
        calendar.set(dt.getYear(), dt.getMonthOfYear() - 1, dt.getDayOfMonth());

        Bundle args = new Bundle();
        args.putSerializable(MOVE_IN_DATE_KEY, calendar);
        dpf.setArguments(args);

        return dpf;
    }

    private void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener){
        this.onDateSetListener = onDateSetListener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar c = null;

        if(getArguments()!=null){
            c = (Calendar) getArguments().getSerializable(MOVE_IN_DATE_KEY);
        }
        else{
            c = Calendar.getInstance();
        }

        int year = c.get(Calendar.YEAR);
        // MONTH is zero-based here, which is the form DatePickerDialog expects, so no adjustment
        // is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // After recreation by the framework the listener field is empty, so the host fragment,
        // which showed the picker, takes the date.
        DatePickerDialog.OnDateSetListener listener = onDateSetListener;
        if (listener == null && getParentFragment() instanceof DatePickerDialog.OnDateSetListener) {
            listener = (DatePickerDialog.OnDateSetListener) getParentFragment();
        }
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), listener,  year, month, day);
    }
}
