/*
 * Screen shown after a successful onboarding submission. It adapts its notes and button label to
 * the user type held by CustomApplication. Its button finishes the activity stack and starts
 * FlashActivity. It reads nothing from the shared profile.
 */
package au.com.caltavik.nomergy.ui.mydna.onboarding;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingCompleteBinding;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

public class DnaOnboardingCompletionFragment extends DnaOnboardingFragment {

    FragmentMydnaOnboardingCompleteBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = (FragmentMydnaOnboardingCompleteBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mydna_onboarding_complete, parent, false);

        mBinding.buttonNext.setOnClickListener(view -> {
            // finishAffinity closes this activity and those beneath it in the task that share its
            // affinity; the activity is finishing but not yet destroyed, so it can still start the
            // next intent.
            getActivity().finishAffinity();
            Intent splashIntent = new Intent(getActivity(), FlashActivity.class);
            startActivity(splashIntent);
        });

        // Lets any link spans in these texts respond to taps.
        mBinding.tvFitnessOnly.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvNutritionOnly.setMovementMethod(LinkMovementMethod.getInstance());

        TypeUser typeUser = ((CustomApplication) getActivity().getApplication()).getUserType();
        if (typeUser == TypeUser.Fitness_Only) {
            // show Fitness only
            mBinding.buttonNext.setText(R.string.txt_create_my_fitness_plan);
            mBinding.tvFitnessOnly.setVisibility(View.VISIBLE);
            mBinding.tvNutritionOnly.setVisibility(View.GONE);
        } else if (typeUser == TypeUser.Nutrition_Only) {
            // show Nutrition only
            mBinding.buttonNext.setText(R.string.txt_create_my_nutrition_plan);
            mBinding.tvFitnessOnly.setVisibility(View.GONE);
            mBinding.tvNutritionOnly.setVisibility(View.VISIBLE);
        } else {
            // Any other user type, including Standard, gets the combined label and neither note.
            mBinding.buttonNext.setText(R.string.txt_create_my_plan);
            mBinding.tvFitnessOnly.setVisibility(View.GONE);
            mBinding.tvNutritionOnly.setVisibility(View.GONE);
        }

        return mBinding.getRoot();
    }

    /**
     * No observer is needed, because nothing on this screen depends on the shared profile.
     */
    @Override
    void subscription() {

    }


}
