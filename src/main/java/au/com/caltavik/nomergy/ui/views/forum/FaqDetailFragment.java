package au.com.caltavik.nomergy.ui.views.forum;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.forum.Help;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentFaqListBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.forum.widgets.HelpDetailRecyclerViewAdapter;

import java.util.List;

/**
 * Fragment for showing the entries of an FAQ topic.
 */

public class FaqDetailFragment extends NomergyFragment {

    /**
     * Entries for one FAQ topic. They must be supplied through setmHelpList before the fragment
     * resumes. While null, the list is left empty.
     */
    List<Help> mHelpList;
    FragmentFaqListBinding mBinding;
    public static String ARG_TITLE = "window-title";

    public FaqDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with the given help list and title; the help list is set through setmHelpList.
     */
    public static FaqDetailFragment newInstance(List<Help> helpList, String title) {
        FaqDetailFragment fragment = new FaqDetailFragment();
        fragment.setmHelpList(helpList);
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the given reference as is, and the adapter later receives that same list.
     */
    public void setmHelpList(List<Help> helpList) {
           mHelpList = helpList;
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
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, because the view may have been recreated since the list was
        // set.
        setLeaderHelpView(mHelpList);
    }

    private void setLeaderHelpView(List<Help> leaderBoardList) {

        // A null list leaves the RecyclerView without an adapter, so nothing is shown.
        if (leaderBoardList != null) {

            mBinding.listLeaderboard.setLayoutManager(new LinearLayoutManager(getContext()));

            mBinding.listLeaderboard.setAdapter(new HelpDetailRecyclerViewAdapter(getContext(), leaderBoardList, mBinding.getColorTheme()));
        }
    }
}
