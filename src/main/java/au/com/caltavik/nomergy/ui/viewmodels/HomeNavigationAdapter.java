/*
 * Binds home navigation cards through data binding on row_home_navigation. The callback is set
 * once, when each binding is created. The theme colours, item data, icon and background image are
 * set on every bind. Margins depend on the position: the first card and a final card that lands at
 * position % 3 == 0 get outer margins on both sides, while positions with remainder 1 and 2 form
 * left and right halves of a pair. executePendingBindings runs at the end of each bind.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.RowHomeNavigationBinding;
import au.com.caltavik.nomergy.ui.models.HomeNavigationItem;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CallbackTabHomeItem;

import java.util.List;

public class HomeNavigationAdapter extends RecyclerView.Adapter<HomeNavigationAdapter.NavigationItemViewHolder> {

    /**
     * Used only to read the home_card_margin dimension.
     */
    Activity mActivity;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder call it without a check.
     */
    List<? extends HomeNavigationItem> mValues;
    private final CallbackTabHomeItem mListener;
    private ThemeColorSet mColorSet;

    public HomeNavigationAdapter(Activity activity, List<? extends HomeNavigationItem> items, ThemeColorSet colorSet, CallbackTabHomeItem listener) {
        mActivity = activity;
        mValues = items;
        mColorSet = colorSet;
        mListener = listener;
    }

    @Override
    public NavigationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowHomeNavigationBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.row_home_navigation,
                parent,
                false
        );
        // The listener is fixed for the adapter's lifetime, so it is bound once per holder rather
        // than on every bind.
        binding.setCallback(mListener);
        return new NavigationItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final NavigationItemViewHolder holder, int position) {

        holder.binding.setColorTheme(mColorSet);

        holder.binding.setItemData(mValues.get(position));

        holder.binding.imageViewWorkoutsIcon.setImageDrawable(mValues.get(position).getmImage());

        holder.binding.backimageImage.setImageDrawable(mValues.get(position).getmBackgroundImage());

        //设置guideline的位置
        Guideline guideline = holder.binding.guideline;
        // The remainder picks each card's place in a repeating group of three; for example,
        // position 4 gives 1 and position 5 gives 2.
        int column = position % 3;

        // The guideline is placed at 75% for every card, whatever its column.
        guideline.setGuidelinePercent(0.75f);

        //设置margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.getRoot().getLayoutParams();
        // getDimension returns pixels as a float, and the cast truncates it; halving an odd value
        // such as 15 then gives 7.
        int homeCardMargin = (int) mActivity.getResources().getDimension(R.dimen.home_card_margin);
        // The first card gets full start and end margins and half a margin below it. If it is also
        // the only card, the next branch runs too and overrides these values.
        if (position == 0) {
            layoutParams.bottomMargin = homeCardMargin / 2;
            layoutParams.leftMargin = layoutParams.rightMargin;
            layoutParams.setMarginStart(homeCardMargin);
            layoutParams.setMarginEnd(homeCardMargin);
        }

        // A last card at remainder 0 has no partner, so it gets full margins on every side except
        // the top. For example, with 4 items, position 3 takes this branch. Other remainder-0
        // cards past the first keep the margins they already had.
        if (column == 0 && position == (mValues.size() - 1)) {
            layoutParams.topMargin = homeCardMargin / 2;
            layoutParams.bottomMargin = homeCardMargin;
            layoutParams.rightMargin = homeCardMargin;
            layoutParams.leftMargin = homeCardMargin;
            layoutParams.setMarginStart(homeCardMargin);
            layoutParams.setMarginEnd(homeCardMargin);
        } else {
            // Left half of a pair: a full start margin and a half end margin, so with a 16 px
            // margin it gets 16 on the outside and 8 between the two cards.
            if (column == 1) {
                //前半段
                layoutParams.rightMargin = homeCardMargin / 2;
                layoutParams.topMargin = homeCardMargin / 2;
                layoutParams.bottomMargin = homeCardMargin / 2;
                layoutParams.leftMargin = homeCardMargin;
                layoutParams.setMarginStart(homeCardMargin);
                layoutParams.setMarginEnd(homeCardMargin / 2);
            }

            // Right half of a pair mirrors the left half, so the two half margins add up to one
            // full gap between the cards.
            if (column == 2) {
                //后半段
                layoutParams.leftMargin = homeCardMargin / 2;
                layoutParams.topMargin = homeCardMargin / 2;
                layoutParams.bottomMargin = homeCardMargin / 2;
                layoutParams.rightMargin = homeCardMargin;
                layoutParams.setMarginStart(homeCardMargin / 2);
                layoutParams.setMarginEnd(homeCardMargin);
            }
        }

        // Applies the new binding values at once, so a recycled card does not show the previous
        // item's data for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class NavigationItemViewHolder extends RecyclerView.ViewHolder {

        final RowHomeNavigationBinding binding;

        public NavigationItemViewHolder(RowHomeNavigationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
