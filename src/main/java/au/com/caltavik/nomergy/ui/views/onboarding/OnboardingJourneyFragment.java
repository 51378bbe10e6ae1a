/*
 * Lets the user choose one nutrition path and one fitness path from two radio groups and stores
 * each as a numeric goal id in the Profile. onCreateView tags each radio button with the id it
 * stands for, onStart checks the buttons that match the Profile's ids, and readDataFromInput reads
 * the tags of the checked buttons back. Saving copies the two ids straight into the Profile, and
 * validation always passes.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingJourneyFragment extends OnboardingFragment {
    private static final int INDEXES[] = {1, 2, 3, 4};
    private Integer mFitnessId;
    private Integer mNutritionId;

    protected int getValidationErrorResId() {
        return R.string.err_obj_mandatory;
    }

    @Override
    public void readDataFromInput() {
        RadioGroup group = (RadioGroup) getView().findViewById(R.id.radiogroup_nutrition);
        // The checked button's id locates the view whose Integer tag is read, so each group needs
        // a checked button and every button needs the tag set in onCreateView.
        mNutritionId =  (Integer)getView().findViewById(group.getCheckedRadioButtonId()).getTag();
        RadioGroup group1 = (RadioGroup) getView().findViewById(R.id.radiogroup_fitness);
        mFitnessId =  (Integer)getView().findViewById(group1.getCheckedRadioButtonId()).getTag();
    }

    @Override
    protected void setViewColor(@NonNull View view) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_journey, container, false);
        // Nutrition buttons carry ids 4 and 5 and fitness buttons carry 1 to 3; these tags are the
        // values saved, and the switch cases in onStart must use the same numbers.
        v.findViewById(R.id.radioButton1_1).setTag(4);
        v.findViewById(R.id.radioButton1_2).setTag(5);
        v.findViewById(R.id.radioButton2_1).setTag(1);
        v.findViewById(R.id.radioButton2_2).setTag(2);
        v.findViewById(R.id.radioButton2_3).setTag(3);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Profile profile = getProfile();
        if (profile != null) {
            mFitnessId = profile.getFitness_goal_id();
            mNutritionId = profile.getNutrition_goal_id();
            // Buttons are checked only when both ids are set; if either is missing, both groups
            // keep their layout defaults.
            if (mFitnessId != null && mNutritionId != null) {
                // For example, fitness 2 and nutrition 5 check radioButton2_2 and radioButton1_2,
                // and a later read returns tags 2 and 5 unchanged.
                switch (mFitnessId) {
                    case 1:
                        ((RadioButton)getView().findViewById(R.id.radioButton2_1)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton)getView().findViewById(R.id.radioButton2_2)).setChecked(true);
                        break;
                    case 3:
                        ((RadioButton)getView().findViewById(R.id.radioButton2_3)).setChecked(true);
                        break;
                    // Any other fitness id falls back to the first fitness button, so a stored 7
                    // is read back and saved as 1.
                    default:
                        ((RadioButton)getView().findViewById(R.id.radioButton2_1)).setChecked(true);
                        break;
                }
                switch (mNutritionId) {
                    case 4:
                        ((RadioButton)getView().findViewById(R.id.radioButton1_1)).setChecked(true);
                        break;
                    case 5:
                        ((RadioButton)getView().findViewById(R.id.radioButton1_2)).setChecked(true);
                        break;
                    // Unknown nutrition ids likewise fall back to the first nutrition button,
                    // whose tag is 4.
                    default:
                        ((RadioButton)getView().findViewById(R.id.radioButton1_1)).setChecked(true);
                        break;
                }
            }
        }
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // Ids are copied unchanged, including null when nothing has been read or loaded.
        profile.setNutrition_goal_id(mNutritionId);
        profile.setFitness_goal_id(mFitnessId);

    }

    @Override
    public boolean validateInputAndShowError() {
        return true;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }
}
