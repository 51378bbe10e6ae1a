/*
 * Binds Help entries to FAQ detail rows in a RecyclerView. Each bind applies the theme, numbers
 * the title by position, renders the body as HTML with clickable links and resets the detail to
 * the layout's starting visibility. A tap on the row then toggles the detail between shown and
 * hidden. One LayoutInflater is created on the first onCreateViewHolder and reused for later rows.
 */
package au.com.caltavik.nomergy.ui.views.forum.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.forum.Help;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.ItemFaqDetailBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HelpDetailRecyclerViewAdapter extends RecyclerView.Adapter<HelpDetailRecyclerViewAdapter.ViewHolder> {
    Context contextCompat;
    ThemeColorSet mThemeColorSet;
    private LayoutInflater layoutInflater;
    private final List<Help> mValues;

    public HelpDetailRecyclerViewAdapter(Context contextCompat, List<Help> items,ThemeColorSet themeColorSet) {
        mValues = items;
        this.contextCompat = contextCompat;
        mThemeColorSet = themeColorSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Created lazily from the first parent and kept for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemFaqDetailBinding itemDataBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_faq_detail, parent, false);
        return new ViewHolder(itemDataBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.setColorTheme(mThemeColorSet);
        holder.mItem = mValues.get(position);
        // Numbers are one-based: position 0 with the title Setup shows 1. Setup, while an empty or
        // null title clears the text without a number.
        if (!StringUtils.isEmpty(holder.mItem.getTitle()))
            holder.binding.tvTitle.setText(String.format("%d. %s", position + 1, holder.mItem.getTitle()));
        else
            holder.binding.tvTitle.setText("");
        if (holder.mItem.getBody() != null) {
            // Html.fromHtml turns the body's string form into styled text, and LinkMovementMethod
            // lets links in it respond to taps.
            holder.binding.tvDetail.setText(Html.fromHtml(holder.mItem.getBody().toString()));
            holder.binding.tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.binding.tvDetail.setText("");
        }
        // Restores the visibility captured when the holder was built, so a recycled holder does
        // not carry an expanded or collapsed state from its last item.
        holder.binding.tvDetail.setVisibility(holder.mDetailDefaultVisibility);


        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE.
                if (holder.binding.tvDetail.getVisibility() == View.VISIBLE) {
                    holder.binding.tvDetail.setVisibility(View.GONE);
                } else {
                    holder.binding.tvDetail.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.binding.divider.setBackground(new ColorDrawable(mThemeColorSet.colorRightArrowUnPressed));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public Help mItem;
        ItemFaqDetailBinding binding;
        final int mDetailDefaultVisibility;

        public ViewHolder(ItemFaqDetailBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            // Read straight after inflation, so it records the visibility the layout declares.
            this.mDetailDefaultVisibility = itemBinding.tvDetail.getVisibility();
        }

        @Override
        public String toString() {

            return "";
        }
    }
}
