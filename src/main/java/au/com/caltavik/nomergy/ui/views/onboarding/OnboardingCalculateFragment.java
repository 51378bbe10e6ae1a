/*
 * Gathers exercise amount, duration and intensity from three seek-bar blocks, a weight goal from a
 * text field and a time frame from a popup picker. readDataFromInput takes a snapshot of the seek
 * bars and goal, and onSelectItem (the popup's callback) sets the time frame. storeDataToProfile
 * turns the display strings into profile values through resource arrays. onStart restores the seek
 * bars from this fragment's own fields, restores the goal and time frame from the profile, and
 * caps the goal length according to the units system.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBarBlock;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;

public class OnboardingCalculateFragment extends OnboardingFragment implements PopupPickupTimeFrameFragment.NoticeDialogListener {

    /**
     * Seek-bar values kept as their display strings; null until readDataFromInput runs.
     */
    private String mAmount, mDuration, mIntense;

    /**
     * mWeightGoal is null when the goal text is empty or unparseable; mTimeFrame is 1-based, from
     * onSelectItem or from the profile.
     */
    private Integer mWeightGoal, mTimeFrame;

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        if (!TextUtils.isEmpty(mAmount)) profile.setExAmt(Integer.valueOf(mAmount));
        if (!TextUtils.isEmpty(mDuration)) {
            // The two arrays are parallel: the index of the matching display label picks the int
            // stored, so if mDuration equals the third label, the third int is stored. Both arrays
            // must keep the same order and length, and no match leaves the profile's duration
            // unchanged.
            String[] exDurationArr = getResources().getStringArray(R.array.obt_ex_duration);
            int[] exDurationArrInt = getResources().getIntArray(R.array.obt_ex_duration_int);
            for (int i = 0; i < exDurationArr.length; i++) {
                if (exDurationArr[i].equals(mDuration))
                    profile.setExDuration(exDurationArrInt[i]);
            }
        }
        if (!TextUtils.isEmpty(mIntense))
            profile.setExIntense(Utils.mapServerUIValue(getResources(), mIntense, R.array.obt_ex_intense, R.array.obt_ex_intense_val));
        try {
            // Both values are passed through as they are, so a null goal or time frame is written
            // as null.
            profile.setWeightGoal(mWeightGoal);
            profile.setTimeFrame(mTimeFrame);
        } catch (NumberFormatException e) {

        }
        Log.d("applog", "storeDataToProfile: "+profile.toString());
    }

    @Override
    protected int getNextStepButtonString(){
        return R.string.onboarding_next;
    }

    @Override
    public boolean validateInputAndShowError() {
        return true;
    }

    @Override
    public void readDataFromInput() {
        View v = getView();
        if (v != null) {
            mAmount = ((CustomSeekBarBlock) v.findViewById(R.id.obt_cssb_amount)).getValue();
            mDuration = ((CustomSeekBarBlock) v.findViewById(R.id.obt_cssb_duration)).getValue();
            mIntense = ((CustomSeekBarBlock) v.findViewById(R.id.obt_cssb_intense)).getValue();
            String goal = ((CustomEditText) v.findViewById(R.id.obg_edit_goal)).getText().toString();
            try {
                // parseInt rejects empty text, so "" gives null while "75" gives 75.
                mWeightGoal = Integer.parseInt(goal);
            } catch (NumberFormatException e) {
                mWeightGoal= null;
            }
        }

    }

    /**
     * Wraps the drawable in a LayerDrawable whose draw rotates the canvas around the drawable's
     * centre and then restores it, so the rotation does not affect later drawing.
     */
    private Drawable getRotateDrawable(final Drawable d, final float angle) {
        final Drawable[] arD = {d};
        return new LayerDrawable(arD) {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                // The pivot is half the bounds width and height, worked out with integer division.
                canvas.rotate(angle, d.getBounds().width() / 2, d.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_calculator, container,false);
        //set right icon
        Drawable selDrawable = Utils.getDrawable(getActivity(), R.drawable.cell_left_arrow, ColorUtils.getSelectedColor(getActivity()));
        Drawable rotateDrawable = getRotateDrawable(selDrawable, 270f);
        CustomSpinnerView spinnerView = (CustomSpinnerView) v.findViewById(R.id.obwg_time_frame);
        spinnerView.setCompoundDrawablesWithIntrinsicBounds(null, null, rotateDrawable, null);

        spinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this fragment as the listener, so the popup's choice arrives in
                // onSelectItem.
                PopupPickupTimeFrameFragment.newInstance(OnboardingCalculateFragment.this)
                        .show(getChildFragmentManager(), "time_frame");
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Profile myDna = getProfile();
        final View v = getView();
        Resources resources = getResources();
        // Metric units allow 3 goal digits with the metric unit hint; anything else, including a
        // null profile, allows 4 digits with the imperial hint.
        if (myDna != null && Utils.isMetrics(resources, myDna.getUnitsSystem())) {
            Utils.setMaxTextLengthWithExternalHint(v, R.id.obg_edit_goal, R.id.obwg_text_hint, R.string.weight_unit, 3);
        }else Utils.setMaxTextLengthWithExternalHint(v, R.id.obg_edit_goal, R.id.obwg_text_hint, R.string.weight_unit_imperial, 4);

        if (v != null) {

            // These come from fields rather than the profile, so they are null the first time and
            // otherwise hold the last readDataFromInput snapshot.
            Utils.setSeekBarBlockValue(v, R.id.obt_cssb_amount, mAmount);
            Utils.setSeekBarBlockValue(v, R.id.obt_cssb_duration, mDuration);
            Utils.setSeekBarBlockValue(v, R.id.obt_cssb_intense, mIntense);

            // When a profile exists, its time frame replaces any value picked earlier, even if the
            // profile's value is null.
            if (myDna != null) mTimeFrame = myDna.getTimeFrame();
            if (mTimeFrame != null) {
                // The count is both the plural selector and the format argument, so 1 and 3 choose
                // different plural forms of the same text.
                String timeFrameText = resources.getQuantityString(R.plurals.time_frame, mTimeFrame ,mTimeFrame);
                CustomSpinnerView customSpinnerView = ((CustomSpinnerView) v.findViewById(R.id.obwg_time_frame));
                customSpinnerView.setText(timeFrameText);
            }
            if (myDna != null) mWeightGoal = myDna.getWeightGoal();
            if (mWeightGoal != null) {
                String goal = String.valueOf(mWeightGoal);
                ((CustomEditText) v.findViewById(R.id.obg_edit_goal)).setText(goal);
            }
        }
    }

    @Override
    public void onSelectItem( int position) {
        // Popup positions are 0-based and time frames 1-based: position 0 gives 1, position 2
        // gives 3.
        int timeFrame = position+1;
        Resources resources = getResources();
        String timeFrameText = resources.getQuantityString(R.plurals.time_frame, timeFrame, timeFrame);
        View v = getView();
        if(v != null) {
            CustomSpinnerView customSpinnerView = ((CustomSpinnerView) v.findViewById(R.id.obwg_time_frame));
            customSpinnerView.setText(timeFrameText);
        }
        // Stored even if the view is gone, so storeDataToProfile still sees the choice.
        mTimeFrame = timeFrame;
    }

    @Override
    protected void setViewColor(@NonNull View v) {

    }
}
