/*
 * Binds each MyDnaDiaryWorkout in the supplied list to a data-bound row. Each row shows the
 * workout's title, its description, a circle-cropped image loaded by Glide from a URL that
 * Utils.formUrl builds, and the theme colour set. Tapping a row passes its workout to the
 * listener's OnStartWorkout. A long press goes to the optional listener supplied by the caller,
 * which reads the workout from the row's tag.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.RowFavouriteWorkoutBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TrainerFavouriteRowAdapter extends RecyclerView.Adapter<TrainerFavouriteRowAdapter.FavouriteWorkoutItemViewHolder> {



    /**
     * This is the caller's own list object, not a copy, so changes the caller makes appear after a
     * notify call.
     */
    List<? extends MyDnaDiaryWorkout> mValues;
    Activity mActivity;
    private final InterfaceWorkout mListener;
    private View.OnLongClickListener mLongClickListener;
    private ThemeColorSet mColorSet;
    /**
     * Nothing in this class sets this to true, so every star is INVISIBLE and keeps its layout
     * space.
     */
    private boolean mFavouriteStarVisible = false;

    public TrainerFavouriteRowAdapter(Activity activity, List<? extends MyDnaDiaryWorkout> values, ThemeColorSet mColorSet, InterfaceWorkout mListener, View.OnLongClickListener mLongClickListener) {
        mActivity = activity;
        mValues = values;
        this.mColorSet = mColorSet;
        this.mListener = mListener;
        this.mLongClickListener = mLongClickListener;
    }

    @Override
    public FavouriteWorkoutItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowFavouriteWorkoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_favourite_workout, parent, false);
        return new FavouriteWorkoutItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FavouriteWorkoutItemViewHolder holder, int position) {
        holder.binding.setColorTheme(mColorSet);

        holder.binding.textViewWorkoutsTitle.setText(mValues.get(position).getTitle());
        holder.binding.textViewWorkoutsDescription.setText(mValues.get(position).getDescription());

        // Glide is tied to the activity's lifecycle, and circleCropTransform crops the image to a
        // circle before it goes into itemImage.
        Glide.with(mActivity).load(Utils.formUrl(mActivity, mValues.get(position).getImagePath())).apply(RequestOptions.circleCropTransform()).into(holder.binding.itemImage);


        holder.binding.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so the tap reads whichever
                // workout is at that index when the click happens.
                MyDnaDiaryWorkout workout = mValues.get(position);
                mListener.OnStartWorkout(workout);
            }
        });


        // A long-press listener is attached only when the caller supplied one.
        if(mLongClickListener != null) {
            holder.binding.rowContainer.setLongClickable(true);
            holder.binding.rowContainer.setOnLongClickListener(mLongClickListener);
        }
        // The tag carries the workout to the shared long-press listener, which has no position of
        // its own.
        holder.binding.rowContainer.setTag(mValues.get(position));
        holder.binding.itemFavouriteSymbolic.setVisibility(mFavouriteStarVisible ? View.VISIBLE : View.INVISIBLE);
        // The pending bindings, including the colour theme, are applied now rather than on the
        // next frame, so a recycled row is never drawn with stale colours.
        holder.binding.executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }




    static class FavouriteWorkoutItemViewHolder extends RecyclerView.ViewHolder {

        final RowFavouriteWorkoutBinding binding;

        public FavouriteWorkoutItemViewHolder(RowFavouriteWorkoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
