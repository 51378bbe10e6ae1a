/*
 * Fills a forum row for a ChannelThread: its title, a caption built from the post count and the
 * most recent activity time, and the poster's name and avatar. Bounds checks, null items, clicks
 * and tags are left to the base adapter.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.forum.ChannelThread;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.forum.widgets.ForumViewHolder;

import java.util.List;

public class ForumThreadAdapter extends ForumAdapter<ChannelThread> {

    public ForumThreadAdapter(View.OnClickListener listener, List<ChannelThread> dataset) {
        super(listener, dataset);
    }

    @Override
    protected void setViewData(@NonNull ForumViewHolder holder, @NonNull ChannelThread item) {

        Context context = holder.view.getContext();

        String userName = item.getUserName();
        String avatar = item.getAvatar();
        holder.view.setTitle(item.getTitle());
        // The last-replied time is used when it is present, and the publish time otherwise. For
        // example, a thread with no replies has an empty or null last-replied value and shows its
        // publish time.
        String repliedTime = !TextUtils.isEmpty(item.getLastReplied()) ? item.getLastReplied() : item.getPublishAt();
        String repliedTimeText = Utils.getForumDateString(context, repliedTime);
        // forum_thread_caption is formatted with the post count first and the date text second.
        holder.view.setCaptionText(context.getString(R.string.forum_thread_caption, item.getNumOfPosts(), repliedTimeText));
        holder.view.setUserDetails(userName, avatar);
    }
}
