/*
 * Abstract base for forum list screens. Subclasses supply the layout, state restoration, row-click
 * handling and the data query, while this class sets up the shared RecyclerView with id
 * forum_recycler. The lifecycle runs in a fixed order: onCreate restores state, onCreateView
 * inflates the subclass layout and configures the list, onActivityCreated adds the divider, and
 * onResume shows the progress bar and then calls queryData with the application. Subclasses attach
 * their adapter through populateList.
 */
package au.com.caltavik.nomergy.ui.views.forum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.ForumAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

public abstract class ForumListFragment extends NomergyFragment {
    /**
     * Shared click listener that subclasses can attach to rows. It forwards to onRowClicked only
     * while getActivity is non-null, so clicks that arrive after the fragment detaches are
     * dropped.
     */
    protected final View.OnClickListener mRowListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                onRowClicked(view);
            }
        }
    };

    /**
     * The layout inflated in onCreateView must contain a RecyclerView with id forum_recycler,
     * because onCreateView, onActivityCreated and populateList all look it up and cast it.
     */
    protected abstract int getLayoutResId();

    /**
     * Called from onCreate, where the bundle is null on first creation.
     */
    protected abstract void restoreInstanceState(final Bundle savedInstanceState);

    protected abstract void onRowClicked(final View view);

    /**
     * The progress bar is shown just before each call, so the implementation or its callback has
     * to hide it again.
     */
    protected abstract void queryData(final @NonNull CustomApplication application);

    @Override
    public int getFragmentTitle() {
        return R.string.title_forum;
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    protected void populateList(final @NonNull View view, final ForumAdapter adapter) {
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.forum_recycler);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container, false);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.forum_recycler);
        // Nested scrolling is turned off, and the fixed-size flag tells RecyclerView that adapter
        // changes do not alter its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated view.
        final RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.forum_recycler);
        Utils.initRecyclerViewDivider((CustomCoordinatorLayoutActivity) getActivity(), recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen re-queries the data.
        final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(activity, true);
        final CustomApplication application = (CustomApplication) activity.getApplicationContext();
        queryData(application);
    }
}
