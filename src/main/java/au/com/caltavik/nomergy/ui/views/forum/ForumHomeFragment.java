package au.com.caltavik.nomergy.ui.views.forum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.Channel;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelThread;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.ForumChannelAdapter;
import au.com.caltavik.nomergy.ui.viewmodels.ForumThreadAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;

/**
 * Forum start screen: the channels in forum_recycler and the user's feed threads below them. A
 * channel row opens the channel, a feed row opens the thread, and the search menu item opens the
 * search screen.
 */
public class ForumHomeFragment extends ForumListFragment {
    private final GetChannelsCallback mGetChannelsCallback = new GetChannelsCallback();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forum_home;
    }

    @Override
    protected void restoreInstanceState(final Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The feed list is set up the same way as forum_recycler in the base class.
        final RecyclerView feeds = (RecyclerView) view.findViewById(R.id.forum_home_feeds_recycler);
        feeds.setLayoutManager(new LinearLayoutManager(getContext()));
        feeds.setNestedScrollingEnabled(false);
        feeds.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.initRecyclerViewDivider(activity, (RecyclerView) view.findViewById(R.id.forum_home_feeds_recycler));
        // Both section labels take the tab background colour, like the thread screen's labels.
        final int color = ColorUtils.getTabBackgroundColor(activity);
        view.findViewById(R.id.forum_home_channels_label).setBackgroundColor(color);
        view.findViewById(R.id.forum_home_feeds_label).setBackgroundColor(color);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        item.setIcon(Utils.getSearchDrawable(getContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            onSearchClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onSearchClicked() {
        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.stackFragment(new ForumSearchFragment());
        }
    }

    /**
     * Channel rows and feed rows share the base row listener; the row's tag tells them apart.
     */
    @Override
    protected void onRowClicked(final View view) {
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        final Object item = view.getTag();
        if (item instanceof Channel) {
            final Channel channel = (Channel) item;
            final Bundle bundle = new Bundle();
            bundle.putString("slug", channel.getSlug());
            bundle.putInt("id", channel.getId());
            bundle.putString("title", channel.getTitle());
            activity.stackFragment(ForumChannelFragment.newInstance(bundle));
        } else if (item instanceof ChannelThread) {
            // Feed threads come from several channels, so each carries its own channel slug.
            final ChannelThread channelThread = (ChannelThread) item;
            final Bundle bundle = new Bundle();
            bundle.putString("slug", channelThread.getChannelSlug());
            bundle.putInt("id", channelThread.getId());
            bundle.putString("title", channelThread.getTitle());
            activity.stackFragment(ForumThreadFragment.newInstance(bundle));
        }
    }

    @Override
    protected void queryData(final @NonNull CustomApplication application) {
        ApiClient.getChannels("https://forum.example", mGetChannelsCallback, application.getAccessToken());
    }

    private class GetChannelsCallback implements ApiClient.IRequestCallback<ChannelsResponse> {

        @Override
        public void onResponse(ChannelsResponse response) {
            // A response after the view is gone only hides the spinner.
            final View view = getView();
            if (view != null) {
                if (response != null) {
                    populateList(view, new ForumChannelAdapter(mRowListener, response.getChannels()));
                    final RecyclerView feeds = (RecyclerView) view.findViewById(R.id.forum_home_feeds_recycler);
                    feeds.setAdapter(new ForumThreadAdapter(mRowListener, response.getFeeds()));
                    // The feed section is hidden when the user follows no thread.
                    final int feedsVisibility = response.getFeeds() == null || response.getFeeds().isEmpty() ? View.GONE : View.VISIBLE;
                    view.findViewById(R.id.forum_home_feeds_label).setVisibility(feedsVisibility);
                    feeds.setVisibility(feedsVisibility);
                } else {
                    Utils.showPromptDialog(ForumHomeFragment.this, R.string.err_server_error, false);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            Utils.logError(statusCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(ForumHomeFragment.this, R.string.err_server_error, false);
        }
    }
}
