package au.com.caltavik.nomergy.ui.mydna.onboarding;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;

/**
 * Hosts the onboarding steps in R.id.container, starting with the journey step. Each step pushes
 * the next one onto the back stack; the steps report through the shared view model whether the
 * toolbar shows the back arrow.
 */
public class DnaOnboardingActivity extends CustomCoordinatorLayoutActivity {

    DnaOnboardingActivityViewModel mViewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dna_onboarding;
    }

    @Override
    protected void restoreInstanceState(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the steps itself, so the first step is
        // added only on a fresh start and is not on the back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DnaOnboardingJourneyFragment()).commit();
        }

        // Same factory and scope as DnaOnboardingFragment, so the steps share this instance.
        mViewModel = ViewModelProviders.of(this, new DnaOnboardingActivityViewModel.Factory(getApplication()))
                .get(DnaOnboardingActivityViewModel.class);
        mViewModel.getmLiveDataShowBackButton().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                toggleActionBarHomeEnabled(getSupportActionBar(), isShow != null && isShow);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks through the steps; on the first step it leaves onboarding.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
