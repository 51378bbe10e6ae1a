/*
 * Lists the entities of one diary entry, each row showing the entity's title and its value, with
 * "/max" appended when a max is set. Every row gets the same click listener and carries the whole
 * diary entry as its view tag, so a click handler can read the entry back from the view. The
 * entity list is read once, in the constructor.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntry;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntryEntity;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.ItemDnaWeeklyItemBinding;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WeekItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private DiaryEntry mValuesDiaryEntry;

    private List<DiaryEntryEntity> mValues;
    private LayoutInflater layoutInflater;

    private Integer mWeekId;
    private Integer mDayId;
    private Boolean mComplete;


    View.OnClickListener mListener;

    public WeekItemRecyclerViewAdapter(Context mContext,
                                       DiaryEntry mValuesDiaryEntry, Boolean complete, Integer week, Integer day, View.OnClickListener listener) {
        this.mContext = mContext;
        // The entry must have a non-null entity list, because getItemCount calls size on it.
        this.mValues = mValuesDiaryEntry.getEntities();
        this.mValuesDiaryEntry = mValuesDiaryEntry;
        this.mComplete = complete;

        this.mWeekId = week;
        this.mDayId = day;
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.mItem = mValues.get(position);

        mHolder.binding.tvName.setText(Utils.trimTextEmpty(mHolder.mItem.getTitle()));
        String max = mHolder.mItem.getMax();

        // For example, a value of "5" with a max of "10" shows "5/10"; an empty or null max shows
        // only the value.
        mHolder.binding.tvValue.setText(
                Utils.trimTextEmpty(mHolder.mItem.getValue()) +
                        (!StringUtils.isEmpty(max) ? String.format("/%s", max) : ""));

        mHolder.binding.getRoot().setOnClickListener(mListener);
        // The tag is the whole entry, not the row's entity, so every row reports the same entry to
        // the listener.
        mHolder.binding.getRoot().setTag(mValuesDiaryEntry);

        // Applies the binding at once, during this bind pass, so a recycled row never shows stale
        // text.
        mHolder.binding.executePendingBindings();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created once from the parent's context and reused for later rows.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(viewGroup.getContext());

        ItemDnaWeeklyItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_dna_weekly_item, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public DiaryEntryEntity mItem;
        private final ItemDnaWeeklyItemBinding binding;

        public ViewHolder(ItemDnaWeeklyItemBinding dnaWeeklyItemBinding) {
            super(dnaWeeklyItemBinding.getRoot());
            binding = dnaWeeklyItemBinding;
        }

    }
}
