/*
 * Base for the onboarding steps. Once the host activity exists, it fetches the activity-scoped
 * onboarding view model, applies the subclass's back-button choice, and then lets the subclass
 * subscribe. The host must implement NetworkInterface.
 */
package au.com.caltavik.nomergy.ui.mydna.onboarding;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import au.com.caltavik.nomergy.ui.mydna.mydnainterface.NetworkInterface;

public abstract class DnaOnboardingFragment extends Fragment {
    public DnaOnboardingActivityViewModel mOnboardingViewModel;
    protected NetworkInterface mNetworkInterfaceListener;

    abstract void subscription();

    protected Boolean isShowBackButton() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so subclasses must not use mOnboardingViewModel while
        // building views; their click handlers only reach it later.
        DnaOnboardingActivityViewModel.Factory factory = new DnaOnboardingActivityViewModel.Factory(
                getActivity().getApplication());
        mOnboardingViewModel = ViewModelProviders.of(getActivity(), factory).get(
                DnaOnboardingActivityViewModel.class);

        mOnboardingViewModel.setShowBackButton(isShowBackButton());

        // Called last because subclass observers dereference mOnboardingViewModel.
        subscription();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement NetworkInterface.
        if (context instanceof NetworkInterface) {
            mNetworkInterfaceListener = (NetworkInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InterfaceWorkout");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no reference to the detached host is kept.
        mNetworkInterfaceListener = null;
    }
}
