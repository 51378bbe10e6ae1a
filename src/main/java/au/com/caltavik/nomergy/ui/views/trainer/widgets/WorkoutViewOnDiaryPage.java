/*
 * WorkoutView variant for the diary page that differs only in its banner line. It fills
 * format_type_option with the workout type alone, with no week or day, and upper-cases the whole
 * result. All four constructors just pass through, so inflation and binding come from WorkoutView.
 */
package au.com.caltavik.nomergy.ui.views.trainer.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.ui.R;

import org.apache.commons.lang3.StringUtils;

public class WorkoutViewOnDiaryPage extends WorkoutView {
    public WorkoutViewOnDiaryPage(Context context) {
        super(context);
    }

    public WorkoutViewOnDiaryPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkoutViewOnDiaryPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkoutViewOnDiaryPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String bannerText(MyDnaDiaryWorkout workout) {

        // Upper-casing after formatting also changes the format string's own text, not only the
        // type; a null type becomes empty.
        return mContext.getString(
                R.string.format_type_option,
                StringUtils.defaultString(workout.getType()))
                .toUpperCase();
    }
}
