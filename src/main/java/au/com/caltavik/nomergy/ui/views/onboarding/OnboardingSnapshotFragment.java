/*
 * Collects date of birth, gender, height, weight and unit system during onboarding, and moves them
 * between the on-screen controls, a set of fields and the shared Profile. onStart loads the fields
 * from the profile and pushes them into the views. Click listeners on the gender and unit buttons
 * copy the clicked button's tag into a field and re-highlight the group. The date-of-birth field
 * opens a date picker that writes the chosen date back. readDataFromInput refreshes height and
 * weight from the edit texts; validateInputAndShowError checks every field, and storeDataToProfile
 * copies the fields out, so typed values only count after readDataFromInput has run.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class OnboardingSnapshotFragment extends OnboardingFragment {

    /**
     * Gender buttons; each button's tag holds the gender label that is compared against
     * mCurrentGender to decide which one is selected.
     */
    private static final int[] BUTTON_RES_IDS = {
            R.id.obss_itemobj_male,
            R.id.obss_itemobj_female
    };

    /**
     * Unit-system buttons; their tags are compared against the metrics and imperial strings.
     */
    private static final int[] BUTTON_RES_IDS_MEASURE = {
            R.id.obss_itemobj_metric,
            R.id.obss_itemobj_imperial
    };

    /**
     * INDEXES maps a position in the obus_unit_val array to one of these codes: position 0 gives
     * IDX_METRICS and position 1 gives IDX_IMPERIAL.
     */
    private static final int IDX_METRICS = 1;
    private static final int IDX_IMPERIAL = 2;

    private static final int[] INDEXES = {IDX_METRICS, IDX_IMPERIAL};

    /**
     * Marks that no entry in the unit array matched the profile's unit system.
     */
    static final int IDX_INIT = -1;
    GregorianCalendar calendarBdo;
    /**
     * Null strings and -1 numbers mean "not entered yet"; validation rejects -1 because it is not
     * positive.
     */
    private String mCurrentDob = null;
    private String mCurrentGender = null;
    private float mCurrentHeight = -1f;
    private int mCurrentWeight = -1;
    private String mCurrentMeasureSystem = null;

    // Click listener to handle gender button.
    private final View.OnClickListener mListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the fragment is not resumed are ignored, so state
                    // is only changed while the view is live.
                    if (isResumed()) {
                        mCurrentGender = (String) v.getTag();
                        updateGenderSelections(getView());
                    }
                }
            };

    // Click listener to handle measurement button.
    private final View.OnClickListener mListenerMeasurement =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = getView();
                    if (isResumed() && view != null) {
                        // The clicked button's tag becomes the current unit system, and the
                        // highlight is then refreshed from it.
                        mCurrentMeasureSystem = (String) v.getTag();
                        updateMeasurementSelections(getView());

                        CustomEditText cetHeight = (CustomEditText) view.findViewById(R.id.obss_edit_height);
                        // Metric height allows only whole numbers of up to 3 characters, while
                        // imperial height also accepts a decimal point; both set a weight limit of
                        // 4 characters and switch the unit hint shown beside each field.
                        if (mCurrentMeasureSystem.equals(getString(R.string.metrics))) {
                            Utils.setMaxTextLengthWithExternalHint(view, R.id.obss_edit_height, R.id.obss_text_heighthint, R.string.height_unit, 3);
                            Utils.setMaxTextLengthWithExternalHint(view, R.id.obss_edit_weight, R.id.obss_text_weighthint, R.string.weight_unit, 4);
                            cetHeight.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            Utils.setMaxTextLengthWithExternalHint(view, R.id.obss_edit_height, R.id.obss_text_heighthint, R.string.height_unit_imperial, 3);
                            Utils.setMaxTextLengthWithExternalHint(view, R.id.obss_edit_weight, R.id.obss_text_weighthint, R.string.weight_unit_imperial, 4);
                            cetHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        }
                    }
                }
            };

    // Click listener to show calendar.
    private final View.OnClickListener mDobClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isResumed()) {
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        CustomApplication app = (CustomApplication)getActivity().getApplicationContext();

                        boolean isDarkMode = app.getColorTheme().equals(getString(R.string.dark));

                        // The picker opens on today's date and uses the dark calendar style when
                        // the app theme equals the dark string. Its date-set listener is null
                        // because the OK button below reads the picker directly.
                        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), isDarkMode? R.style.CalenderStyle_Dark: R.style.CalenderStyle, null, year, month, day);

                        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //When clicked "cancel", do nothing.
                            }
                        });

                        // The result is read from the picker only when OK is pressed. Cancel
                        // leaves mCurrentDob and the field unchanged.
                        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            DatePicker datePicker = datePickerDialog.getDatePicker();

                                            if(isResumed()) {

                                                Calendar calendar = Calendar.getInstance();
                                                calendar.set(Calendar.YEAR, datePicker.getYear());
                                                calendar.set(Calendar.MONTH, datePicker.getMonth());
                                                calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

                                                // DatePicker months are zero-based, like Calendar,
                                                // so the values pass straight through with no
                                                // offset.
                                                GregorianCalendar calendarBdo = new GregorianCalendar(datePicker.getYear(),
                                                        datePicker.getMonth(),
                                                        datePicker.getDayOfMonth());
                                                // This first formats the date with DATEFORMAT_DOB.
                                                // When the view exists, it is overwritten below by
                                                // the "dd MMMM yyyy" text shown in the field, and
                                                // that text is what storeDataToProfile later sends.
                                                mCurrentDob = ConversionUtils.getDateInString(Constants.DATEFORMAT_DOB, calendar.getTimeInMillis());
                                                Log.d("mydna", "picker time = " + calendar.getTimeInMillis() + "/" + System.currentTimeMillis() + "/" + mCurrentDob);

                                                View view = getView();
                                                if(view != null) {
                                                    CustomEditText cetDob = (CustomEditText) view.findViewById(R.id.obss_edit_dob);

                                                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
                                                    mCurrentDob = sdf.format(calendarBdo.getTime());
                                                    cetDob.setText(mCurrentDob);
                                                }
                                            }
                                        }
                                    }
                                });

                        datePickerDialog.show();
                    }
                }
            };

    private void updateGenderSelections(View view) {
        if (view != null) {
            // A null gender becomes "" so that no button's tag matches and none is highlighted.
            final String gender = mCurrentGender == null ? "" : mCurrentGender;
            for (int buttonResId : BUTTON_RES_IDS) {
                CustomItem button = (CustomItem) view.findViewById(buttonResId);
                button.setSelected(gender.equals(button.getTag()));
            }
        }
    }


    private void updateMeasurementSelections(View view) {
        if (view != null) {
            // With no unit chosen, the metric button is highlighted by default.
            final String measurement = mCurrentMeasureSystem == null ? getString(R.string.metrics) : mCurrentMeasureSystem;
            for (int buttonResId : BUTTON_RES_IDS_MEASURE) {
                CustomItem button = (CustomItem) view.findViewById(buttonResId);
                button.setSelected(measurement.equals(button.getTag()));
            }
        }
    }

    @Override
    public void readDataFromInput() {
        View view = getView();
        if (view != null) {
            mCurrentHeight = getNumberFromInput(view, R.id.obss_edit_height);
            // Weight is cut to an int, so "72.9" is stored as 72. An empty or unparsable entry
            // stays -1.
            mCurrentWeight = (int) getNumberFromInput(view, R.id.obss_edit_weight);
        }
    }

    @Override
    public boolean validateInputAndShowError() {
        boolean isDataValid = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Each failing field appends its own line under the "required" header, so a single
            // toast lists every problem found.
            String prompt = getString(R.string.err_fields_required) + "\n";

            // Validate the date of birth. At least user should be born before today.
            isDataValid = validateDob();
            if (!isDataValid) {
                prompt = prompt + getString(R.string.date_of_birth) + "\n";
            }

            // Validate the gender.
            if (TextUtils.isEmpty(mCurrentGender)) {
                prompt = prompt + getString(R.string.gender) + "\n";
                isDataValid = false;
            }

            // The unit system picks both the upper limits and the error text. For imperial, the
            // limits are in feet and pounds.
            boolean isMetrics = Utils.isMetrics(getResources(), mCurrentMeasureSystem);

            float highestPossibleHeight = isMetrics ? ApiConstants.VAL_MAX_HEIGHT : ApiConstants.VAL_MAX_HEIGHT_FT; //feet for imperial
            int highestPossibleWeight = isMetrics ? ApiConstants.VAL_MAX_WEIGHT : ApiConstants.VAL_MAX_WEIGHT_LB; //pounds for imperial
            int heighUomResId = isMetrics ? R.string.err_obss_height : R.string.err_obss_height_ft;
            int weighUomResId = isMetrics ? R.string.err_obss_weight : R.string.err_obss_weight_lb;

            // Height and weight must be positive and within the limits of the unit system.
            if (mCurrentHeight <= 0f || mCurrentHeight > highestPossibleHeight) {
                prompt = prompt + getString(heighUomResId) + "\n";
                isDataValid = false;
            }

            if (mCurrentWeight <= 0 || mCurrentWeight > highestPossibleWeight) {
                prompt = prompt + getString(weighUomResId) + "\n";
                isDataValid = false;
            }

            if (!isDataValid) {
                Toast.makeText(activity, prompt, Toast.LENGTH_LONG).show();
            }
        }
        return isDataValid;
    }

    /**
     * Accepts a birth date only if it falls on a day before today. Today's start time must compare
     * later than the parsed date, and the two must not be on the same calendar day, so today and
     * future dates are both rejected.
     */
    private boolean validateDob() {
        Date now = new Date();
        Calendar calNow = new GregorianCalendar();
        calNow.setTime(Utils.getTodayStartTime());

        Date old = Utils.getDateFromString(mCurrentDob);
        Calendar calOld = new GregorianCalendar();
        calOld.setTime(old);

        // Today's start time should be later than the old time, otherwise we suppose the user
        // is born in future
        int diff = calNow.compareTo(calOld);
        return diff > 0 && !Utils.isSameDay(calNow, calOld);
    }

    /**
     * Returns the field's text as a float, or -1 when the field is empty or the text cannot be
     * parsed. For example, "5.9" gives 5.9 and "abc" gives -1.
     */
    private float getNumberFromInput(@NonNull View view, int editTextViewId) {
        float result = -1f;
        try {
            CustomEditText editText = (CustomEditText) view.findViewById(editTextViewId);
            String value = editText.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            // Ignore and return -1.
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. The fragment's listeners are
        // then wired to both button groups.
        View view = inflater.inflate(R.layout.fragment_onboarding_snapshot, container, false);
        for (int buttonResId : BUTTON_RES_IDS) {
            view.findViewById(buttonResId).setOnClickListener(mListener);
        }

        for (int buttonResId : BUTTON_RES_IDS_MEASURE) {
            view.findViewById(buttonResId).setOnClickListener(mListenerMeasurement);
        }

        // Register the click listener for date of birth view.
        view.findViewById(R.id.obss_edit_dob).setOnClickListener(mDobClickListener);

        return view;
    }

    @Override
    protected void setViewColor(@NonNull View view) {
        // No color need to be set for this time.
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // The date is stored in whatever string form mCurrentDob currently holds.
        profile.setBirthDate(mCurrentDob);
        profile.setWeight(mCurrentWeight);
        profile.setHeight(mCurrentHeight);
        // Pick the information from the string array and store to profile directly.
        profile.setGender(Utils.mapServerUIValue(getResources(), mCurrentGender,
                R.array.obss_gender, R.array.obss_gender_val));

            // The unit is cleared first, so a system that matches neither string leaves it null.
            // Position 0 of the array is the metric value and position 1 is the imperial value.
            profile.setUnitsSystem(null);
            String[] arrUnit = getResources().getStringArray(R.array.obus_unit_val);
            if(getString(R.string.metrics).equals(mCurrentMeasureSystem))
                profile.setUnitsSystem(arrUnit[0]);
            if(getString(R.string.imperial).equals(mCurrentMeasureSystem))
                profile.setUnitsSystem(arrUnit[1]);
    }

    /**
     * Overwrites every field from the profile, so selections that were never stored are replaced
     * each time it runs. An empty birth date defaults to today's date in DATEFORMAT_DOB format.
     * Missing height or weight becomes -1. The unit system is found by matching the profile's
     * value against obus_unit_val.
     */
    private void retrieveInputFromProfile() {
        Profile profile = getProfile();
        if (profile != null) {

            mCurrentDob = profile.getBirthDate();
            if (TextUtils.isEmpty(mCurrentDob)) {
                mCurrentDob = ConversionUtils.getDateInString(Constants.DATEFORMAT_DOB, System.currentTimeMillis());
            }
            mCurrentGender = Utils.mapServerUIValue(getResources(),
                    profile.getGender(), R.array.obss_gender_val, R.array.obss_gender);
            mCurrentHeight = profile.getHeight() == null ? -1f : profile.getHeight().floatValue();
            mCurrentWeight = profile.getWeight() == null ? -1 : profile.getWeight().intValue();
            String[] arrUnit = getResources().getStringArray(R.array.obus_unit_val);
            int indexToUse = IDX_INIT;
            for (int i = 0; i < arrUnit.length; ++i) {
                String unit = arrUnit[i];
                if (unit.equals(profile.getUnitsSystem())) {
                    indexToUse = INDEXES[i];
                    break;
                }
            }
            // Every case other than an imperial match falls back to metrics, including no match at
            // all.
            if(indexToUse== IDX_INIT){
                mCurrentMeasureSystem = getString(R.string.metrics);
            }
            else if(indexToUse== IDX_METRICS){
                mCurrentMeasureSystem = getString(R.string.metrics);
            }
            else if(indexToUse == IDX_IMPERIAL){
                mCurrentMeasureSystem = getString(R.string.imperial);
            }else{
                //not mapped
                mCurrentMeasureSystem = getString(R.string.metrics);
            }

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStart() {
        super.onStart();
        // The fields must be loaded before the views below are filled from them.
        retrieveInputFromProfile();
        View view = getView();
        CustomEditText cetDob = (CustomEditText) view.findViewById(R.id.obss_edit_dob);
        cetDob.setText(mCurrentDob);

        updateGenderSelections(view);
        updateMeasurementSelections(view);

        getProfile();

        CustomEditText cet = (CustomEditText) view.findViewById(R.id.obss_edit_height);
        // Only the imperial case changes the height field here. setRawInputType keeps a
        // decimal-number keyboard while the input type is set as plain text, and the imperial
        // hints and length limits are applied.
        if(!mCurrentMeasureSystem.equals(getString(R.string.metrics))){
            cet.setInputType(InputType.TYPE_CLASS_TEXT);
            cet.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            Utils.setMaxTextLengthWithExternalHint(view, R.id.obss_edit_height, R.id.obss_text_heighthint, R.string.height_unit_imperial, 3);
            Utils.setMaxTextLengthWithExternalHint(view, R.id.obss_edit_weight, R.id.obss_text_weighthint, R.string.weight_unit_imperial, 4);
        }

        // The -1 sentinel leaves the field blank. Otherwise the float is printed as text, for
        // example 5.5 becomes "5.5".
        if (mCurrentHeight >= 0) {
            cet.setText("" + mCurrentHeight);
        }

        cet = (CustomEditText) view.findViewById(R.id.obss_edit_weight);
        if (mCurrentWeight >= 0) {
            cet.setText("" + mCurrentWeight);
        }

    }

    /**
     * The label resource for this step's next button.
     */
    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }
}
