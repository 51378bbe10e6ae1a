/*
 * Wraps one ForumRowView as a RecyclerView holder and keeps it typed in the view field.
 */
package au.com.caltavik.nomergy.ui.views.forum.widgets;

import android.support.v7.widget.RecyclerView;

public class ForumViewHolder extends RecyclerView.ViewHolder {
    public ForumRowView view;

    public ForumViewHolder(ForumRowView v) {
        super(v);
        this.view = v;
    }
}
