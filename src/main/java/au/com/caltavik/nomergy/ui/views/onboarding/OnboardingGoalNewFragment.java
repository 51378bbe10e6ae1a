/*
 * Collects four goals on a single screen: fitness, career, financial and relationship. On start
 * each field is filled from the matching Profile getter, readDataFromInput copies the four fields
 * into private strings, and storeDataToProfile writes those strings back through the Profile
 * setters. Only the fitness goal is required, and the next button is blocked with a toast while it
 * is empty.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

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
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;

public class OnboardingGoalNewFragment extends OnboardingFragment {
    private String mFitnessGoal;
    private String mCareerGoal;
    private String mFinancialGoal;
    private String mRelationGoal;
    private String mWeightGoal;

    @Override
    protected void setViewColor(@NonNull View view) {

    }

    @Override
    public void readDataFromInput() {
        View view = getView();
        // With no view the previous values are kept, so a later save writes back what was last
        // read, or null before any read.
        if (view != null) {
            mFitnessGoal = ((CustomEditText)view.findViewById(R.id.obg_edit_fitness)).getText().toString();
            mCareerGoal = ((CustomEditText)view.findViewById(R.id.obg_edit_career)).getText().toString();
            mFinancialGoal = ((CustomEditText)view.findViewById(R.id.obg_edit_finacial)).getText().toString();
            mRelationGoal =  ((CustomEditText)view.findViewById(R.id.obg_edit_relationship)).getText().toString();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_goal_new, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fields are filled only when both a Profile and a view exist; otherwise they keep
        // whatever text they already hold.
        Profile profile = getProfile();
        if (profile != null) {
            View view = getView();
            if (view != null) {
                ((CustomEditText)view.findViewById(R.id.obg_edit_fitness)).setText(profile.getFitnessGoal());
                ((CustomEditText)view.findViewById(R.id.obg_edit_career)).setText(profile.getCareerGoal());
                ((CustomEditText)view.findViewById(R.id.obg_edit_finacial)).setText(profile.getFinancialGoal());
                ((CustomEditText)view.findViewById(R.id.obg_edit_relationship)).setText(profile.getRelationshipGoal());
            }
        }
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // All four setters are called on every save, so an emptied text box passes an empty string
        // rather than leaving the old goal in place.
        profile.setFitnessGoal(mFitnessGoal);
        profile.setCareerGoal(mCareerGoal);
        profile.setFinancialGoal(mFinancialGoal);
        profile.setRelationshipGoal(mRelationGoal);
    }

    @Override
    public boolean validateInputAndShowError() {
        Log.d("mydna", "validateInputAndShowError:" + this.getClass().getName());
        View view = getView();
        if (view != null) {
            // Reads the fitness field itself instead of mFitnessGoal, so the check uses the
            // current text. The other goals may be empty, and with no view true is returned.
            String mInput = ((CustomEditText)view.findViewById(R.id.obg_edit_fitness)).getText().toString();
            if (TextUtils.isEmpty(mInput)) {
                Toast.makeText(getContext(), R.string.err_obfg_mandatory, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }
}
