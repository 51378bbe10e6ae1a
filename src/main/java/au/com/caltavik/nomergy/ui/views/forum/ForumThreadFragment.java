/*
 * Shows one forum thread. Each resume fetches the post and its replies for the slug and id in the
 * fragment arguments, fills in the title and main post, and rebuilds the reply rows with a divider
 * after each one. The reply item opens ForumInputActivity and passes along the same arguments.
 * GetThreadPostsListCallback updates views only while the fragment still has a view and context,
 * and it hides the progress bar shown in onResume on every path, with an error dialog for failures
 * or an empty response.
 */
package au.com.caltavik.nomergy.ui.views.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.Reply;
import au.com.caltavik.nomergy.apilib.models.forum.ThreadPost;
import au.com.caltavik.nomergy.apilib.models.forum.ThreadPostsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.forum.widgets.ForumReplyRowView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.HorizontalDivider;

public class ForumThreadFragment extends NomergyFragment {
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            onReplyClicked();
        }
    };
    /**
     * A single callback instance is reused for every request. Because it is an inner class, it
     * reads the fragment's current view each time a response arrives.
     */
    private final GetThreadPostsListCallback mGetThreadPostsListCallback = new GetThreadPostsListCallback();
    /**
     * Passed as the image listener to setData for the main post and for each reply row.
     */
    private final View.OnClickListener mImageListener = null;

    /**
     * The bundle must carry "slug" (String) and "id" (int) for queryData. The whole bundle is also
     * forwarded to ForumInputActivity.
     */
    public static ForumThreadFragment newInstance(final @NonNull Bundle bundle) {
        final ForumThreadFragment fragment = new ForumThreadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_forum;
    }

    /**
     * Does nothing when detached. The full argument bundle goes under EXTRA_BUNDLE so the input
     * screen receives the same thread identifiers.
     */
    public void onReplyClicked() {
        final Context context = getContext();
        if (context != null) {
            final Intent intent = new Intent(context, ForumInputActivity.class);
            intent.putExtra("EXTRA_BUNDLE", getArguments());
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_forum_thread, container, false);
        final CustomItem customItem = (CustomItem) view.findViewById(R.id.forum_thread_reply);
        customItem.setOnClickListener(mListener);
        // Marks the item as selected, which drives any selected-state styling it has.
        customItem.setSelected(true);
        return view;
    }

    /**
     * Gives the thread title and the reply label the same background colour.
     */
    private void setViewColor(final @NonNull View view, final int color) {
        view.findViewById(R.id.thread_title).setBackgroundColor(color);
        view.findViewById(R.id.thread_reply_label).setBackgroundColor(color);
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned.
        setViewColor(getView(), ColorUtils.getTabBackgroundColor((CustomCoordinatorLayoutActivity) getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("forumlog", "ThreadFragment onResume");
        final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        // The progress bar shown here is hidden by both onResponse and onFailure of the callback.
        Utils.toggleProgressbarVisibility(activity, true);
        queryData(activity);
    }

    private void queryData(final @NonNull CustomCoordinatorLayoutActivity activity) {
        final CustomApplication application = (CustomApplication) activity.getApplicationContext();
        final Bundle bundle = getArguments();
        final String slug = bundle.getString("slug");
        // getInt returns 0 when "id" is absent.
        final int id = bundle.getInt("id");
        ApiClient.getThreadPosts("https://forum.example", mGetThreadPostsListCallback, application.getAccessToken(), slug, id);
    }

    private class GetThreadPostsListCallback implements ApiClient.IRequestCallback<ThreadPostsResponse> {

        @Override
        public void onResponse(ThreadPostsResponse response) {
            final View view = getView();
            final Context context = getContext();
            // A response can arrive after the view is destroyed. The views are then skipped, but
            // the progress bar below is still hidden.
            if (context != null && view != null) {
                Log.d("forumlog", "onResponse:" + response);
                // A null response and a response without a post both fall through to the
                // server-error dialog.
                final ThreadPost threadPost = response != null ? response.getThreadPost() : null;
                if (threadPost != null) {
                    final CustomTextView title = (CustomTextView) view.findViewById(R.id.thread_title);
                    title.setText(threadPost.getTitle());
                    final ForumReplyRowView post = (ForumReplyRowView) view.findViewById(R.id.thread_post);
                    final String date = Utils.getForumDateString(context, threadPost.getPublishedAt());
                    Log.d("forumlog", "onResponse: " + date + " / " + threadPost.getPublishedAt());
                    post.setData(mImageListener, threadPost.getUserName(), date, threadPost.getThumbnail(), threadPost.getBody(), threadPost.getImages());
                    // When replies is null, the container is left as it was, including any rows
                    // from an earlier response.
                    if (threadPost.getReplies() != null) {
                        final ViewGroup container = (ViewGroup) view.findViewById(R.id.reply_container);
                        // Clears the old rows so a re-query on resume does not duplicate replies.
                        container.removeAllViews();
                        // The layout params are built once and shared by all rows. Divider height
                        // comes from the list_divider_height dimension.
                        final ViewGroup.LayoutParams paramsMatchWrap = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        final LinearLayout.LayoutParams paramsMatchPixel = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                context.getResources().getDimensionPixelOffset(R.dimen.list_divider_height));
                        // Each reply adds a row and then a divider. For example, 3 replies give 6
                        // children, the last of which is a divider.
                        for (Reply reply : threadPost.getReplies()) {
                            final ForumReplyRowView replyLayout = new ForumReplyRowView(context);
                            replyLayout.setLayoutParams(paramsMatchWrap);
                            final String replyDate = Utils.getForumDateString(context, reply.getPublishTime());
                            replyLayout.setData(mImageListener, reply.getUserName(), replyDate, reply.getThumbnail(), reply.getBody(), reply.getImages());
                            container.addView(replyLayout);
                            final HorizontalDivider divider = new HorizontalDivider(context);
                            divider.setLayoutParams(paramsMatchPixel);
                            container.addView(divider);
                        }
                    }
                } else {
                    Utils.showPromptDialog(ForumThreadFragment.this, R.string.err_server_error, false);
                }
            }
            // Runs whether or not the views were updated.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            // Logs the status and error, hides the progress bar, then shows the server-error
            // dialog.
            Utils.logError(statusCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(ForumThreadFragment.this, R.string.err_server_error, false);
        }

    }

}
