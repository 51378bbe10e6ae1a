package au.com.caltavik.nomergy.ui.mydna.onboarding;

import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingSnapBinding;
import au.com.caltavik.nomergy.ui.mydna.general.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Onboarding step for date of birth, gender, unit system, height and weight. Valid values are
 * written to the shared profile and the activity level step opens.
 */
public class DnaOnboardingSnapshotFragment extends DnaOnboardingFragment implements DatePickerDialog.OnDateSetListener {

    FragmentMydnaOnboardingSnapBinding mBinding;
    /**
     * Kept in the "dd MMMM yyyy" form that DatePickerFragment parses and the field shows.
     */
    private String mDob;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = (FragmentMydnaOnboardingSnapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mydna_onboarding_snap, parent, false);

        // Each tag is the value saved in the profile. Gender values follow the button order male,
        // female in obss_gender_val; obus_unit_val lists metric first, then imperial.
        String[] genders = getResources().getStringArray(R.array.obss_gender_val);
        mBinding.radioButtonMale.setTag(genders[0]);
        mBinding.radioButtonFemale.setTag(genders[1]);
        String[] units = getResources().getStringArray(R.array.obus_unit_val);
        mBinding.radioButtonMetric.setTag(units[0]);
        mBinding.radioButtonImperial.setTag(units[1]);

        mBinding.radiogroupUnits.setOnCheckedChangeListener((group, checkedId) -> updateUnitLabels());

        mBinding.tvDob.setOnClickListener(view -> {
            // The picker opens on the shown date, or on today when none is set yet.
            Date shown = Utils.getDateFromString(mDob);
            String current = new SimpleDateFormat("dd MMMM yyyy").format(shown != null ? shown : new Date());
            DatePickerFragment.newInstance(current, this).show(getChildFragmentManager(), "dob");
        });

        mBinding.buttonNext.setOnClickListener(view -> {
            Float height = getNumberFromInput(mBinding.etHeight);
            Float weight = getNumberFromInput(mBinding.etWeight);
            if (!validateInputAndShowError(height, weight)) {
                return;
            }

            mOnboardingViewModel.setBirthday(mDob);
            mOnboardingViewModel.setGender((String) mBinding.getRoot().findViewById(mBinding.radiogroupGender.getCheckedRadioButtonId()).getTag());
            mOnboardingViewModel.setMetricSystem((String) mBinding.getRoot().findViewById(mBinding.radiogroupUnits.getCheckedRadioButtonId()).getTag());
            mOnboardingViewModel.setHeight(height);
            // Weight is kept in whole units: 70.9 becomes 70.
            mOnboardingViewModel.setWeight(weight.intValue());

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, new DnaOnboardingActiviteLevelFragment()).addToBackStack(null).commit();
        });

        return mBinding.getRoot();
    }

    /**
     * The date picker reports here, also when it was recreated without its listener.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        mDob = new SimpleDateFormat("dd MMMM yyyy").format(new GregorianCalendar(year, month, dayOfMonth).getTime());
        mBinding.tvDob.setText(mDob);
    }

    private boolean isMetrics() {
        return mBinding.radiogroupUnits.getCheckedRadioButtonId() != R.id.radioButton_imperial;
    }

    private void updateUnitLabels() {
        boolean isMetrics = isMetrics();
        mBinding.tvHeightUnit.setText(isMetrics ? R.string.height_unit : R.string.height_unit_imperial);
        mBinding.tvWeightUnit.setText(isMetrics ? R.string.weight_unit : R.string.weight_unit_imperial);
    }

    /**
     * Returns null for an empty or non-numeric field.
     */
    private Float getNumberFromInput(EditText editText) {
        try {
            String value = editText.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                return Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            // Ignore and return null.
        }
        return null;
    }

    /**
     * Collects every failing field into one toast. Limits per system: metric is up to 300 cm and
     * 500 kg; imperial is up to 9 ft and 1102 lb.
     */
    private boolean validateInputAndShowError(Float height, Float weight) {
        boolean isDataValid = true;
        String prompt = getString(R.string.err_fields_required) + "\n";

        // The birth date must fall before the start of today.
        Date dob = Utils.getDateFromString(mDob);
        if (dob == null || !dob.before(Utils.getTodayStartTime())) {
            prompt = prompt + getString(R.string.date_of_birth) + "\n";
            isDataValid = false;
        }

        if (mBinding.radiogroupGender.getCheckedRadioButtonId() == -1) {
            prompt = prompt + getString(R.string.gender) + "\n";
            isDataValid = false;
        }

        boolean isMetrics = isMetrics();
        float highestPossibleHeight = isMetrics ? ApiConstants.VAL_MAX_HEIGHT : ApiConstants.VAL_MAX_HEIGHT_FT;
        float highestPossibleWeight = isMetrics ? ApiConstants.VAL_MAX_WEIGHT : ApiConstants.VAL_MAX_WEIGHT_LB;
        if (height == null || height <= 0f || height > highestPossibleHeight) {
            prompt = prompt + getString(isMetrics ? R.string.err_obss_height : R.string.err_obss_height_ft) + "\n";
            isDataValid = false;
        }
        if (weight == null || weight < 1f || weight > highestPossibleWeight) {
            prompt = prompt + getString(isMetrics ? R.string.err_obss_weight : R.string.err_obss_weight_lb) + "\n";
            isDataValid = false;
        }

        if (!isDataValid) {
            Toast.makeText(getActivity(), prompt, Toast.LENGTH_LONG).show();
        }
        return isDataValid;
    }

    @Override
    void subscription() {
        // update UI from the onboarding profile
        mOnboardingViewModel.getmLiveDnaOnBoardingProfile().observe(this, new Observer<Profile>() {
            @Override
            public void onChanged(@Nullable Profile profile) {
                if (profile != null) {
                    mDob = profile.getBirthDate();
                    mBinding.tvDob.setText(mDob);

                    if (profile.getGender() != null) {
                        if (profile.getGender().equals(mBinding.radioButtonMale.getTag())) {
                            mBinding.radioButtonMale.setChecked(true);
                        } else if (profile.getGender().equals(mBinding.radioButtonFemale.getTag())) {
                            mBinding.radioButtonFemale.setChecked(true);
                        }
                    }

                    // Any unit system other than imperial, including none, shows metric.
                    if (mBinding.radioButtonImperial.getTag().equals(profile.getUnitsSystem())) {
                        mBinding.radioButtonImperial.setChecked(true);
                    } else {
                        mBinding.radioButtonMetric.setChecked(true);
                    }
                    updateUnitLabels();

                    mBinding.etHeight.setText(Utils.trimTextEmpty(profile.getHeight()));
                    mBinding.etWeight.setText(Utils.trimTextEmpty(profile.getWeight()));
                }
            }
        });
    }
}
