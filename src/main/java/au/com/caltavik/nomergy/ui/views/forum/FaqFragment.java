package au.com.caltavik.nomergy.ui.views.forum;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.HelpResponse;
import au.com.caltavik.nomergy.apilib.models.forum.HelpTopic;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentFaqListBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.forum.widgets.HelpRecyclerViewAdapter;

import java.util.List;

/**
 * Fragment for showing the list of FAQ topics.
 */

public class FaqFragment extends NomergyFragment {

    List<HelpTopic> mHelpList;
    FragmentFaqListBinding mBinding;
    /**
     * The hosting activity, captured in onAttach and cleared in onDetach. It receives taps on help
     * topics through the adapter.
     */
    InterfaceHelpFragmentListener mListener;

    public interface InterfaceHelpFragmentListener {

        public void OnClickHelpItem(HelpTopic helpTopic);
    }

    public FaqFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    /**
     * Gets the title of the fragment to be used for the ActionBar.
     */
    @Override
    public int getFragmentTitle() {
        return R.string.txt_faq;
    }

    /**
     * Standard Android onCreate method that is called to initialize the fragment.
     *
     * @param savedInstanceState A Bundle that contains a map of saved values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
    }

    /**
     * Standard Android onCreateView method that is called after onCreate to create the View hierarchy associated with the fragment.
     *
     * @param inflater           A LayoutInflater to inflate and display different Views.
     * @param container          A ViewGroup object containing other Views.
     * @param savedInstanceState A Bundle that contains a map of saved values.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_list, container, false);

        if (getThemeColor() != null)
            mBinding.setColorTheme(getThemeColor());

        CustomApplication app = (CustomApplication) getActivity().getApplication();

        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement InterfaceHelpFragmentListener. Any other host fails at
        // attach time with a RuntimeException, instead of failing later on the first topic tap.
        if (context instanceof InterfaceHelpFragmentListener) {
            mListener = (InterfaceHelpFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InterfaceHelpFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment holds no detached activity.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Topics are fetched only while none are cached. Later resumes rebuild the adapter from
        // the cached list, because the view may have been recreated.
        if (mHelpList == null) {
            getLeaderHelp();
        } else {
            setLeaderHelpView(mHelpList);
        }
    }

    private void setLeaderHelpView(List<HelpTopic> leaderBoardList) {

        // A null topic list leaves the RecyclerView without an adapter, so nothing is shown.
        if (leaderBoardList != null) {

            mBinding.listLeaderboard.setLayoutManager(new LinearLayoutManager(getContext()));
            // The listener is passed into the adapter, so topic taps go straight to the host
            // activity.
            mBinding.listLeaderboard.setAdapter(new HelpRecyclerViewAdapter(getContext(), leaderBoardList, mBinding.getColorTheme(), mListener));
        }
    }

    /**
     * method to get the help topics
     */
    private void getLeaderHelp() {

        CustomApplication app = (CustomApplication) getActivity().getApplication();
        // The progress bar is shown before the request. Both callbacks hide it again.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        ApiClient.getHelps("https://forum-api.example", new GetHelpsCallback(), app.getAccessToken());

    }

    /**
     * Implementation for 'ApiClient.getHelps()' call back method
     */
    private class GetHelpsCallback implements ApiClient.IRequestCallback<HelpResponse> {

        /**
         * Callback method executed when a response is received from the API for getting the help topics
         *
         * @param helpResponse Response object from the Nomergy API server
         */
        @Override
        public void onResponse(HelpResponse helpResponse) {
            // The progress bar is hidden on any response, even if the fragment is no longer
            // attached.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);

            // The response can arrive after the fragment has left its activity. In that case
            // nothing is shown.
            if ((CustomCoordinatorLayoutActivity) getActivity() != null && helpResponse != null) {
                // Only the exact status "success" is treated as success. Any other status shows
                // the server's message.
                if (helpResponse.getStatus().equals("success")) {

                    // If the server returns no topics, mHelpList stays null, nothing is shown, and
                    // the next resume fetches again.
                    mHelpList = helpResponse.getHelpTopics();
                    setLeaderHelpView(mHelpList);
                } else {
                    // Falls back to the generic server error text when the server sends no
                    // message.
                    String errorMessage = helpResponse.getMessage() != null ? helpResponse.getMessage() : getString(R.string.err_server_error);
                    Utils.showPromptDialog(FaqFragment.this, errorMessage, false);
                }
            }
        }

        /**
         * Callback method executed when a failure received from the API for getting the help topics
         *
         * @param statusCode The HTTP status code that occurred.
         * @param t          An Exception that has thrown.
         */
        @Override
        public void onFailure(int statusCode, Throwable t) {
            // Failures log the status code and throwable, then show the generic server error.
            // mHelpList stays null, so the next resume retries.
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(FaqFragment.this, R.string.err_server_error, false);
        }
    }
}
