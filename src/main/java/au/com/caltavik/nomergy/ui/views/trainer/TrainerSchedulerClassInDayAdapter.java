/*
 * Binds one day's list of TrainerClass items into rows showing start time, activity name, and then
 * either a booked label, a full label or the duration. Each bind stores its item on the holder. A
 * row tap wraps that item in a new TrainerClassDetail and passes it to the scheduler's click
 * callback. The list is kept by reference, so getItemCount follows its current size.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClass;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.RowDayClassContentBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

import java.util.Date;
import java.util.List;

public class TrainerSchedulerClassInDayAdapter extends RecyclerView.Adapter<TrainerSchedulerClassInDayAdapter.ViewHolderItem> {
    Activity activity;
    List<? extends TrainerClass> trainingClassList;
    ThemeColorSet themeColorSet;
    Date classDate;

    private static final int HEADER = 0;
    private static final int OTHER = 0;

    /**
     * May be null, in which case row taps do nothing.
     */
    TrainerSchedulerFragment.CallbackClickClass callbackClickClass;

    public TrainerSchedulerClassInDayAdapter(Activity activity, List<? extends TrainerClass> trainingClassList, ThemeColorSet colorSet, Date classDate, TrainerSchedulerFragment.CallbackClickClass callbackClickClass){
        this.activity = activity;
        this.themeColorSet = colorSet;
        this.trainingClassList = trainingClassList;
        this.classDate = classDate;
        this.callbackClickClass = callbackClickClass;
    }

    @NonNull
    @Override
    public ViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same row layout; viewType is not consulted.
        RowDayClassContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_day_class_content, parent, false);
        return new ViewHolderItem(binding);
    }

    @Override
    public int getItemCount() {
        return trainingClassList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderItem holder, int position) {
        // Final alias so the anonymous listener can read mItem at click time, which is the item
        // from the row's latest bind.
        final ViewHolderItem viewHolder = holder;
        holder.mItem = trainingClassList.get(position);

        holder.binding.textViewTime.setText(Utils.converTimeformatWithMarker(holder.mItem.getClassStartTime()));
        holder.binding.textViewName.setText(holder.mItem.getActivityInClass().getActivityName());

        // Booked takes precedence: a booked row shows the booked text in the subject colour even
        // when the class is also full, and no duration.
        if (holder.mItem.getClassIsBook()) {
            holder.binding.imageViewBookMark.setVisibility(View.VISIBLE);
            holder.binding.textViewDuration.setText(activity.getString(R.string.trainer_scheduler_is_booked));
            holder.binding.textViewDuration.setTextColor(themeColorSet.getColorAppSubjest());
        }
        else {
            holder.binding.imageViewBookMark.setVisibility(View.GONE);

            // converter Duration
            String duration = "";
            // A two-part value such as "45 minutes" keeps the number and appends the unit
            // converted by converMinutes2Min, with no space between. A value with any other number
            // of parts is shown unchanged.
            String[] durationSub = holder.mItem.getClassDuration().split(" ");
            if(durationSub.length == 2) {
                String min = durationSub[0];
                String hourMin = durationSub[1];
                hourMin = Utils.converMinutes2Min(activity, hourMin);
                duration = min + hourMin;
            }
            else duration = holder.mItem.getClassDuration();

            // For a full class the duration built above is discarded and the full label is shown
            // in the full-class colour.
            if(holder.mItem.getClassIsFull()) {
                holder.binding.textViewDuration.setText(activity.getString(R.string.trainer_scheduler_is_full));
                holder.binding.textViewDuration.setTextColor(themeColorSet.getColorTextClassFull());
            } else {
                holder.binding.textViewDuration.setText(duration);
                holder.binding.textViewDuration.setTextColor(themeColorSet.getColorTextPrimary());
            }
        }

        holder.binding.setColorTheme(themeColorSet);

        holder.binding.linearLayoutClassContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callbackClickClass != null){
                    // The detail is built fresh on each tap from the holder's current item rather
                    // than from a stored position.
                    TrainerClassDetail detail = new TrainerClassDetail(viewHolder.mItem);
                    callbackClickClass.clickClassItem(detail);
                }
            }
        });
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        RowDayClassContentBinding binding;
        TrainerClass mItem;
        public ViewHolderItem(RowDayClassContentBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
