package au.com.caltavik.nomergy.ui.views.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelThread;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelThreadsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.ForumThreadAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

/**
 * Lists the threads of one channel. The arguments carry the channel's "slug", "id" and "title".
 * A row opens the thread; the new post button opens ForumInputActivity for this channel.
 */
public class ForumChannelFragment extends ForumListFragment {
    protected final GetChannelThreadsListCallback mGetChannelThreadsListCallback = new GetChannelThreadsListCallback();
    private final View.OnClickListener mNewPostListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            onNewPostClicked();
        }
    };
    private String mSlug = null;
    private String mTitle = null;

    /**
     * The bundle is kept as the arguments, so the channel survives recreation.
     */
    public static ForumChannelFragment newInstance(final @NonNull Bundle bundle) {
        final ForumChannelFragment fragment = new ForumChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forum_channel;
    }

    @Override
    protected void restoreInstanceState(final Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mSlug = bundle.getString("slug");
            mTitle = bundle.getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initialiseTitle(view);
        // Only the channel layout has a new post button; subclasses with other layouts have none.
        final CustomItem newPost = (CustomItem) view.findViewById(R.id.forum_channel_new_post);
        if (newPost != null) {
            newPost.setOnClickListener(mNewPostListener);
            newPost.setSelected(true);
        }
        return view;
    }

    /**
     * Shows the channel title above the list, in the tab background colour.
     */
    protected void initialiseTitle(final @NonNull View view) {
        final CustomTextView title = (CustomTextView) view.findViewById(R.id.forum_channel_title);
        title.setText(mTitle);
        title.setBackgroundColor(ColorUtils.getTabBackgroundColor(getContext()));
    }

    /**
     * The thread is looked up in this channel, so the channel's slug goes with the thread id.
     */
    protected Bundle getForumThreadActivityBundle(final @NonNull ChannelThread channelThread) {
        final Bundle bundle = new Bundle();
        bundle.putString("slug", mSlug);
        bundle.putInt("id", channelThread.getId());
        bundle.putString("title", channelThread.getTitle());
        return bundle;
    }

    /**
     * Without an "id" the input screen creates a new thread in the channel named by "slug".
     */
    public void onNewPostClicked() {
        final Context context = getContext();
        if (context != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("slug", mSlug);
            bundle.putString("title", mTitle);
            final Intent intent = new Intent(context, ForumInputActivity.class);
            intent.putExtra("EXTRA_BUNDLE", bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onRowClicked(final View view) {
        final MainActivity activity = (MainActivity) getActivity();
        // The adapter tags every row with its thread.
        if (activity != null && view.getTag() instanceof ChannelThread) {
            final ChannelThread channelThread = (ChannelThread) view.getTag();
            activity.stackFragment(ForumThreadFragment.newInstance(getForumThreadActivityBundle(channelThread)));
        }
    }

    @Override
    protected void queryData(final @NonNull CustomApplication application) {
        ApiClient.getChannelThreads("https://forum.example", mGetChannelThreadsListCallback, application.getAccessToken(), mSlug);
    }

    protected class GetChannelThreadsListCallback implements ApiClient.IRequestCallback<ChannelThreadsResponse> {

        @Override
        public void onResponse(ChannelThreadsResponse response) {
            // A response after the view is gone only hides the spinner.
            final View view = getView();
            if (view != null) {
                if (response != null && response.getChannelThreads() != null) {
                    populateList(view, new ForumThreadAdapter(mRowListener, response.getChannelThreads()));
                } else {
                    Utils.showPromptDialog(ForumChannelFragment.this, R.string.err_server_error, false);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            Utils.logError(statusCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(ForumChannelFragment.this, R.string.err_server_error, false);
        }
    }
}
