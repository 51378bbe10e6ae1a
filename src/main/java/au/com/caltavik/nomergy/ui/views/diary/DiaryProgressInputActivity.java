/*
 * Edits one diary progress entry: a set of numeric fields plus a complete/incomplete checkbox.
 * restoreInstanceState fills parallel lists of titles, values, hints, maxima and types, along with
 * the status and the week and optional day ids, from saved state or from the launching intent.
 * onCreate then builds one input view per field, hiding tracked-only types. Save validates the
 * inputs, copies them back into values and sends the visible titles and values to the diary API.
 * On success the activity finishes with RESULT_OK and returns the week, day, values and status in
 * EXTRA_BUNDLE.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.PromptDialogFragment;
import au.com.caltavik.nomergy.ui.views.diary.widgets.EditInputContainer;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

import java.util.ArrayList;

public class DiaryProgressInputActivity extends CustomCoordinatorLayoutActivity {
    /**
     * Both checkbox drawables are built on first use and then cached for the life of the activity.
     */
    private Drawable mCheckedDrawable = null;
    private Drawable mUncheckedDrawable = null;
    /**
     * Holds "complete" or "incomplete"; while it is null, as after a launch without a status, the
     * box starts unchecked.
     */
    private String status;
    /**
     * A null dayId means no day is written to saved state or to the result, and the API receives
     * null.
     */
    private Integer dayId;
    private int weekId;
    /**
     * Parallel lists indexed by field position; index i in each list belongs to child i of the
     * container.
     */
    private ArrayList<String> titles;
    private ArrayList<String> values;
    private ArrayList<String> hints;
    private ArrayList<String> max;
    private ArrayList<String> types;
    /**
     * Number of hidden tracked-only fields. It is counted in onCreate; hidden fields are left out
     * of the lists on save.
     */
    private int nHideNumber = 0;
    /**
     * The status is updated even when the activity is inactive; only the drawable and text refresh
     * wait for isActive.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            status = isChecked ? "complete" : "incomplete";
            if (isActive()) {
                buttonView.setButtonDrawable(isChecked ? getCheckedDrawable() : getUncheckedDrawable());
                buttonView.setText(R.string.txt_complete);
            }
        }
    };
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isActive()) {
                switch (v.getId()) {
                    case R.id.discard:
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                    case R.id.save:
                        // An unparseable value blocks saving silently, while a value above its
                        // maximum also shows a toast naming the field.
                        if (!validationInput()) {
                            return;
                        }
                        // Runs before the lists are built, so the request carries the edited
                        // values rather than the ones the screen opened with.
                        updateValuesFromInput();
                        Utils.toggleProgressbarVisibility(DiaryProgressInputActivity.this, true);
                        CustomApplication application = (CustomApplication) getApplicationContext();
                        ArrayList<String> list_title = new ArrayList<>();
                        // Takes the title and value of each visible field, wherever the hidden
                        // ones sit, e.g. 5 titles with 2 hidden sends 3 of each.
                        ArrayList<String> list_value = new ArrayList<>();
                        // titles.get(i) lines up with child i because onCreate adds exactly one
                        // child per index, in order.
                        LinearLayout fields = findViewById(R.id.container);
                        for (int i = 0; i < fields.getChildCount(); i++) {
                            if (fields.getChildAt(i).getVisibility() != View.GONE) {
                                list_title.add(titles.get(i));
                                list_value.add(values.get(i));
                            }
                        }
                        // Unless the slug check passes, the day is dropped both from the request
                        // and from the result bundle returned on success.
                        if (!Profile.isBalance365djcnn(application.getSlug())) {
                            dayId = null;
                        }
                        // Returns at once; the progress bar stays up until ProgressInputCallback
                        // handles the result.
                        ApiClient.inputDiaryProgress("https://diary-api.example", mProgressInputCallback, application.getAccessToken(), weekId, dayId, status, list_title, list_value);
                        break;
                }
            }
        }
    };
    private final ProgressInputCallback mProgressInputCallback = new ProgressInputCallback();

    /**
     * Checks every child, hidden ones included, and stops at the first bad one. A value that
     * Utils.stringtofloat cannot parse fails. A null maximum means there is no upper bound. For
     * example, max "10" with input "12" fails, while "10" passes because the check is strictly
     * greater. The max list must be at least as long as the number of children.
     */
    private boolean validationInput() {
        LinearLayout fields = findViewById(R.id.container);
        int fieldCount = fields.getChildCount();
        for (int i = 0; i < fieldCount; i++) {
            EditInputContainer progressInput = (EditInputContainer) fields.getChildAt(i);
            String valueInput = progressInput.getValue();
            Float value = Utils.stringtofloat(valueInput);
            if (value == null) {
                return false;
            }
            Float maxValue = Utils.stringtofloat(max.get(i));
            if (maxValue != null && value > maxValue) {
                Utils.showToastInfo(this, "Invalid Input: " + titles.get(i));
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes ic_diary_complete, scales it to a square of progress_input_checkbox_size pixels,
     * truncated to an int (for example 24.6 becomes 24 by 24), and tints it with the selected
     * color.
     */
    private Drawable getCheckedDrawable() {
        if (mCheckedDrawable == null) {
            mCheckedDrawable = Utils.getDrawable(this, R.drawable.ic_diary_complete, ColorUtils.getSelectedColor(this));
            float checkBoxHeight = getResources().getDimension(R.dimen.progress_input_checkbox_size);

            Bitmap origin = BitmapFactory.decodeResource(getResources(), R.drawable.ic_diary_complete);
            mCheckedDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(origin, (int) checkBoxHeight, (int) checkBoxHeight, true));

            mCheckedDrawable = Utils.getDrawable(mCheckedDrawable, ColorUtils.getSelectedColor(this));
        }
        return mCheckedDrawable;
    }

    /**
     * Built the same way as the checked drawable, but from ic_diary_incomplete.
     */
    private Drawable getUncheckedDrawable() {
        if (mUncheckedDrawable == null) {
            mUncheckedDrawable = Utils.getDrawable(this, R.drawable.ic_diary_incomplete, ColorUtils.getSelectedColor(this));
            float checkBoxHeight = getResources().getDimension(R.dimen.progress_input_checkbox_size);

            Bitmap origin = BitmapFactory.decodeResource(getResources(), R.drawable.ic_diary_incomplete);
            mUncheckedDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(origin, (int) checkBoxHeight, (int) checkBoxHeight, true));

            mUncheckedDrawable = Utils.getDrawable(mUncheckedDrawable, ColorUtils.getSelectedColor(this));

        }
        return mUncheckedDrawable;
    }


    @Override
    protected int getDarkThemeId() {
        return R.style.DialogStyle_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.DialogStyle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckBox c = findViewById(R.id.complete);

        // Any status other than "complete", including null, shows the box unchecked.
        boolean isComplete = "complete".equals(status);
        c.setChecked(isComplete);
        c.setButtonDrawable(isComplete ? getCheckedDrawable() : getUncheckedDrawable());
        // The listener is attached after setChecked, so the initial state does not trigger it.
        c.setOnCheckedChangeListener(mOnCheckedChangeListener);
        c.setText(R.string.txt_complete);

        CustomItem button = findViewById(R.id.save);
        button.setOnClickListener(mListener);
        // Save is drawn as selected and discard as unselected.
        button.setSelected(true);
        button = findViewById(R.id.discard);
        button.setOnClickListener(mListener);
        button.setSelected(false);

        LinearLayout fields = findViewById(R.id.container);
        // Uses the shorter of the titles and values lists, e.g. 5 titles and 4 values give 4
        // fields; it is zero if either list is missing. The types, hints and max lists must be at
        // least that long.
        int fieldCount = 0;
        if (titles != null && values != null) {
            fieldCount = titles.size() > values.size() ? values.size() : titles.size();
        }
        // The lists are read here after super.onCreate, so they must already be filled by then.
        for (int i = 0; i < fieldCount; i++) {
            EditInputContainer progressInput = new EditInputContainer(this);
            progressInput.setType(types.get(i));
            progressInput.setLabel(titles.get(i));
            progressInput.setValue(values.get(i));
            progressInput.setHint(hints.get(i));
            progressInput.setMaxValue(max.get(i));
            fields.addView(progressInput);

            // Tracked-only fields are hidden and left out when saving
            if ("energy".equals(types.get(i)) || "myzone".equals(types.get(i)) || "points".equals(types.get(i))) {
                progressInput.setVisibility(View.GONE);
                nHideNumber = nHideNumber + 1;

            }
        }

    }

    @Override
    protected void setViewColors() {
        int color = ColorUtils.getTextColor(this);
        CheckBox c = findViewById(R.id.complete);
        c.setTextColor(color);
    }

    /**
     * This screen sets up no toolbar.
     */
    @Override
    protected void setupToolbar() {

    }

    /**
     * Likewise, the action bar is left unchanged.
     */
    @Override
    protected void setupActionBar(ActionBar actionBar) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diaryprogressinput;
    }

    /**
     * Reads saved state first and falls back to the intent's EXTRA_BUNDLE, so a first launch and a
     * recreation use the same keys. Without either bundle, every field keeps its default.
     */
    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getBundleExtra("EXTRA_BUNDLE");
        }
        if (savedInstanceState != null) {
            titles = savedInstanceState.getStringArrayList("field_title");
            values = savedInstanceState.getStringArrayList("field_value");
            hints = savedInstanceState.getStringArrayList("hint");
            max = savedInstanceState.getStringArrayList("field_option_max");
            types = savedInstanceState.getStringArrayList("field_type");
            status = savedInstanceState.getString("status");
            // getInt gives 0 when week_id is absent.
            weekId = savedInstanceState.getInt("week_id");
            // Without day_id, dayId keeps its current value, which is null on a fresh instance.
            if (savedInstanceState.containsKey("day_id")) {
                dayId = savedInstanceState.getInt("day_id");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pulls the current input into values first, so unsaved edits survive recreation.
        updateValuesFromInput();

        outState.putStringArrayList("field_title", titles);
        outState.putStringArrayList("field_value", values);
        outState.putStringArrayList("hint", hints);
        outState.putStringArrayList("field_option_max", max);
        outState.putStringArrayList("field_type", types);
        outState.putString("status", status);
        outState.putInt("week_id", weekId);
        // day_id is written only when present, which matches the containsKey check on restore.
        if (dayId != null) {
            outState.putInt("day_id", dayId);
        }
    }

    /**
     * Reads the checkbox into status, then writes each child's value into values at the same
     * index. Tracked-only types keep their original value, so those hidden fields go back
     * unchanged. A null, "0" or "0.0" becomes "0", while "0.00" is kept as typed. values must hold
     * at least as many entries as there are children.
     */
    private void updateValuesFromInput() {
        CheckBox c = findViewById(R.id.complete);
        status = c.isChecked() ? "complete" : "incomplete";
        LinearLayout fields = findViewById(R.id.container);

        int childCount = fields.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditInputContainer progressInput = (EditInputContainer) fields.getChildAt(i);
            String value = progressInput.getValue();
            if ("energy".equals(progressInput.getType())
                    || "myzone".equals(progressInput.getType())
                    || "points".equals(progressInput.getType())) {
                value = progressInput.getOriginalValue();
            } else if (value == null
                    || value.equals("0")
                    || value.equals("0.0")) {
                value = "0";
            }
            values.set(i, value);
        }
    }

    private class ProgressInputCallback implements ApiClient.IRequestCallback<Void> {

        @Override
        public void onResponse(Void v) {
            // A response that arrives after the activity has become inactive is ignored, and the
            // progress bar is left as it is.
            if (!isActive()) {
                return;
            }
            Utils.toggleProgressbarVisibility(DiaryProgressInputActivity.this, false);

            Intent data = new Intent();
            Bundle b = new Bundle();
            b.putInt("week_id", weekId);
            if (dayId != null) {
                b.putInt("day_id", dayId);
            }
            // Returns the full values list, hidden fields included, not just the visible subset
            // that was sent.
            b.putStringArrayList("field_value", values);
            b.putString("status", status);
            data.putExtra("EXTRA_BUNDLE", b);
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        @Override
        public void onFailure(int errorCode, Throwable t) {
            if (!isActive()) {
                return;
            }
            Utils.logError(errorCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility(DiaryProgressInputActivity.this, false);
            // The activity stays open after the dialog, so the user can try saving again.
            PromptDialogFragment dialog = PromptDialogFragment
                    .newInstance(getString(R.string.err_server_error), false);
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }
}
