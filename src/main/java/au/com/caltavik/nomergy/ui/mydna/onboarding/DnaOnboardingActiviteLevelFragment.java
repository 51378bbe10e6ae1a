/*
 * Onboarding step that asks for an activity level. Four radio buttons carry the values 1 to 4 as
 * view tags. Next writes the chosen tag into the shared onboarding profile and then replaces this
 * step with the intensity step. The profile observer runs the same mapping in reverse, so a level
 * already stored in the profile shows as checked when the view is built or returned to.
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
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingActiveLevelBinding;

public class DnaOnboardingActiviteLevelFragment extends DnaOnboardingFragment {

    FragmentMydnaOnboardingActiveLevelBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = (FragmentMydnaOnboardingActiveLevelBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mydna_onboarding_active_level, parent, false);

        // The tags are the values stored as the activity level, and the observer below must use
        // the same mapping: for example, tag 3 on radioButton3 is saved as 3, and a stored 3
        // checks radioButton3.
        mBinding.radioButton1.setTag(1);
        mBinding.radioButton2.setTag(2);
        mBinding.radioButton3.setTag(3);
        mBinding.radioButton4.setTag(4);

        mBinding.buttonNext.setOnClickListener(view -> {
            Integer checkedId = mBinding.radiogroupActive.getCheckedRadioButtonId();
            // The RadioGroup reports -1 when no button is checked, so Next only warns until a
            // choice is made.
            if (checkedId == -1) {
                Toast.makeText(getActivity(), R.string.err_please_select, Toast.LENGTH_LONG).show();
                return;
            }
            // The checked view's id is turned back into its tag through the root view, and the tag
            // is the value that gets stored.
            Integer tagId = (Integer) mBinding.getRoot().findViewById(checkedId).getTag();

            mOnboardingViewModel.setActiveLevel(tagId);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Added to the back stack so Back returns to this step, where the observer restores
            // the stored choice.
            fragmentManager.beginTransaction().replace(R.id.container, new DnaOnboardingIntensityFragment()).addToBackStack(null).commit();
        });

        return mBinding.getRoot();
    }

    @Override
    void subscription() {
        mOnboardingViewModel.getmLiveDnaOnBoardingProfile().observe(this, new Observer<Profile>() {
            @Override
            public void onChanged(@Nullable Profile profile) {
                // Values outside 1 to 4 match no case and leave the group unchanged.
                if(profile!=null && profile.getActivityLevelId()!=null){
                    switch (profile.getActivityLevelId()) {
                        case 1: {
                            mBinding.radioButton1.setChecked(true);
                            break;
                        }
                        case 2: {
                            mBinding.radioButton2.setChecked(true);
                            break;
                        }
                        case 3: {
                            mBinding.radioButton3.setChecked(true);
                            break;
                        }
                        case 4: {
                            mBinding.radioButton4.setChecked(true);
                            break;
                        }
                    }
                }
            }
        });
    }
}
