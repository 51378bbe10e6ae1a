/*
 * Lists one row per day from a TrainerClassInDay list: each row's header shows the day number,
 * weekday and short month, and below it a nested RecyclerView lists that day's training classes.
 * The nested list uses a TrainerSchedulerClassInDayAdapter built on every bind with the day's
 * parsed date, the theme and the click callback from the owning fragment, so item clicks reach
 * that fragment. Days with no classes show a fixed message instead.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClassInDay;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.RowSchedulerBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

import java.util.Date;
import java.util.List;

public class TrainerSchedulerClassAdapter extends RecyclerView.Adapter<TrainerSchedulerClassAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself; the wildcard lets both class and session lists be passed. It
     * must not be null, since getItemCount and binding read it directly.
     */
    List<? extends TrainerClassInDay> mClassList;

    public TrainerSchedulerClassAdapter(Activity activity, List<? extends TrainerClassInDay> classList, ThemeColorSet themeColor,
                                        TrainerSchedulerFragment.CallbackClickClass callbackClickClass) {
        this.activity = activity;
        this.mClassList = classList;
        this.themeColorSet = themeColor;
        this.callbackClickClass = callbackClickClass;

    }

    Activity activity;
    ThemeColorSet themeColorSet;
    TrainerSchedulerFragment.CallbackClickClass callbackClickClass;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RowSchedulerBinding binding;
        /**
         * The day currently bound to this holder, replaced on each bind.
         */
        TrainerClassInDay mClassesInDay;

        public ViewHolder(RowSchedulerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowSchedulerBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_scheduler, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mClassesInDay = mClassList.get(position);
        String dateInfo = Utils.getForumDateString(holder.mClassesInDay.getDate(), activity.getString(R.string.dateFormatPatternGeneral));
        String[] dates = dateInfo.split(" ");
        Date dateNow = Utils.getDateFromString(holder.mClassesInDay.getDate());
        // From one parsed date, "dd" gives a two-digit day such as "05", "EEEE" the full weekday
        // and "MMM" the short month name.
        String date = Utils.getStringofDate(dateNow, "dd");
        String dayofweek = Utils.getStringofDate(dateNow, "EEEE");
        String month = Utils.getStringofDate(dateNow, "MMM");
        // Dots are stripped because some locales abbreviate month names with a trailing period, so
        // a month such as "janv." is shown as "janv".
        month = month.replace(".", "");
        holder.binding.textViewHeaderDay.setText(date);
        holder.binding.textViewHeaderMonth.setText(month);
        holder.binding.textViewHeaderDayInweek.setText(dayofweek);


        holder.binding.setColorTheme(themeColorSet);

        int classTotal = holder.mClassesInDay.getTrainingClasses().size();
        // getTrainingClasses must not return null. A count of zero shows the no-class message;
        // otherwise a fresh layout manager and inner adapter are set up for this day.
        if(classTotal != 0){
            holder.binding.textViewNoClass.setVisibility(View.GONE);

            TrainerSchedulerClassInDayAdapter trainerSchedulerClassInDayAdapter = new TrainerSchedulerClassInDayAdapter(activity,
                    holder.mClassesInDay.getTrainingClasses(), themeColorSet,
                    Utils.getDateFromString(holder.mClassesInDay.getDate()),callbackClickClass);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            holder.binding.recyclerDayClass.setLayoutManager(layoutManager);
            holder.binding.recyclerDayClass.setNestedScrollingEnabled(false);

            Utils.initRecyclerViewDivider(activity, holder.binding.recyclerDayClass);
            holder.binding.recyclerDayClass.setAdapter(trainerSchedulerClassInDayAdapter);
        }
        else{
            holder.binding.textViewNoClass.setVisibility(View.VISIBLE);
            holder.binding.textViewNoClass.setText(activity.getString(R.string.trainer_scheduler_no_class_info));
            // Clearing the adapter stops a recycled row from still showing the classes of the day
            // it was bound to before.
            holder.binding.recyclerDayClass.setAdapter(null);
        }


    }

    @Override
    public int getItemCount() {
        // One row per day in the list, including days with no classes.
        return mClassList.size();
    }
}
