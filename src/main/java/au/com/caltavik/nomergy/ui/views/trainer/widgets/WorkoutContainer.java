/*
 * Compound LinearLayout that inflates a workout overview layout into itself and exposes setters
 * for its title, type, description, image and complete and favourite icons. Every constructor
 * funnels into inflateView, which also reads two XML attributes: a workout type label and whether
 * the start item begins selected. The start item's tag holds the SingleWorkout given to
 * setStartWorkoutListener, and setFavourite writes the favourite flag back into that object. The
 * favourite and complete icons hold their boolean state in their view tags.
 */
package au.com.caltavik.nomergy.ui.views.trainer.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.apilib.models.trainer.SingleWorkout;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;

/**
 * Compound view showing a workout overview with title, description, type,
 * image and the favourite, complete and start controls.
 */
public class WorkoutContainer extends LinearLayout {

    // Variables
    private ImageView mImageComplete, mImageFavourite, mRetina;
    private CustomTextView mTitle, mDescription, mType;
    private CustomItem mItem;
    /**
     * Local favourite state flipped by toggleFavourite; it starts false and changes only through
     * setFavourite, never through setFavouriteListener.
     */
    private boolean mIsFavourite;

    public WorkoutContainer(Context context) {
        // Passes null attributes, so inflateView reads default values: no type label and the start
        // item not selected.
        this(context, null);
    }

    public WorkoutContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    public WorkoutContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
    }

    public WorkoutContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context, attrs);
    }

    protected void inflateView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //Service for inflating XML layouts.
        // When no inflater is available nothing is inflated and every view field stays null.
        if (inflater != null) {
            inflater.inflate(R.layout.container_workout_overview, this, true); //Inflate predefined structure and append to this class.
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

            // Retrieve stored view objects.
            mTitle = findViewById(R.id.trainer_text_title);
            mDescription = findViewById(R.id.trainer_text_description);
            mImageFavourite = findViewById(R.id.trainer_image_favourite);
            mImageComplete = findViewById(R.id.trainer_image_complete);
            mRetina = findViewById(R.id.trainer_image_retina);
            mItem = findViewById(R.id.trainer_item_start);
            mType = findViewById(R.id.trainer_text_type);

            // Attributes are read with no default style or style resource, so only values set in
            // XML or the theme apply.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WorkoutContainer, 0, 0);
            try {
                String type = a.getString(R.styleable.WorkoutContainer_workout_type);
                // A missing or empty type leaves the layout's own text in place.
                if (!TextUtils.isEmpty(type)) {
                    ((CustomTextView) findViewById(R.id.trainer_text_workout_type)).setText(type);
                }

                boolean isSelected = a.getBoolean(R.styleable.WorkoutContainer_workout_highlight, false);
                mItem.setSelected(isSelected);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }
    }

    /**
     * Method that determines which favourite icon to render, and updates the
     * favourite flag of the workout stored on the start item.
     *
     * @param status
     *            Boolean flag on favourite status.
     */
    public void setFavourite(boolean status) {
        this.mIsFavourite = status;
        mImageFavourite.setImageResource(status ? R.drawable.ic_favourites_checked : R.drawable.ic_favourites_unchecked);
        // The tag stores the new state as a Boolean next to the icon it controls.
        mImageFavourite.setTag(status);

        // The tag is null until setStartWorkoutListener runs; after that the stored SingleWorkout
        // gets the same favourite flag as the icon.
        SingleWorkout item = (SingleWorkout) mItem.getTag();
        if (item != null) {
            item.setFavourite(mIsFavourite);
            mItem.setTag(item);
        }
    }

    public void setCompleted(boolean isCompleted) {
        // Only the icon changes; the complete icon's tag keeps whatever setCompleteListener set.
        mImageComplete.setImageResource(isCompleted ? R.drawable.ic_diary_complete : R.drawable.ic_diary_incomplete);
    }

    public void toggleFavourite() {
        // Flips mIsFavourite, not the icon tag: for example, after setFavouriteListener with a
        // favourite workout and no setFavourite call, the flag is still false and the first toggle
        // sets true.
        setFavourite(!mIsFavourite);
    }

    public void setFavouriteListener(SingleWorkout workout, OnClickListener listener) {
        // Only the tag and listener change here; the icon keeps its image until setFavourite is
        // called.
        mImageFavourite.setTag(workout.isFavourite());
        mImageFavourite.setOnClickListener(listener);
    }

    public void setCompleteListener(SingleWorkout workout, OnClickListener listener) {
        mImageComplete.setTag(workout.isIs_completed());
        mImageComplete.setOnClickListener(listener);
    }

    public void setStartWorkoutListener(SingleWorkout workout, OnClickListener listener) {
        mItem.setTag(workout);
        mItem.setOnClickListener(listener);
    }

    public void setTitle(String p_title) {
        mTitle.setText(p_title);
    }

    public void setType(String p_type) {
        mType.setText(p_type);
    }

    public void setDescription(String p_description) {
        mDescription.setText(p_description);
    }

    public void setRetina(String p_url) {
        // A null or empty address skips loading, so any image loaded earlier stays.
        if (!TextUtils.isEmpty(p_url)) {
            Context context = getContext();
            Glide.with(context).load(Utils.formUrl(context, p_url)).into(mRetina);
        }
    }
}
