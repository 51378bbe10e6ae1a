/*
 * Collects four onboarding numbers from three picker fields and one typed field: exercise minutes,
 * sleep, stress rating and meals prepared. onStart fills the fields from the profile and gives
 * each picker a single-select popup. readDataFromInput parses the shown text into the Integer
 * fields, and storeDataToProfile copies those fields onto a profile. The highest picker choice is
 * shown with a "+" ("360+", "10+") but stored as the bare number, so the mapping in onStart and in
 * readDataFromInput must stay mirror images of each other.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.viewmodels.PopupPickupSingleSelectFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;

public class OnboardingBalanceFragment extends OnboardingFragment {

    /**
     * These stay null until readDataFromInput parses a non-empty field, and a field left empty
     * keeps its earlier value rather than being reset.
     */
    private Integer mMinExercise,mMinSleep, mMinStress, mMealNum;
    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // Copies whatever readDataFromInput last parsed, nulls included, so calling this before
        // any read writes null into all four profile fields; the stress value goes to the
        // profile's rate_stress field.
        profile.setMin_exercise(mMinExercise);
        profile.setMin_sleep(mMinSleep);
        profile.setRate_stress(mMinStress);
        profile.setMeals_prepared(mMealNum);
    }

    @Override
    public void readDataFromInput() {
        // With no view (before onCreateView or after the view is destroyed) nothing is read and
        // the fields keep their previous values.
        View v = getView();
        if (v != null) {
            final CustomSpinnerView editMinExercise = v.findViewById(R.id.spinnerView_min_exercise);
            if (!TextUtils.isEmpty(editMinExercise.getText().toString())) {
                String item = editMinExercise.getText().toString();
                // "360+" is the top picker option and cannot be parsed, so it is cut back to 360,
                // the value that onStart turns back into "360+".
                if(item.equals("360+")){
                    item = "360";
                }
                // Integer.valueOf throws NumberFormatException on non-numeric text; after the
                // mapping above, every picker option is a plain number.
                mMinExercise = Integer.valueOf(item);
            }
            final CustomSpinnerView editMinSleep = v.findViewById(R.id.spinnerView_min_sleep);
            if (!TextUtils.isEmpty(editMinSleep.getText().toString())) {
                String item =  editMinSleep.getText().toString();
                // Same suffix mapping as for exercise: "10+" is stored as 10.
                if(item.equals("10+")){
                    item = "10";
                }
                mMinSleep = Integer.valueOf(item);
            }
            final CustomSpinnerView editMinStress = v.findViewById(R.id.spinnerView_min_stress);
            if (!TextUtils.isEmpty(editMinStress.getText().toString())) {
                String item = editMinStress.getText().toString();
                // The stress picker uses the same 0 to "10+" scale as sleep, so the same mapping
                // applies.
                if(item.equals("10+")){
                    item = "10";
                }
                mMinStress = Integer.valueOf(item);
            }
            final CustomEditText editMealNum = (CustomEditText)v.findViewById(R.id.edit_meal_number);
            if(!TextUtils.isEmpty(editMealNum.getText().toString())){
                // Unlike the pickers, the typed meal count gets no suffix mapping and is parsed
                // exactly as entered.
                mMealNum = Integer.valueOf(editMealNum.getText().toString());
            }
        }

    }

    @Override
    public boolean validateInputAndShowError() {
        Log.d("applog", "validateInputAndShowError:" + this.getClass().getName());
        View v = getView();
        if (v != null) {
            String minExercise = ((CustomSpinnerView) v.findViewById(R.id.spinnerView_min_exercise)).getText().toString();
            String minSleep = ((CustomSpinnerView) v.findViewById(R.id.spinnerView_min_sleep)).getText().toString();
            String minStress = ((CustomSpinnerView) v.findViewById(R.id.spinnerView_min_stress)).getText().toString();
            String minMeal = ((CustomEditText) v.findViewById(R.id.edit_meal_number)).getText().toString();
            // Fields are checked in a fixed order and only the first empty one produces a toast,
            // so a user sees one message per attempt.
            if (TextUtils.isEmpty(minExercise)) {
                Toast.makeText(getContext(), R.string.err_exercise_mandatory, Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(minSleep)) {
                Toast.makeText(getContext(), R.string.err_sleep_mandatory, Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(minStress)) {
                Toast.makeText(getContext(), R.string.err_stress_mandatory, Toast.LENGTH_LONG).show();
                return false;
            }else if (TextUtils.isEmpty(minMeal)){
                Toast.makeText(getContext(), R.string.err_meal_mandatory, Toast.LENGTH_LONG).show();
                return false;
            }

        }
        // Also reached when there is no view, so validation passes without checking anything in
        // that case.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No listeners are attached here, because onStart wires the pickers once the view exists.
        return inflater.inflate(R.layout.fragment_onboarding_balance_options, container, false);
    }

    /**
     * Leaves the inflated view colours unchanged.
     */
    @Override
    protected void setViewColor(@NonNull View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // With no profile, the fields keep their inflated state and the pickers get no click
        // listeners.
        Profile myDna = getProfile();
        if (myDna != null) {
            final View v = getView();
            if (v != null) {
                String minExercise = "";
                final CustomSpinnerView editMinExercise = (CustomSpinnerView) v.findViewById(R.id.spinnerView_min_exercise);
                // A null profile value becomes an empty field, which validateInputAndShowError
                // then reports as missing.
                if (myDna.getMin_exercise() != null) minExercise = String.valueOf(myDna.getMin_exercise());
                // Reverse of the parse mapping: a stored 360 is shown as "360+" so it matches the
                // picker's last option.
                if(minExercise.equals("360")){
                    minExercise = "360+";
                }
                editMinExercise.setText(minExercise);
                String minSleep = "";
                if (myDna.getMin_sleep() != null) minSleep = String.valueOf(myDna.getMin_sleep());
                if(minSleep.equals("10")){
                    minSleep = "10+";
                }
                final CustomSpinnerView editMinSleep = (CustomSpinnerView) v.findViewById(R.id.spinnerView_min_sleep);
                editMinSleep.setText(minSleep);
                String minStress = "";
                if (myDna.getRate_stress() != null) minStress = String.valueOf(myDna.getRate_stress());
                if(minStress.equals("10")){
                    minStress = "10+";
                }
                final CustomSpinnerView editMinStress = (CustomSpinnerView) v.findViewById(R.id.spinnerView_min_stress);
                editMinStress.setText(minStress);

                String mealNum = "";
                if (myDna.getMeals_prepared() != null) mealNum = String.valueOf(myDna.getMeals_prepared());
                final CustomEditText editMeal = (CustomEditText) v.findViewById(R.id.edit_meal_number);
                // The meal count is shown as a plain number with no "+" form.
                editMeal.setText(mealNum);

                //set right icon
                Drawable selDrawable = Utils.getDrawable(getContext(), R.drawable.cell_left_arrow, ColorUtils.getSelectedColor(getContext()));
                // One arrow tinted in the selected colour and rotated 270 degrees is shared as the
                // right-hand icon of all three pickers.
                Drawable rotateDrawable = Utils.getRotateDrawable(selDrawable, 270f);
                editMinExercise.setCompoundDrawablesWithIntrinsicBounds(null, null, rotateDrawable, null);
                editMinSleep.setCompoundDrawablesWithIntrinsicBounds(null, null, rotateDrawable, null);
                editMinStress.setCompoundDrawablesWithIntrinsicBounds(null, null, rotateDrawable, null);
                // Exercise options run from 0 to 360 in steps of 30, while sleep and stress run 0
                // to 10; each last entry carries the "+" that readDataFromInput strips.
                final String[] min_exe = new String[]{"0","30","60", "90", "120", "150", "180", "210","240", "270","300","330", "360+"};
                final String[] min_sleep = new String[]{"0","1","2", "3", "4", "5", "6", "7","8", "9","10+"};
                final String[] min_stress = new String[]{"0","1","2", "3", "4", "5", "6", "7","8", "9","10+"};
                // Each picker opens a popup, and the chosen string is written straight into the
                // field, where readDataFromInput later parses it.
                editMinExercise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupPickupSingleSelectFragment.newInstance(null, min_exe, new PopupPickupSingleSelectFragment.SingleChoiceDialogClickItemListener() {
                            @Override
                            public void onSelectItem(int selectedItem, String item) {
                                editMinExercise.setText(item);
                            }
                        }).show(getChildFragmentManager(), "meal type");
                    }
                });

                editMinSleep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupPickupSingleSelectFragment.newInstance(null, min_sleep, new PopupPickupSingleSelectFragment.SingleChoiceDialogClickItemListener() {
                            @Override
                            public void onSelectItem(int selectedItem, String item) {
                                editMinSleep.setText(item);
                            }
                        }).show(getChildFragmentManager(), "meal type");
                    }
                });

                editMinStress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupPickupSingleSelectFragment.newInstance(null, min_stress, new PopupPickupSingleSelectFragment.SingleChoiceDialogClickItemListener() {
                            @Override
                            public void onSelectItem(int selectedItem, String item) {
                                editMinStress.setText(item);
                            }
                        }).show(getChildFragmentManager(), "meal type");
                    }
                });

            }
        }
    }

    @Override
    protected int getNextStepButtonString() {
        // Uses the plain next label because this step is mandatory.
        return R.string.onboarding_next;
    }
}
