/*
 * Shows leaderboard entries in a data-bound RecyclerView. The list is handed in through
 * newInstance via the setter, not through the arguments bundle, so it lives only in the
 * mLeaderBoardList field. onCreateView inflates the binding, applies the theme colour if there is
 * one, then installs the layout manager and an adapter built from the list and the binding's
 * theme. A null list leaves the RecyclerView without a layout manager or adapter.
 */
package au.com.caltavik.nomergy.ui.views.forum;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoard;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentLeaderboardListBinding;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.forum.widgets.LeaderBoardRecyclerViewAdapter;

import java.util.List;

public class LeaderBoardListFragment extends NomergyFragment {
    public static String ARG_DATA = "leader_data";
    /**
     * Created in onCreateView. setLeaderBoardView reads it, so it must run after inflation.
     */
    FragmentLeaderboardListBinding mBinding;

    List<LeaderBoard> mLeaderBoardList;

    public static LeaderBoardListFragment newInstance(List<LeaderBoard> leaderBoards) {
        LeaderBoardListFragment fragment = new LeaderBoardListFragment();
        fragment.setmLeaderBoardList(leaderBoards);
        return fragment;
    }

    public void setmLeaderBoardList(List<LeaderBoard> mLeaderBoardList) {
        this.mLeaderBoardList = mLeaderBoardList;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.txt_leaderboard_lowercase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard_list, container, false);
        // The theme is set only when non-null, so the colour passed on to the adapter can be the
        // binding's unset value.
        if (getThemeColor() != null) {
            mBinding.setColorTheme(getThemeColor());
        }
        // Must come after setColorTheme, because the adapter takes its colour from the binding.
        setLeaderBoardView(mLeaderBoardList);
        return mBinding.getRoot();
    }

    /**
     * Builds a new layout manager and adapter on each call, using the current context and the
     * binding's colour theme.
     */
    private void setLeaderBoardView(final List<LeaderBoard> list) {
        if (list != null) {
            mBinding.listLeaderboard.setLayoutManager(new LinearLayoutManager(this.getContext()));
            mBinding.listLeaderboard.setAdapter(new LeaderBoardRecyclerViewAdapter(this.getContext(),
                    list, mBinding.getColorTheme()));
        }
    }
}
