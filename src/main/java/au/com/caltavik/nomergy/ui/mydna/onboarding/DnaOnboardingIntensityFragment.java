/*
 * Step that records a training duration and submits onboarding. The user picks a duration (tags 1
 * to 4, stored through setExeDuration). Next then fills default goals, shows a progress dialog and
 * posts the shared profile. SubmitRequestCallback dismisses the dialog and, on a response whose
 * status is "success", replaces this step with the completion screen. A null or other response,
 * and any failure, show a server error toast instead. Both callbacks return early once the
 * fragment has no activity.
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
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.onboarding.OnboardingResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingTrainIntensityBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.ProgressDialogFragment;

public class DnaOnboardingIntensityFragment extends DnaOnboardingFragment {

    FragmentMydnaOnboardingTrainIntensityBinding mBinding;
    /**
     * Non-null only between a show and the next dismiss.
     */
    ProgressDialogFragment mProgressDialogFragment;
    /**
     * One per fragment instance; as an inner class it reaches the fragment's activity and dialog.
     */
    protected DnaOnboardingIntensityFragment.SubmitRequestCallback mSubmitRequestCallback = new DnaOnboardingIntensityFragment.SubmitRequestCallback();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = (FragmentMydnaOnboardingTrainIntensityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mydna_onboarding_train_intensity, parent, false);

        // The tags are the stored duration values, and the observer maps 1 to 4 back to the same
        // buttons.
        mBinding.radioButton1.setTag(1);
        mBinding.radioButton2.setTag(2);
        mBinding.radioButton3.setTag(3);
        mBinding.radioButton4.setTag(4);

        mBinding.buttonNext.setOnClickListener(view -> {
            Integer checkedId = mBinding.radiogroup.getCheckedRadioButtonId();
            if (checkedId == -1) {
                Toast.makeText(getActivity(), R.string.err_please_select, Toast.LENGTH_LONG).show();
                return;
            }
            Integer tagId = (Integer) mBinding.getRoot().findViewById(checkedId).getTag();
            // Stored before the request so the value goes out with the profile below.
            mOnboardingViewModel.setExeDuration(tagId);

            // Shown before the request starts. Both the response path and the failure path dismiss
            // it while the fragment is attached.
            showDismissProgressDialogFragment(true);

            CustomApplication application = (CustomApplication) getActivity().getApplication();
            // This is the shared Profile instance itself, so the defaults below stay in the view
            // model if the user goes back to earlier steps.
            Profile profile = mOnboardingViewModel.getmLiveDnaOnBoardingProfile().getValue();

            // default goals for user types that skipped one of the choices
            if(profile.getFitness_goal_id()==null){
                // 1 is the tag of the journey step's radioButton21, so a user whose fitness choice
                // was hidden is sent the same id as one who picked that button.
                profile.setFitness_goal_id(1);
            }
            if(profile.getNutrition_goal_id()==null){
                // Likewise, 4 is the tag of the journey step's radioButton11.
                profile.setNutrition_goal_id(4);
            }

            // The outcome arrives on mSubmitRequestCallback, and the progress dialog stays up
            // until then.
            ApiClient.sendOnboardingRequest("https://explore-action-plans.example", mSubmitRequestCallback, application.getAccessToken(), profile, false);

        });

        return mBinding.getRoot();
    }

    @Override
    void subscription() {
        mOnboardingViewModel.getmLiveDnaOnBoardingProfile().observe(this, new Observer<Profile>() {
            @Override
            public void onChanged(@Nullable Profile profile) {
                // Values outside 1 to 4 leave the group unchanged.
                if (profile != null && profile.getExDuration() != null) {
                    switch (profile.getExDuration()) {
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


    /**
     * Shows a new or reused dialog under the tag "progress", or dismisses and drops it; dismissing
     * when no dialog exists does nothing.
     */
    public void showDismissProgressDialogFragment(boolean isShow) {
        if (isShow) {
            if (mProgressDialogFragment == null) {
                mProgressDialogFragment = ProgressDialogFragment.newInstance(null);
            }
            mProgressDialogFragment.show(getActivity().getSupportFragmentManager(), "progress");
        } else {
            if (mProgressDialogFragment != null) {
                // Allowing state loss lets the dismissal go through even if the response arrives
                // after the activity saved its state.
                mProgressDialogFragment.dismissAllowingStateLoss();
                // Cleared so the next show creates a new dialog instance.
                mProgressDialogFragment = null;
            }
        }
    }

    private class SubmitRequestCallback implements ApiClient.IRequestCallback<OnboardingResponse> {
        @Override
        public void onResponse(OnboardingResponse onboardingResponse) {
            // A response that arrives after detach has no activity to update.
            if (getActivity() == null) {
                return;
            }
            showDismissProgressDialogFragment(false);
            if (onboardingResponse != null && "success".equals(onboardingResponse.getStatus())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // commitAllowingStateLoss is used because the response may land after
                // onSaveInstanceState, where commit would throw.
                fragmentManager.beginTransaction().replace(R.id.container, new DnaOnboardingCompletionFragment()).addToBackStack(null).commitAllowingStateLoss();
            } else {
                // A null or non-success response takes the same error path as a network failure.
                onFailure(-1, null);
            }
        }

        @Override
        public void onFailure(int i, Throwable throwable) {
            if (getActivity() == null) {
                return;
            }
            showDismissProgressDialogFragment(false);
            Toast.makeText(getContext(), R.string.err_server_error, Toast.LENGTH_LONG).show();
        }
    }

}
