/*
 * Row view for a MyDnaDiaryWorkout. It inflates a workout item layout into itself, and bindWorkout
 * then fills the favourite and complete icons, the subtitle, the description, a banner line and a
 * banner image. bindWorkout also routes the start button and both icons to an InterfaceWorkout.
 * The banner text comes from the overridable bannerText, so a subclass can change that line's
 * format alone. bindWorkout may be called again on the same view, and each call replaces the
 * stored item, listener, texts, image and click handlers.
 */
package au.com.caltavik.nomergy.ui.views.trainer.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;

import com.bumptech.glide.Glide;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class WorkoutView extends LinearLayout {

    private ImageView mImageViewBanner;
    private ImageView mImageViewFavourite;
    private ImageView mImageViewComplete;

    private TextView mTextViewTitle;
    private TextView mTextViewBanner;
    private TextView mTextViewSubTitle;
    private TextView mTextViewDescription;
    private Button mButtonStartworkout;
    private MyDnaDiaryWorkout mItem;

    private InterfaceWorkout mListener;
    /**
     * inflateView must not read this field, because two constructors assign it only after
     * inflating.
     */
    protected Context mContext;

    public WorkoutView(Context context) {
        super(context);
        inflateView(context);
        this.mContext = context;
    }

    public WorkoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
        this.mContext = context;
    }

    public WorkoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        inflateView(context);
    }

    public WorkoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        inflateView(context);
    }

    protected void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.item_workout_index, this, true); //Inflate predefined structure as child of this class.

            // With attachToRoot true, inflate returns this WorkoutView itself, so these parameters
            // size the view to the full parent width and a height that wraps its content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

            // Retrieve stored view objects.
            mImageViewBanner          = findViewById(R.id.image_banner);
            mTextViewTitle            = findViewById(R.id.tv_title);
            mTextViewBanner           = findViewById(R.id.tv_banner);
            mTextViewSubTitle         = findViewById(R.id.tv_sub_title);
            mTextViewDescription      = findViewById(R.id.tv_description);
            mImageViewFavourite       = findViewById(R.id.trainer_image_favourite);
            mImageViewComplete        = findViewById(R.id.trainer_image_complete);
            mButtonStartworkout       = findViewById(R.id.button_start_workout);
        }
    }

    protected String bannerText(MyDnaDiaryWorkout workout) {

        // Fills format_type_weekday with the upper-cased type (null becomes empty), the week and
        // the day; for example type "cardio", week 2 and day 3 supply "CARDIO", 2 and 3.
        return mContext.getString(
                R.string.format_type_weekday,
                StringUtils.defaultString(workout.getType()).toUpperCase(),
                workout.getWeek(),
                workout.getDay());
    }

    public void bindWorkout(@NonNull MyDnaDiaryWorkout item, @NonNull final InterfaceWorkout listener) {
        mItem = item;
        mListener = listener;

        // BooleanUtils.isTrue treats a null flag as false, so an unknown status shows the
        // unchecked and incomplete icons.
        mImageViewFavourite.setImageResource(BooleanUtils.isTrue(mItem.getIsFavourite()) ? R.drawable.ic_favourites_checked : R.drawable.ic_favourites_unchecked);
        mImageViewComplete.setImageResource(BooleanUtils.isTrue(mItem.getIsCompleted())  ? R.drawable.ic_diary_complete      : R.drawable.ic_diary_incomplete);
        // defaultString turns a null title or description into an empty string before it is shown.
        mTextViewSubTitle.setText(StringUtils.defaultString(mItem.getTitle(),""));
        mTextViewDescription.setText(StringUtils.defaultString(mItem.getDescription(),""));
        mTextViewBanner.setText(bannerText(mItem));

        // A null or empty path replaces any earlier load with an empty one, so the banner shows no image.
        if (!StringUtils.isEmpty(mItem.getImagePath())){
            Glide.with(mContext).load(Utils.formUrl(mContext,mItem.getImagePath())).into(mImageViewBanner);
        } else {
            Glide.with(mContext).load((String) null).into(mImageViewBanner);
        }

        // Each handler passes the item given to this call, while the listener is read from
        // mListener when the click happens.
        mButtonStartworkout.setOnClickListener(view -> {
            mListener.OnStartWorkout(item);
        });

        mImageViewComplete.setOnClickListener(view -> {
            // The icon handlers pass the tapped view along with the item.
            mListener.OnSetComplete(view,item);
        });
        mImageViewFavourite.setOnClickListener(view -> {
            mListener.OnSetFavorite(view,item);
        });
    }

}
