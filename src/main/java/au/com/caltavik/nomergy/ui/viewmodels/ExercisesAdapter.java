/*
 * Shows a list of Exercise entries as RecyclerView rows, each an anonymous RowView that inflates
 * row_exercise. onCreateViewHolder builds the row, and the ViewHolder looks up its child views
 * once. onBindViewHolder then fills the title, the sets/repetitions/rest text and the superset
 * text, both parsed from HTML string resources. It shows a superset headline only where the
 * superset changes from the previous row, and shows either a tinted placeholder icon or the
 * exercise image. Every row shares one click listener, which reads the bound Exercise back from
 * the row's tag.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.models.trainer.Exercise;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import java.util.List;

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {

    /**
     * Held by reference and never replaced; it may be null, in which case getItemCount reports 0
     * and binding does nothing.
     */
    private List<Exercise> mDataSet;
    private View.OnClickListener mRowListener;

    public ExercisesAdapter(View.OnClickListener listener, List<Exercise> dataSet) {
        mDataSet = dataSet;
        this.mRowListener = listener;
    }


    @Override
    public ExercisesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass only supplies the layout resource, so each row is a RowView built
        // from row_exercise.
        RowView rowView = new RowView(parent.getContext()) {
            @Override
            protected int getLayoutResId() {
                return R.layout.row_exercise;
            }
        };
        // Full width and content height let each row span the list and grow with its text.
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ExercisesAdapter.ViewHolder(rowView);
    }


    @Override
    public void onBindViewHolder(final ExercisesAdapter.ViewHolder holder, final int position) {

        // Out-of-range positions or a missing list return before any view is touched.
        if (mDataSet == null || position < 0 || position >= mDataSet.size())
            return;

        Exercise entity = mDataSet.get(position);

        // A null entry also returns early, leaving the holder's views as they were.
        if (entity == null)
            return;

        Context context = holder.view.getContext();

        holder.view.setTitle(entity.getTitle());

        // The exercise_params resource is formatted with sets, repetitions and rest in that order,
        // then parsed as HTML so its markup renders as styled text.
        holder.params.setText(Html.fromHtml(context.getString(R.string.exercise_params,
                entity.getSets(),
                entity.getRepetitions(),
                entity.getRest())));
        String htmlText = context.getString(R.string.exercise_supperset_html_without_note, entity.getSuperset());
        // API 24 and later use the two-argument fromHtml with FROM_HTML_MODE_LEGACY; older
        // versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.params_supperset.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.params_supperset.setText(Html.fromHtml(htmlText));
        }
        // The Exercise itself is the tag, so mRowListener can recover the clicked entry from the
        // view it receives.
        holder.view.setTag(entity);
        holder.view.setOnClickListener(mRowListener);

        /**
         * supperset view
         * */
        holder.mTvSuppersetHeadLine.setText(context.getString(R.string.exercise_supperset_num, entity.getSuperset()).toUpperCase());
        // The headline opens each superset group. The first row always shows it, and later rows
        // show it only when their superset differs from the previous entry's, compared in lower
        // case with two nulls counting as equal. For example, previous "A" and current "a" hide
        // it, while previous "A" and current "B" show it.
        if (position == 0) {
            holder.mTvSuppersetHeadLine.setVisibility(View.VISIBLE);
        } else {
            Exercise lastExercise = mDataSet.get(position - 1);
            String lastExerciseSupperset = lastExercise == null || lastExercise.getSuperset() == null ? null : lastExercise.getSuperset().toLowerCase();
            String currentExerciseSupperset = entity.getSuperset() == null ? null : entity.getSuperset().toLowerCase();
            // A null previous entry also counts as a change, so the headline is shown.
            if (lastExercise == null || !(currentExerciseSupperset == null ? lastExerciseSupperset == null : currentExerciseSupperset.equals(lastExerciseSupperset))) {
                holder.mTvSuppersetHeadLine.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSuppersetHeadLine.setVisibility(View.GONE);
            }
        }

        String urlPath = entity.getImagePath();
        // With no image path, the icon and its circular frame are shown instead.
        if (urlPath == null) {
            holder.imageViewIcon.setVisibility(View.VISIBLE);
            holder.frameLayoutCycle.setVisibility(View.VISIBLE);

            // The same subject colour is used for the pressed, unpressed and default states, so
            // the icon tint does not change when pressed.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[]{
                            ColorUtils.getSubjectColor(context),
                            ColorUtils.getSubjectColor(context),
                            ColorUtils.getSubjectColor(context)

                    }
            );
            holder.imageViewIcon.setClickable(true);
            holder.imageViewIcon.setFocusable(true);
            holder.imageViewIcon.setImageTintList(colorStateList);

            // The frame background is tinted white for the checked, unchecked and default states.
            ColorStateList colorStateBackgroundList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            ContextCompat.getColor(context, android.R.color.white),
                            ContextCompat.getColor(context, android.R.color.white),
                            ContextCompat.getColor(context, android.R.color.white)
                    }
            );
            holder.frameLayoutCycle.setBackgroundTintList(colorStateBackgroundList);

        } else {
            // With an image path, the icon and frame are hidden and the path is passed to the row
            // via setImageUrl.
            holder.view.setShowImage(false);
            holder.imageViewIcon.setVisibility(View.GONE);
            holder.frameLayoutCycle.setVisibility(View.GONE);
            holder.view.setImageUrl(urlPath);
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RowView view;

        CustomTextView params;

        ImageView next;

        CustomTextView params_supperset;

        CustomTextView mTvSuppersetHeadLine;

        FrameLayout frameLayoutCycle;

        ImageView imageViewIcon;
        ViewHolder(RowView v) {
            super(v);
            view = v;
            params = v.findViewById(R.id.item_exercise_params);
            next = v.findViewById(R.id.item_right_arrow);
            params_supperset = v.findViewById(R.id.item_supperset_params);
            mTvSuppersetHeadLine = v.findViewById(R.id.item_supperset);
            // itemView is the same RowView as v, because it was passed to super.
            frameLayoutCycle = itemView.findViewById(R.id.frameLayout_background);
            imageViewIcon = itemView.findViewById(R.id.imageView_icon);
        }
    }

}
