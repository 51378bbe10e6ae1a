/*
 * Shows an energy-expenditure result calculated remotely from the profile. Each time the step
 * resumes, it either skips ahead when the profile has no weight goal, or shows any cached result
 * and sends a calculation request with the access token and profile. A progress dialog covers the
 * request. On success the result goes into both the field and the profile; an unsuccessful or
 * failed request shows a server-error prompt. Because this runs in onResume, the request repeats
 * whenever the fragment resumes.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.onboarding.CalculateResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;

public class OnboardingCalculateResultFragment extends OnboardingFragment {

    private String mResult;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_calculator_result, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomApplication application = ((CustomApplication) getActivity().getApplicationContext());
        Profile profile = getProfile();
        // Without a weight goal there is nothing to calculate, so the step advances straight away
        // and no request is sent.
        if(profile.getWeightGoal() == null){
            mListener.clickNext(profile);
            return;
        }
        View v = getView();
        // Any result already stored on the profile is shown while the new request runs.
        mResult = getProfile().getEnergy_expenditure_goal();
        if(mResult != null) {
            CustomSpinnerView editText = v.findViewById(R.id.obg_result);
            editText.setText(getProfile().getEnergy_expenditure_goal());
        }
        ((CustomCoordinatorLayoutActivity) getActivity()).showDismissProgressDialogFragment(true);

        ApiClient.sendCalculatingRequest("https://calculator.example", new ApiClient.IRequestCallback<CalculateResponse>() {
            @Override
            public void onResponse(CalculateResponse response) {
                // The callback can arrive after the fragment is detached, when getActivity is
                // null, so the dialog is hidden only while an activity exists.
                if(getActivity() != null) {
                    ((CustomCoordinatorLayoutActivity) getActivity()).showDismissProgressDialogFragment(false);
                }
                if(response.isSuccess()){
                    View v = getView();
                    // The view may be gone by now; the profile is still updated so the result is
                    // not lost.
                    if(v!=null) {
                        CustomSpinnerView editText = v.findViewById(R.id.obg_result);
                        editText.setText(response.getResult());
                    }
                    mResult = response.getResult();
                    // Writes onto the same profile object that was sent in the request.
                    profile.setEnergy_expenditure_goal(response.getResult());
                }else {
                    Utils.showPromptDialog(OnboardingCalculateResultFragment.this, R.string.err_server_error, false);
                }

            }

            @Override
            public void onFailure(int i, Throwable throwable) {
                if(getActivity() != null) {
                    ((CustomCoordinatorLayoutActivity) getActivity()).showDismissProgressDialogFragment(false);
                }
                Utils.logError(i, getClass().getName(), throwable);
                // The failure path also hides the activity's progress bar, which the success path
                // does not touch.
                Utils.toggleProgressbarVisibility((OnboardingActivity) getActivity(), false);
                Utils.showPromptDialog(OnboardingCalculateResultFragment.this, R.string.err_server_error, false);
            }
        }, application.getAccessToken(), profile);
    }

    @Override
    protected int getNextStepButtonString(){
        return R.string.onboarding_next;
    }

    @Override
    public boolean validateInputAndShowError() {
        // Always passes, because the result is saved in the request callback rather than from
        // input.
        return true;
    }

    /**
     * Nothing to read, since the result field is filled only by the request callback.
     */
    @Override
    public void readDataFromInput() {

    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {

    }

    @Override
    protected void setViewColor(@NonNull View v) {

    }
}
