/*
 * Onboarding step for goals, shown with the back button hidden. It asks for a nutrition goal (tags
 * 4 and 5) and a fitness goal (tags 1 to 3), showing only the groups that fit the user type from
 * CustomApplication. Next validates each required group and stores its tag in the shared profile,
 * then moves to the snapshot step. The observer maps stored ids back to buttons when the view is
 * built or returned to.
 */
package au.com.caltavik.nomergy.ui.mydna.onboarding;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingJourneyBinding;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.models.CustomApplication;

public class DnaOnboardingJourneyFragment extends DnaOnboardingFragment {

    FragmentMydnaOnboardingJourneyBinding mBinding;

    /**
     * Overrides the base default of true, so this step hides the back button.
     */
    @Override
    protected Boolean isShowBackButton() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = (FragmentMydnaOnboardingJourneyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mydna_onboarding_journey, parent, false);

        // These tags are the goal ids written to the profile. They must match the observer below
        // and the defaults that DnaOnboardingIntensityFragment fills in (nutrition 4, fitness 1).
        mBinding.radioButton11.setTag(4);
        mBinding.radioButton12.setTag(5);
        mBinding.radioButton21.setTag(1);
        mBinding.radioButton22.setTag(2);
        mBinding.radioButton23.setTag(3);

        mBinding.buttonNext.setOnClickListener(view -> {
            TypeUser typeUser = ((CustomApplication) getActivity().getApplication()).getUserType();
            // validate nutrition
            Integer nutritionCheckedId = mBinding.radiogroupNutrition.getCheckedRadioButtonId();
            // Standard needs both groups and each single-goal type needs only its own; any other
            // type skips both checks and stores nothing.
            if (typeUser == TypeUser.Nutrition_Only || typeUser == TypeUser.Standard) {
                if (nutritionCheckedId == -1) {
                    Toast.makeText(getActivity(), R.string.err_please_select, Toast.LENGTH_LONG).show();
                    return;
                }
                Integer tagId = (Integer) mBinding.getRoot().findViewById(nutritionCheckedId).getTag();
                // Written before the fitness check, so a Standard user who picked only a nutrition
                // goal keeps it stored after the warning.
                mOnboardingViewModel.setNutritionGoalID(tagId);
            }

            // validate fitness
            Integer fitCheckedId = mBinding.radiogroupFitness.getCheckedRadioButtonId();
            if (typeUser == TypeUser.Fitness_Only || typeUser == TypeUser.Standard) {
                if (fitCheckedId == -1) {
                    Toast.makeText(getActivity(), R.string.err_please_select, Toast.LENGTH_LONG).show();
                    return;
                }
                Integer tagId = (Integer) mBinding.getRoot().findViewById(fitCheckedId).getTag();
                mOnboardingViewModel.setFitnessGoalID(tagId);
            }


            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Added to the back stack so Back returns here, where the observer re-checks the saved
            // goals.
            fragmentManager.beginTransaction().replace(R.id.container, new DnaOnboardingSnapshotFragment()).addToBackStack(null).commit();
        });

        // regarding TypeUser setup UI
        TypeUser typeUser = ((CustomApplication) getActivity().getApplication()).getUserType();
        // Hides the group that does not apply; its goal stays unset here and is defaulted only
        // when the profile is sent.
        if (typeUser == TypeUser.Fitness_Only) {
            mBinding.tvNutritionGoal.setVisibility(View.GONE);
            mBinding.tvNutritionGoalDes.setVisibility(View.GONE);
            mBinding.radiogroupNutrition.setVisibility(View.GONE);

            mBinding.tvTitle.setText(R.string.txt_let_set_your_goal);
            mBinding.tvNoteDescription.setText(R.string.txt_onboarding_screen_description_fitness_only);
        } else if (typeUser == TypeUser.Nutrition_Only) {
            mBinding.tvFitnessGoal.setVisibility(View.GONE);
            mBinding.tvFitnessGoalDes.setVisibility(View.GONE);
            mBinding.radiogroupFitness.setVisibility(View.GONE);

            mBinding.tvTitle.setText(R.string.txt_let_set_your_goal);
            mBinding.tvNoteDescription.setText(R.string.obss_caption_nutrition_only);
        } else {

            // Standard and any other type see both groups with the plural title.
            mBinding.tvTitle.setText(R.string.txt_let_set_your_goal_plural);
            mBinding.tvNoteDescription.setText(R.string.txt_onboarding_screen_description_standard);
        }

        return mBinding.getRoot();
    }

    @Override
    void subscription() {
        // update UI from the onboarding profile
        mOnboardingViewModel.getmLiveDnaOnBoardingProfile().observe(this, new Observer<Profile>() {
            @Override
            public void onChanged(@Nullable Profile profile) {
                if (profile != null) {
                    if (profile.getNutrition_goal_id() != null) {
                        // Any nutrition id other than 4, such as the tag 5, checks radioButton12.
                        if (profile.getNutrition_goal_id() == 4) {
                            mBinding.radioButton11.setChecked(true);
                        } else {
                            mBinding.radioButton12.setChecked(true);
                        }
                    }
                    if (profile.getFitness_goal_id() != null) {
                        // 1 and 2 map to their own buttons; any other id, such as tag 3, checks
                        // radioButton23.
                        if (profile.getFitness_goal_id() == 1) {
                            mBinding.radioButton21.setChecked(true);
                        } else if (profile.getFitness_goal_id() == 2) {
                            mBinding.radioButton22.setChecked(true);
                        } else {
                            mBinding.radioButton23.setChecked(true);
                        }
                    }
                }
            }
        });
    }
}
