package au.com.caltavik.nomergy.ui.views.forum;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoard;
import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoardResponse;
import au.com.caltavik.nomergy.apilib.models.forum.UserBoard;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentCommunityHomeBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.forum.widgets.LeaderBoardRecyclerViewAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Fragment for the community tab home screen.
 */

public class CommunityTabHomeFragment extends NomergyFragment {

    /**
     * Cached leaderboard rows, kept across resumes. Null means the first fetch has not completed.
     * After a successful fetch that includes the user's own standing, index 0 holds that row.
     */
    List<LeaderBoard> mLeaderBoardList;
    /**
     * Set from the application in onCreateView. It gates both the leaderboard card's visibility
     * and the fetch in onResume.
     */
    private Boolean mIsShowLeaderBoard = false;
    FragmentCommunityHomeBinding mBinding;

    public CommunityTabHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static CommunityTabHomeFragment newInstance() {
        return new CommunityTabHomeFragment();
    }

    /**
     * Gets the title of the fragment to be used for the ActionBar.
     */
    @Override
    public int getFragmentTitle() {
        return R.string.title_forum;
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
     * Populates the Views with data to display.
     *
     * @param inflater           A LayoutInflater to inflate and display different Views.
     * @param container          A ViewGroup object containing other Views.
     * @param savedInstanceState A Bundle that contains a map of saved values.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_home, container, false);

        if (getThemeColor() != null)
            mBinding.setColorTheme(getThemeColor());

        mIsShowLeaderBoard = ((CustomApplication) getActivity().getApplication()).isShowLeaderboard();
        // GONE removes the card from the layout rather than leaving an empty gap.
        mBinding.cardViewLeader.setVisibility(mIsShowLeaderBoard ? View.VISIBLE : View.GONE);

        CustomApplication app = (CustomApplication) getActivity().getApplication();

        // The logo is loaded only when the application has a non-empty logo path. Otherwise the
        // whole image container is hidden.
        if (!TextUtils.isEmpty(app.getLogo()))
        {
            //set logo button
            Glide.with(this).load(Utils.formUrl(getContext(),app.getLogo())).into(mBinding.imageLogo);
            mBinding.fragmentImage.setVisibility(View.VISIBLE);
        }
        else
        {
            mBinding.fragmentImage.setVisibility(View.GONE);
        }

        mBinding.imageViewBackgroundForum.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.snap_img_live));
        mBinding.imageViewBackgroundFaq.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.snap_img_faq));
        mBinding.imageViewBackgroundContact.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.snap_img_contact));

        // Until the first fetch completes the list is null, so taps on this button do nothing. The
        // full list, not the five-row preview, is handed to the leaderboard screen.
        mBinding.buttonViewLeaderboarder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();

                // getActivity() returns null once the fragment is detached, so a late click is
                // ignored.
                if (mainActivity != null) {
                    if (mLeaderBoardList != null) {
                        mainActivity.stackFragment(LeaderBoardListFragment.newInstance(mLeaderBoardList));
                    }
                }
            }
        });

        mBinding.cardViewForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();

                if (mainActivity != null) {
                    mainActivity.stackFragment(new ForumHomeFragment());
                }
            }
        });


        mBinding.cardViewFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();

                if (mainActivity != null) {
                    mainActivity.stackFragment(new FaqFragment());
                }
            }
        });

        mBinding.cardViewContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();

                if (mainActivity != null) {
                    mainActivity.stackFragment(ContactMessageFragment.newInstance());
                }
            }
        });


        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The leaderboard is fetched only once. Later resumes reuse the cached list but still
        // rebuild the adapter, because the view may have been recreated since the data arrived.
        if (mIsShowLeaderBoard) {

            if ( mLeaderBoardList == null) {

                getLeaderBoard();

            }
            else {
                setLeaderBoardView(mLeaderBoardList);
            }
        }
    }

    private void setLeaderBoardView(List<LeaderBoard> leaderBoardList) {

        if (leaderBoardList != null) {

            // Caps the preview at five rows. For example, 12 entries show 5 and 3 entries show 3.
            // When the user's own row was prepended, it takes one of the five slots.
            int nItemCount = Math.min(5, leaderBoardList.size());
            mBinding.listLeaderboard.setLayoutManager(new LinearLayoutManager(getContext()));

            // subList(0, n) is a view over the cached list, not a separate list.
            mBinding.listLeaderboard.setAdapter(new LeaderBoardRecyclerViewAdapter(getContext(),leaderBoardList.subList(0, nItemCount),mBinding.getColorTheme()));
        }

    }

    /**
     * To get leaderboard data
     */
    private void getLeaderBoard() {

        CustomApplication app = (CustomApplication) getActivity().getApplication();
        // Every request carries the access token held by the application.
        ApiClient.getLeaderBoard("https://forum-api.example", new GetLeaderBoardCallback(), app.getAccessToken());

    }

    /**
     * Implementation for 'ApiClient.getLeaderBoard()' call back method
     */
    private class GetLeaderBoardCallback implements ApiClient.IRequestCallback<LeaderBoardResponse> {

        /**
         * Callback method executed when a response is received from the API for getting the leaderboard
         *
         * @param leaderBoardResponse Response object from the Nomergy API server
         */
        @Override
        public void onResponse(LeaderBoardResponse leaderBoardResponse) {
            // The progress bar is hidden on every response, before the detach check below.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);

            // The response can arrive after the fragment has left its activity. In that case no
            // view or string lookups are attempted.
            if ((CustomCoordinatorLayoutActivity) getActivity() != null && leaderBoardResponse != null) {
                // Only the exact, case-sensitive status "success" counts as success. Any other
                // status shows the server's message.
                if (leaderBoardResponse.getStatus().equals("success")) {

                    mLeaderBoardList = leaderBoardResponse.getLeaderBoardList();
                    if (leaderBoardResponse.getUserBoard() != null) {
                        UserBoard userBoard = leaderBoardResponse.getUserBoard();
                        // Converts the user's own standing into a LeaderBoard row. Rank and score
                        // are stored as strings, so they are converted with String.valueOf.
                        LeaderBoard leaderBoard = new LeaderBoard();
                        leaderBoard.setName(userBoard.getName());
                        leaderBoard.setRank(String.valueOf(userBoard.getRank()));
                        leaderBoard.setScore(String.valueOf(userBoard.getScore()));

                        // Inserting at index 0 puts the user's row first in both the preview and
                        // the full list.
                        mLeaderBoardList.add(0, leaderBoard);
                    }

                    setLeaderBoardView(mLeaderBoardList);
                } else {
                    // Falls back to the generic server error text when the server sends no
                    // message.
                    String errorMessage = leaderBoardResponse.getMessage() != null ? leaderBoardResponse.getMessage() : getString(R.string.err_server_error);
                    Utils.showPromptDialog(CommunityTabHomeFragment.this, errorMessage, false);
                }
            }
        }

        /**
         * Callback method executed when a failure received from the API for getting the leaderboard
         *
         * @param statusCode The HTTP status code that occurred.
         * @param t          An Exception that has thrown.
         */
        @Override
        public void onFailure(int statusCode, Throwable t) {
            // Failures log the status code and throwable, then show the generic server error.
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(CommunityTabHomeFragment.this, R.string.err_server_error, false);
        }
    }


}
