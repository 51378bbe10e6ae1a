/*
 * Edits four motivational goals (fitness, career, financial, relationship) in text fields, loading
 * them from the server and sending them back. The four String members are the single source of
 * truth. They are filled from the saved Bundle in onCreate, from the server in
 * GetMotiviationalGoalsCallback, or read back from the fields by getValuesFromView, and then
 * pushed into the fields by updateGoalField. A progress bar is shown before each request and
 * hidden in every callback branch.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.account.MotivationalGoalsResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

import java.util.List;

public class AccountGoalsFragment extends NomergyFragment {

    /**
     * TAGS and FIELD_IDS are parallel: index i pairs a Bundle key with its edit field, always in
     * the order fitness, career, financial, relationship, which every fields array below repeats.
     */
    private static final String[] TAGS = new String[]{"fitness_goal", "career_goal", "financial_goal", "relationship_goal"};
    private static final int[] FIELD_IDS = new int[]{R.id.accgoals_edit_fitness, R.id.accgoals_edit_career, R.id.accgoals_edit_financial, R.id.accgoals_edit_relationship};

    /**
     * Null means not yet known; onStart treats all four being null as the signal to fetch from the
     * server.
     */
    private String mRelationshipGoal;
    private String mFinancialGoal;
    private String mCareerGoal;
    private String mFitnessGoal;

    private final View.OnClickListener mListener = new View.OnClickListener() {

        public void onClick(View v) {
            // Ignores taps unless the fragment is attached and resumed, so nothing is sent while
            // the screen is going away.
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null && isResumed()) {
                Utils.toggleProgressbarVisibility(activity, true);
                // Reads the current text into the members first so the request carries what the
                // user typed, not what was loaded.
                getValuesFromView();

                CustomApplication application = (CustomApplication) activity.getApplicationContext();
                ApiClient.sendMotivationalGoals("https://api.example", mSendMotiviationalGoalsCallback, application.getAccessToken(), mFitnessGoal, mCareerGoal, mFinancialGoal, mRelationshipGoal, null);
            }
        }
    };

    /**
     * One instance of each callback is created per fragment and reused for every request.
     */
    private final GetMotiviationalGoalsCallback mGetMotiviationalGoalsCallback = new GetMotiviationalGoalsCallback();

    private final SendMotiviationalGoalsCallback mSendMotiviationalGoalsCallback = new SendMotiviationalGoalsCallback();

    public int getFragmentTitle() {
        return R.string.account_goals;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Fresh start: all four null, which makes onStart query the server.
            mFitnessGoal = mCareerGoal = mFinancialGoal = mRelationshipGoal = null;
        } else {
            mFitnessGoal = savedInstanceState.getString(TAGS[0]);
            mCareerGoal = savedInstanceState.getString(TAGS[1]);
            mFinancialGoal = savedInstanceState.getString(TAGS[2]);
            mRelationshipGoal = savedInstanceState.getString(TAGS[3]);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures unsaved edits from the fields before writing them, so typed text survives
        // recreation. Empty fields come back as "" rather than null.
        getValuesFromView();
        outState.putString(TAGS[0], mFitnessGoal);
        outState.putString(TAGS[1], mCareerGoal);
        outState.putString(TAGS[2], mFinancialGoal);
        outState.putString(TAGS[3], mRelationshipGoal);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account_goals, container, false);
        CustomItem changeItem = (CustomItem) v.findViewById(R.id.accgoals_item_change);
        changeItem.setOnClickListener(mListener);
        changeItem.setSelected(true);

        // On a fresh create these are all null, so the fields start empty until onStart or the
        // server response fills them.
        String[] fields = {mFitnessGoal, mCareerGoal, mFinancialGoal, mRelationshipGoal};
        for (int i = 0; i < TAGS.length; i++) {
            updateGoalField(v, FIELD_IDS[i], fields[i]);
        }

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Values read from the view are never null (an empty field gives ""), so after any save or
        // restore this skips the query and just refills the fields. Example: user clears all four,
        // rotates; members are "", so no fetch.
        if (mFitnessGoal == null && mCareerGoal == null && mFinancialGoal == null && mRelationshipGoal == null) {
            queryGoals();
        } else {
            String[] fields = new String[]{mFitnessGoal, mCareerGoal, mFinancialGoal, mRelationshipGoal};
            for (int i = 0; i < TAGS.length; i++) {
                // getView() is non-null here because onCreateView returned a view before onStart
                // runs.
                updateGoalField(getView(), FIELD_IDS[i], fields[i]);
            }
        }
    }

    private void queryGoals() {
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        // Assumes the fragment is attached; unlike the click handler there is no null check on the
        // activity.
        CustomApplication application = (CustomApplication) activity.getApplicationContext();
        Utils.toggleProgressbarVisibility(activity, true);
        ApiClient.getMotivationalGoals("https://api.example", mGetMotiviationalGoalsCallback, application.getAccessToken());
    }

    private void updateGoalField(@NonNull View v, int viewId, String value) {
        CustomEditText textView = (CustomEditText) v.findViewById(viewId);
        textView.setText(value);
    }

    private void getValuesFromView() {
        View v = getView();
        if (v != null) {
            // getEditableText() is read from each field; nothing is checked for null here.
            mFitnessGoal = ((CustomEditText) v.findViewById(FIELD_IDS[0])).getEditableText().toString();
            mCareerGoal = ((CustomEditText) v.findViewById(FIELD_IDS[1])).getEditableText().toString();
            mFinancialGoal = ((CustomEditText) v.findViewById(FIELD_IDS[2])).getEditableText().toString();
            mRelationshipGoal = ((CustomEditText) v.findViewById(FIELD_IDS[3])).getEditableText().toString();
        }
    }

    private class GetMotiviationalGoalsCallback implements ApiClient.IRequestCallback<MotivationalGoalsResponse> {

        public void onResponse(MotivationalGoalsResponse result) {
            View v = getView();
            if (v != null && result != null) {
                List<String> list = result.getFitnessGoal();
                // Only the first entry of each list is used; a null or empty list turns the goal
                // back to null.
                mFitnessGoal = (list == null || list.size() <= 0) ? null : list.get(0);

                list = result.getCareerGoal();
                mCareerGoal = (list == null || list.size() <= 0) ? null : list.get(0);

                list = result.getFinancialGoal();
                mFinancialGoal = (list == null || list.size() <= 0) ? null : list.get(0);

                list = result.getRelationshipGoal();
                mRelationshipGoal = (list == null || list.size() <= 0) ? null : list.get(0);

                String[] fields = new String[]{mFitnessGoal, mCareerGoal, mFinancialGoal, mRelationshipGoal};
                for (int i = 0; i < TAGS.length; i++) {
                    updateGoalField(v, FIELD_IDS[i], fields[i]);
                }
            }
            // Runs whether or not the view or result was present, so the progress bar never stays
            // up after a reply.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }


        public void onFailure(int statusCode, Throwable t) {
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }
    }

    private class SendMotiviationalGoalsCallback implements ApiClient.IRequestCallback<Void> {

        public void onResponse(Void result) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                // The confirmation dialog goes through the child fragment manager and is shown
                // only while attached; the progress bar is still hidden either way.
                PopStackDialogFragment.newInstance(getString(R.string.changes_saved))
                        .show(getChildFragmentManager(), "dialog");
            }
            Utils.toggleProgressbarVisibility(activity, false);
        }

        public void onFailure(int statusCode, Throwable t) {
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            // The server error prompt is shown after logging and hiding the progress bar.
            Utils.showPromptDialog(AccountGoalsFragment.this, R.string.err_server_error, false);
        }
    }
}
