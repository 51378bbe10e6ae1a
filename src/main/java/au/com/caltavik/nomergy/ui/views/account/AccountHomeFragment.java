/*
 * Shows the account menu as a RecyclerView list built from a string array, and routes row taps to
 * other screens. Each row's tag is compared against the IDX_* positions that InitIndex assigns, so
 * the array order and the index numbers must agree; subclasses change both together. Logout clears
 * the app data, starts FlashActivity and finishes the host. A separate path fetches beginning
 * info, wraps it in mBeginningInfoWrapper, persists it under "EXTRA_BUNDLE", and then stacks
 * either the beginning or the journey screen for the index saved on the shared callback.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.account.BeginningInfoResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.onboarding.DnaOnboardingActivity;
import au.com.caltavik.nomergy.ui.viewmodels.BeginningInfoWrapper;
import au.com.caltavik.nomergy.ui.viewmodels.StringArrayAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class AccountHomeFragment extends NomergyFragment {

    /**
     * Row positions of the menu entries, matched against each row's tag. -1 marks an entry absent
     * from the current menu. Each fragment keeps its own, set by its InitIndex.
     */
    protected int IDX_BASICS = -1, IDX_BEGINNING = -1, IDX_JOURNEY = -1, IDX_MYZONE = -1, IDX_DEVICES = -1, IDX_ADDRESS = -1, IDX_SUBSCRIPTIONS = -1, IDX_PURCHASE_HISTORY = -1, IDX_LOGOUT = -1, IDX_GOALS = -1;

    protected BeginningInfoWrapper mBeginningInfoWrapper;
    /**
     * Read from the application in onCreateView before InitIndex, so subclasses can lay out their
     * indexes around it.
     */
    protected boolean isShowMyzone = false;

    private final RequestCallback mRequestCallback = new RequestCallback();

    protected final View.OnClickListener mListener = new View.OnClickListener() {

        public void onClick(View v) {
            final MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                // The tag is unboxed from Integer; a row without an Integer tag would throw here.
                int idx = (Integer) v.getTag();
                if (idx == IDX_BASICS) {
                    activity.stackFragment(new AccountBasicsFragment());
                } else if (idx == IDX_JOURNEY) {
                    // Journey is not stacked directly; the user must confirm first, and only then
                    // is DnaOnboardingActivity started.
                    Utils.showPromptDialog(AccountHomeFragment.this, R.string.txt_confirm_to_change_goals, false, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            getActivity().startActivity(new Intent(getActivity(), DnaOnboardingActivity.class));
                        }
                    }, new DialogInterface.OnClickListener() {

                        // The cancel listener does nothing by itself.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else if (idx == IDX_MYZONE) {
                    activity.stackFragment(AccountMyZoneFragment.newInstance(AccountMyZoneFragment.MYZONE_MODE_OPTION));
                } else if (idx == IDX_ADDRESS)
                    activity.stackFragment(new AccountBillingAddressFragment());
                else if (idx == IDX_ADDRESS)
                    activity.stackFragment(new AccountBillingAddressFragment());
                else if (idx == IDX_SUBSCRIPTIONS)
                    activity.stackFragment(new AccountSubscriptionFragment());
                else if (idx == IDX_PURCHASE_HISTORY)
                    activity.stackFragment(new AccountOrderHistoryFragment());
                else if (idx == IDX_LOGOUT)
                    Utils.showPromptDialog(AccountHomeFragment.this, R.string.txt_confirm_to_signout, false, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            logout(activity);
                        }
                    }, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            }
        }
    };

    /**
     * caution, it will be used in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)
     * }, so please initialise modifiable members accordingly.
     */
    protected void InitIndex() {
        // The base menu has three rows: basics 0, journey 1, logout 2. Every other IDX_* stays -1,
        // so no tag can match them.
        IDX_BASICS = 0;
        IDX_JOURNEY = 1;
        IDX_LOGOUT = 2;
    }

    public int getFragmentTitle() {
        return R.string.title_account;
    }

    /**
     * @param activity the host of this fragment
     */
    protected void logout(@NonNull MainActivity activity) {
        CustomApplication application = (CustomApplication) activity.getApplicationContext();
        // Clears the stored data before the activity switch so the flash screen starts without the
        // old session.
        Utils.clearData(application);
        startActivity(new Intent(getActivity(), FlashActivity.class));
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    protected void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mBeginningInfoWrapper = (BeginningInfoWrapper) savedInstanceState.getParcelable("EXTRA_BUNDLE");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBeginningInfoWrapper != null) {
            outState.putParcelable("EXTRA_BUNDLE", mBeginningInfoWrapper);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must happen before InitIndex so overrides see the current MyZone setting.
        isShowMyzone = ((CustomApplication) getActivity().getApplication()).getIsShowMyzone();

        InitIndex();
        return inflater.inflate(R.layout.fragment_account_home, container, false);
    }

    /**
     * @param context usually the host of this fragment
     * @return an array adapter
     */
    protected StringArrayAdapter getAdapter(@NonNull Context context) {
        String[] accountOptions = context.getResources().getStringArray(R.array.account_options);
        // The adapter gets this class's mListener, so taps come back to the dispatcher above.
        return new StringArrayAdapter(mListener, accountOptions);
    }

    @Override
    public void onStart() {
        super.onStart();
        View v = getView();
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        // The list, layout manager, divider and adapter are rebuilt on every start, picking up the
        // indexes set in onCreateView.
        RecyclerView list = (RecyclerView) v.findViewById(R.id.acchome_recyclerview);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Utils.initRecyclerViewDivider(activity, list);
        list.setAdapter(getAdapter(activity));
        // VERSION //
        CustomTextView textView = (CustomTextView) v.findViewById(R.id.acchome_version);
        PackageManager pm = activity.getPackageManager();
        if (pm != null) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                // The version label is only set when versionName is non-empty; otherwise, and on
                // NameNotFoundException, the layout's own text stays.
                if (!TextUtils.isEmpty(packageInfo.versionName)) {
                    textView.setText(packageInfo.versionName);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    /**
     * target is the IDX_* value that decides which screen opens when the beginning info arrives.
     */
    protected void queryAccountBeginning(int target) {
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        CustomApplication application = (CustomApplication) activity.getApplicationContext();
        Utils.toggleProgressbarVisibility(activity, true);
        // The index is stored on the single shared callback before the request, so the response
        // uses the index from the most recent call.
        mRequestCallback.setIndex(target);
        ApiClient.getBeginningInfo("https://api.example", mRequestCallback, application.getAccessToken());
    }

    private void stackBeginningInfoFragment(int index) {
        MainActivity activity = (MainActivity) getActivity();
        if (index == IDX_BEGINNING) {
            activity.stackFragment(AccountBeginningFragment.newInstance(mBeginningInfoWrapper));
        } else if (index == IDX_JOURNEY) {
            // Falls back to journey id 0 when the wrapper holds no info.
            int journeyId = (mBeginningInfoWrapper.getInfo() != null) ? mBeginningInfoWrapper.getInfo().getJourneyId() : 0;
            activity.stackFragment(AccountJourneyFragment.newInstance(journeyId));
        }
    }

    private class RequestCallback implements ApiClient.IRequestCallback<BeginningInfoResponse> {

        private int mIndex = -1;

        void setIndex(int index) {
            mIndex = index;
        }

        public void onResponse(BeginningInfoResponse result) {
            MainActivity activity = (MainActivity) getActivity();
            // The progress bar is hidden before any checks, so it also clears when the response is
            // discarded.
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity != null && result != null && result.getInfo() != null) {
                // A fresh wrapper replaces the old one on each successful reply;
                // onSaveInstanceState then persists it.
                mBeginningInfoWrapper = new BeginningInfoWrapper(result.getInfo());
                stackBeginningInfoFragment(mIndex);
            }
        }

        public void onFailure(int statusCode, Throwable t) {
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(AccountHomeFragment.this, R.string.err_server_error, false);
        }
    }

}
