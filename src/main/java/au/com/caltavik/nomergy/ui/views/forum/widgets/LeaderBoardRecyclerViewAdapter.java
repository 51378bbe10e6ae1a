/*
 * Shows a leaderboard in a RecyclerView with a header row built into the data. The constructor
 * puts a synthetic LeaderBoard at index 0 whose rank, name and score hold upper-cased column
 * titles from string resources, then appends the real entries, so adapter position n maps to entry
 * n-1. onBindViewHolder styles each row by position: the header gets bold theme-colored text, the
 * first entry gets black text on an orange background, and the rest get normal theme-colored text.
 */
package au.com.caltavik.nomergy.ui.views.forum.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoard;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.ItemLeaderboardBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardRecyclerViewAdapter extends RecyclerView.Adapter<LeaderBoardRecyclerViewAdapter.ViewHolder> {
    Context contextCompat;
    ThemeColorSet mThemeColorSet;
    private LayoutInflater layoutInflater;
    /**
     * Holds the header first and the passed entries after it, so an empty input list still gives
     * one row.
     */
    private final List<LeaderBoard> mValues = new ArrayList<>();

    public LeaderBoardRecyclerViewAdapter(Context contextCompat, List<LeaderBoard> items, ThemeColorSet themeColorSet) {
        LeaderBoard headerItem = new LeaderBoard();
        // Column titles are stored in the same text fields as real data, so the header binds
        // exactly like an entry.
        headerItem.setRank(contextCompat.getString(R.string.txt_rank).toUpperCase());
        headerItem.setName(contextCompat.getString(R.string.txt_name).toUpperCase());
        headerItem.setScore(contextCompat.getString(R.string.txt_score).toUpperCase());
        mValues.add(headerItem);
        mValues.addAll(items);
        this.contextCompat = contextCompat;
        mThemeColorSet = themeColorSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemLeaderboardBinding itemDataBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_leaderboard, parent, false);
        return new ViewHolder(itemDataBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.setColorTheme(mThemeColorSet);
        holder.mItem = mValues.get(position);
        // Every branch sets color, weight and background, because a recycled holder may carry the
        // styling of the header or the top row.
        if (position == 0) {
            // Adds bold to the current typeface, and the other branches use Typeface.create with
            // NORMAL to drop it again when this holder is reused.
            holder.binding.tvName.setTypeface(holder.binding.tvName.getTypeface(), Typeface.BOLD);
            holder.binding.tvRank.setTypeface(holder.binding.tvRank.getTypeface(), Typeface.BOLD);
            holder.binding.tvScore.setTypeface(holder.binding.tvScore.getTypeface(), Typeface.BOLD);
            holder.binding.tvName.setTextColor(mThemeColorSet.colorListRowTextUnPressed);
            holder.binding.tvRank.setTextColor(mThemeColorSet.colorListRowTextUnPressed);
            holder.binding.tvScore.setTextColor(mThemeColorSet.colorListRowTextUnPressed);
            // Context.getDrawable on a color resource yields a drawable filled with that color,
            // here transparent.
            holder.binding.getRoot().setBackground(contextCompat.getDrawable(android.R.color.transparent));
        } else {
            // Position 1 is the first real entry: with three entries, positions 1, 2 and 3 show
            // them, and only position 1 gets black text on holo_orange_light.
            if (position == 1) {
                holder.binding.tvName.setTextColor(Color.BLACK);
                holder.binding.tvRank.setTextColor(Color.BLACK);
                holder.binding.tvScore.setTextColor(Color.BLACK);

                holder.binding.tvName.setTypeface(Typeface.create(holder.binding.tvName.getTypeface(), Typeface.NORMAL));
                holder.binding.tvRank.setTypeface(Typeface.create(holder.binding.tvRank.getTypeface(), Typeface.NORMAL));
                holder.binding.tvScore.setTypeface(Typeface.create(holder.binding.tvScore.getTypeface(), Typeface.NORMAL));
                holder.binding.getRoot().setBackground(contextCompat.getDrawable(android.R.color.holo_orange_light));
            } else {
                holder.binding.tvName.setTextColor(mThemeColorSet.colorListRowTextUnPressed);
                holder.binding.tvRank.setTextColor(mThemeColorSet.colorListRowTextUnPressed);
                holder.binding.tvScore.setTextColor(mThemeColorSet.colorListRowTextUnPressed);

                holder.binding.tvName.setTypeface(Typeface.create(holder.binding.tvName.getTypeface(), Typeface.NORMAL));
                holder.binding.tvRank.setTypeface(Typeface.create(holder.binding.tvRank.getTypeface(), Typeface.NORMAL));
                holder.binding.tvScore.setTypeface(Typeface.create(holder.binding.tvScore.getTypeface(), Typeface.NORMAL));
                holder.binding.getRoot().setBackground(contextCompat.getDrawable(android.R.color.transparent));

            }
        }
        // Header and entries fill the same three views, whichever styling branch ran above.
        holder.binding.tvName.setText(holder.mItem.getName());
        holder.binding.tvRank.setText(holder.mItem.getRank());
        holder.binding.tvScore.setText(holder.mItem.getScore());

        // Applies the pending color theme binding now rather than on the next frame, so the row is
        // complete before it is measured and drawn.
        holder.binding.executePendingBindings();


    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LeaderBoard mItem;
        ItemLeaderboardBinding binding;

        public ViewHolder(ItemLeaderboardBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        @Override
        public String toString() {

            return "";
        }
    }
}
