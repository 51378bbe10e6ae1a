/*
 * Binds HelpTopic entries to FAQ topic rows and hands a tapped topic to the FaqFragment listener.
 * Each bind applies the theme, sets the title, shows the topic's entry count with a label from
 * resources and colors the divider. The LayoutInflater is made on the first onCreateViewHolder and
 * reused.
 */
package au.com.caltavik.nomergy.ui.views.forum.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.forum.HelpTopic;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.ItemFaqBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.forum.FaqFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HelpRecyclerViewAdapter extends RecyclerView.Adapter<HelpRecyclerViewAdapter.ViewHolder> {
    Context contextCompat;
    ThemeColorSet mThemeColorSet;
    private LayoutInflater layoutInflater;
    private final List<HelpTopic> mValues;
    /**
     * Called from each row's click listener with the topic bound at that moment.
     */
    FaqFragment.InterfaceHelpFragmentListener mListener;

    public HelpRecyclerViewAdapter(Context contextCompat, List<HelpTopic> items,ThemeColorSet themeColorSet
            ,FaqFragment.InterfaceHelpFragmentListener listener) {
        mValues = items;
        this.contextCompat = contextCompat;
        mThemeColorSet = themeColorSet;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Built once from the first parent's context and reused for every row after it.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemFaqBinding itemDataBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_faq, parent, false);
        return new ViewHolder(itemDataBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.setColorTheme(mThemeColorSet);
        holder.mItem = mValues.get(position);
        // A null or empty title clears the text, so a recycled row never keeps a title from its
        // last topic.
        if (!StringUtils.isEmpty(holder.mItem.getTitle()))
            holder.binding.tvTitle.setText(holder.mItem.getTitle());
        else
            holder.binding.tvTitle.setText("");
        if (holder.mItem.getHelp() != null) {
            // The detail reads as the entry count followed by txt_topic, e.g. a topic with 4
            // entries shows "4 " plus that string. With null help the detail text is cleared.
            holder.binding.tvDetail.setText(String.format("%d %s", holder.mItem.getHelp().size(), contextCompat.getString(R.string.txt_topic)));
        } else {
            holder.binding.tvDetail.setText("");
        }
        // The divider takes the theme's unpressed right-arrow color as a plain ColorDrawable.
        holder.binding.divider.setBackground(new ColorDrawable(mThemeColorSet.colorRightArrowUnPressed));

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads holder.mItem when the tap happens, so the listener gets whichever topic
                // the holder shows then, not the one bound first.
                mListener.OnClickHelpItem(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per topic in the list given to the constructor.
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public HelpTopic mItem;
        ItemFaqBinding binding;

        public ViewHolder(ItemFaqBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        @Override
        public String toString() {

            return "";
        }
    }
}
