/*
 * Binds a list of TrainerWorkoutFreeVersion items to rows inflated from a data-binding layout.
 * onCreateViewHolder inflates a row and sets the click callback on its binding once per holder.
 * onBindViewHolder fills the title, the description and a circle-cropped image loaded with Glide,
 * and attaches a row click that reports the item back to that callback. The list is held by
 * reference, and the row count follows its size.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerWorkoutFreeVersion;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.RowTrainerWorkoutFreeVersionBinding;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Custom {@link RecyclerView.Adapter} implementation class to integrate data
 * model with custom designed list item view.
 */
public class TrainerWorkoutRowFreeVersionAdapter extends RecyclerView.Adapter<TrainerWorkoutRowFreeVersionAdapter.WorkoutItemViewHolder> {
	// privates

	Activity mActivity;
	/**
	 * The wildcard type lets callers pass lists of any TrainerWorkoutFreeVersion subtype; the
	 * adapter only reads from it.
	 */
	List<? extends TrainerWorkoutFreeVersion> mValues;
	private ThemeColorSet mColorSet;
	private final CallbackClickWorkoutItemFreeVersion mListener;

	/**
	 * The favourite star is shown only when this is true; otherwise it is INVISIBLE, which keeps
	 * its space in the row layout.
	 */
	private boolean mFavouriteStarVisible = false;

	public TrainerWorkoutRowFreeVersionAdapter(Activity activity,
											   List<? extends TrainerWorkoutFreeVersion> items, ThemeColorSet colorSet, CallbackClickWorkoutItemFreeVersion listener) {
		this.mActivity = activity;
		this.mValues = items;
		this.mColorSet = colorSet;
		this.mListener = listener;

	}

	@Override
	public WorkoutItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RowTrainerWorkoutFreeVersionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_trainer_workout_free_version, parent, false);
		// The callback is bound once per holder, so recycled holders keep it without rebinding.
		binding.setCallback(mListener);

		return new WorkoutItemViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(final WorkoutItemViewHolder holder, final int position) {
		holder.binding.setColorTheme(mColorSet);
		holder.binding.textViewWorkoutsTitle.setText(mValues.get(position).getTitle());
		holder.binding.textViewWorkoutsDescription.setText(mValues.get(position).getDescription());
		// formUrl turns the item's image path into a loadable address, and the circle crop is
		// applied before the image reaches the row's ImageView.
		Glide.with(mActivity).load(Utils.formUrl(mActivity, mValues.get(position).getImg_path())).apply(RequestOptions.circleCropTransform())                                      .into(holder.binding.itemImage);
		// The click listener is recreated on every bind, so a recycled row reports the item it now
		// shows.
		holder.binding.rowContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.onClickFavouriteWorkoutItem(mValues.get(position));
			}
		});
		holder.binding.itemFavouriteSymbolic.setVisibility(mFavouriteStarVisible ? View.VISIBLE : View.INVISIBLE);
		// Applies pending binding values such as the colour theme at once, rather than on the next
		// frame.
		holder.binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		// Needs a non-null list; the fragment builds this adapter only after checking
		// getWorkouts() for null.
		return mValues.size();
	}

	static class WorkoutItemViewHolder extends RecyclerView.ViewHolder {
		final RowTrainerWorkoutFreeVersionBinding binding;

		public WorkoutItemViewHolder(RowTrainerWorkoutFreeVersionBinding mBinding) {
			super(mBinding.getRoot());
			this.binding = mBinding;
		}
	}
}
