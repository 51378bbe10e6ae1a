/*
 * Free-tier variant of the account menu: it renumbers the rows with goals, optional MyZone,
 * subscriptions, purchase history and logout, picks the matching string array, and supplies its
 * own tap dispatcher.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.viewmodels.StringArrayAdapter;
import au.com.caltavik.nomergy.ui.views.MainActivity;

public class AccountHomeFreeFragment extends AccountHomeFragment {
    /**
     * This field hides the inherited mListener. The getAdapter below passes this one to the
     * adapter, so taps reach this dispatcher; here logout runs without a confirmation prompt.
     */
    protected final View.OnClickListener mListener = new View.OnClickListener() {
        public void onClick(View v) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                int idx = (Integer) v.getTag();
                if (idx == IDX_BASICS)
                    activity.stackFragment(new AccountBasicsFragment());
                else if (idx == IDX_GOALS)
                    activity.stackFragment(new AccountGoalsFragment());
                else if (idx == IDX_MYZONE)
                    activity.stackFragment(new AccountMyZoneFragment());
                else if (idx == IDX_SUBSCRIPTIONS)
                    activity.stackFragment(new AccountSubscriptionFragment());
                else if (idx == IDX_PURCHASE_HISTORY)
                    activity.stackFragment(new AccountOrderHistoryFragment());
                else if (idx == IDX_LOGOUT)
                    logout(activity);
            }
        }
    };

    @Override
    protected void InitIndex() {
        // Without MyZone: basics 0, goals 1, subscriptions 2, purchase history 3, logout 4. With
        // MyZone it sits at 2 and the rest shift to 3, 4, 5. When MyZone is hidden, IDX_MYZONE stays
        // -1.
        IDX_BASICS = 0;
        IDX_GOALS = IDX_BASICS + 1;
        // lastIdx is the position just before subscriptions: goals (1), or MyZone (2) when shown.
        int lastIdx = 1;

        if (isShowMyzone) {
            lastIdx = IDX_MYZONE = IDX_GOALS + 1;
        }
        IDX_SUBSCRIPTIONS = lastIdx + 1;
        IDX_PURCHASE_HISTORY = IDX_SUBSCRIPTIONS + 1;
        IDX_LOGOUT = IDX_PURCHASE_HISTORY + 1;
    }

    protected StringArrayAdapter getAdapter(@NonNull Context context) {
        String[] accountOptions;
        if (isShowMyzone) {
            // The chosen array must list its rows in the same order InitIndex numbers them, since
            // row tags are matched against those indexes.
            accountOptions = context.getResources().getStringArray(R.array.account_options_free_with_myzone);
        } else {
            accountOptions = context.getResources().getStringArray(R.array.account_options_free);
        }
        return new StringArrayAdapter(mListener, accountOptions);
    }

}
