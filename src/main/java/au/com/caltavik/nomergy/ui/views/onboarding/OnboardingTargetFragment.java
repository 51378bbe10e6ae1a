/*
 * Lets the user set exercise amount, duration and intensity with three seek-bar blocks, and
 * carries those choices between the widgets and the Profile as strings. onStart fills the fields
 * from the profile and pushes them into the blocks. readDataFromInput copies the blocks' current
 * values back. storeDataToProfile converts them into profile values: the amount is parsed as an
 * integer, the duration is mapped from its label to a number, and the intensity is mapped to its
 * server value. Validation always passes.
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

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBarBlock;

public class OnboardingTargetFragment extends OnboardingFragment {

    /**
     * These hold the display strings of the three seek-bar blocks; null means no value.
     */
    private String mAmount;
    private String mDuration;
    private String mIntense;

    @Override
    public void readDataFromInput() {
        // Read the data from input; no validation is done here.
        View view = getView();
        if (view != null) {
            CustomSeekBarBlock cssbAmount = (CustomSeekBarBlock) view.findViewById(R.id.obt_cssb_amount);
            mAmount = cssbAmount.getValue();
            CustomSeekBarBlock cssbDuration = (CustomSeekBarBlock) view.findViewById(R.id.obt_cssb_duration);
            mDuration = cssbDuration.getValue();
            CustomSeekBarBlock cssbIntense = (CustomSeekBarBlock) view.findViewById(R.id.obt_cssb_intense);
            mIntense = cssbIntense.getValue();
        }
    }

    @Override
    public boolean validateInputAndShowError() {
        // Do nothing here.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_targets, container, false);
    }

    @Override
    protected void setViewColor(@NonNull View view) {
        // No color is needed to be set for this step.
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // Integer.valueOf parses the amount. An empty amount skips the call, so the profile keeps
        // whatever value it already had.
        if(!TextUtils.isEmpty(mAmount))
            profile.setExAmt(Integer.valueOf(mAmount));
        if (!TextUtils.isEmpty(mDuration)) {
            // The duration label is looked up in a parallel pair of arrays, and the int at the
            // same index is stored. With no match, the profile's duration is left unchanged.
            String[] arrDuration = getResources().getStringArray(R.array.obt_ex_duration);
            int[] arrDurInt = getResources().getIntArray(R.array.obt_ex_duration_int);
            for (int i = 0; i < arrDuration.length; ++i) {
                if (arrDuration[i].equals(mDuration))
                    profile.setExDuration(arrDurInt[i]);
            }

        }
        if(!TextUtils.isEmpty(mIntense))
            profile.setExIntense(Utils.mapServerUIValue(getResources(), mIntense,
                R.array.obt_ex_intense, R.array.obt_ex_intense_val));

        Log.d("mydna", "storeDataToProfile: " + profile.toString());
    }

    private void retrieveInputFromProfile() {
        Profile profile = getProfile();
        if (profile != null) {
            // The number is turned into the string form the seek bar uses, for example 3 becomes
            // "3".
            mAmount = (profile.getExAmt() == null ? null : "" + profile.getExAmt());
            if (profile.getExDuration() != null) {
                String[] arrDuration = getResources().getStringArray(R.array.obt_ex_duration);
                int[] arrDurInt = getResources().getIntArray(R.array.obt_ex_duration_int);
                // This is the reverse of the lookup in storeDataToProfile: the profile's int is
                // matched to find its display label.
                for (int i = 0; i < arrDurInt.length; ++i) {
                    if (arrDurInt[i] == profile.getExDuration())
                        mDuration = arrDuration[i];
                }
            }
            // Intensity is taken from the profile only when no value is already held. A value read
            // earlier in this fragment therefore survives another onStart.
            if (TextUtils.isEmpty(mIntense)) {
                mIntense = Utils.mapServerUIValue(getResources(), profile.getExIntense(),
                        R.array.obt_ex_intense_val, R.array.obt_ex_intense);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        retrieveInputFromProfile();
        View view = getView();
        if (view != null) {
            // The loaded strings are pushed into the three blocks after the profile has been read.
            Utils.setSeekBarBlockValue(view, R.id.obt_cssb_amount, mAmount);
            Utils.setSeekBarBlockValue(view, R.id.obt_cssb_duration, mDuration);
            Utils.setSeekBarBlockValue(view, R.id.obt_cssb_intense, mIntense);
        }
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }
}
