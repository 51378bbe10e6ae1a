/*
 * Shows a list of MyDnaDiaryWorkout entries in a RecyclerView, with one WorkoutView per row. Each
 * new row is a fresh WorkoutView wrapped in a ViewHolder. On binding, the item at that position is
 * stored in the holder and handed to the view together with the single InterfaceWorkout listener
 * that every row shares.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;
import au.com.caltavik.nomergy.ui.views.trainer.widgets.WorkoutView;

import java.util.List;

public class WorkoutsRecyclerViewAdapter extends RecyclerView.Adapter<WorkoutsRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * The constructor keeps this list by reference, so the row count and the bound items follow
     * whatever the list holds when RecyclerView asks.
     */
    private List<MyDnaDiaryWorkout> mValues;
    private Context mContext;

    private InterfaceWorkout mWorkoutInterfaceListener;


    public WorkoutsRecyclerViewAdapter(Context context, List<MyDnaDiaryWorkout> items , InterfaceWorkout workoutInterfaceListener) {
        mContext = context;
        mValues = items;
        mWorkoutInterfaceListener = workoutInterfaceListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored and every row is a WorkoutView, which the ViewHolder
        // constructor relies on when it casts its view.
        WorkoutView view = new WorkoutView(mContext);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder before binding, so after recycling the holder refers to
        // the workout it now shows.
        holder.mItem = mValues.get(position);

        holder.mWorkoutView.bindWorkout(holder.mItem, mWorkoutInterfaceListener);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyDnaDiaryWorkout mItem;
        WorkoutView mWorkoutView;

        public ViewHolder(View view) {
            super(view);
            mWorkoutView = (WorkoutView) view;
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
