/*
 * Fills a forum row for a Channel: its title, a caption made from the thread count and the
 * formatted post time, and no user details. Bounds checks, null items, clicks and tags are left to
 * the base adapter.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.forum.Channel;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.forum.widgets.ForumViewHolder;

import java.util.List;

public class ForumChannelAdapter extends ForumAdapter<Channel> {

    public ForumChannelAdapter(View.OnClickListener listener, List<Channel> dataset) {
        super(listener, dataset);
    }

    @Override
    protected void setViewData(@NonNull ForumViewHolder holder, @NonNull Channel item) {

        Context context = holder.view.getContext();

        int numOfThreads = item.getNumOfThreads();
        holder.view.setTitle(item.getTitle());
        // forum_channel_caption is formatted with the thread count first and the date text from
        // Utils.getForumDateString second.
        holder.view.setCaptionText(context.getString(R.string.forum_channel_caption,
                numOfThreads,
                Utils.getForumDateString(context, item.getPostTime())));
        // Both the user name and the avatar are passed as null, because a channel row has no
        // poster to show.
        holder.view.setUserDetails(null, null);
    }

}
