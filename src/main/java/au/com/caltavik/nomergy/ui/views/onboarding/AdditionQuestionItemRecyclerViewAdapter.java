/*
 * Binds a list of addition questions to rows that each show the question text and either a
 * free-text field or a tap-to-choose view, depending on whether the item's type equals
 * Constants.TAG_QUESTION_TYPE_TEXT. Text rows write every edit straight back into their item, so
 * the caller's list doubles as the answer store. Choice rows hand their item to the
 * AdditionInterface listener when tapped, and show the stored answer once one has been set.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.util.List;

public class AdditionQuestionItemRecyclerViewAdapter extends RecyclerView.Adapter<AdditionQuestionItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference rather than a copy, so answers set here are visible to
     * whoever owns the list.
     */
    private final List<AdditionQuestion> mValues;
    private AdditionInterface mListener;
    /**
     * Used during binding for the placeholder string, the arrow drawable and the selected colour.
     */
    Context contextCompat;

    public AdditionQuestionItemRecyclerViewAdapter(Context context, List<AdditionQuestion> items, AdditionInterface listener) {
        mValues = items;
        this.contextCompat = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addition_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners below read holder.mItem when they fire, not when they are attached, so they
        // act on whatever item the recycled row is bound to at that moment.
        holder.mItem = mValues.get(position);
        holder.mTvQuestion.setText(holder.mItem.getQuestion());
        Boolean isText = holder.mItem.getType().equals(Constants.TAG_QUESTION_TYPE_TEXT);

        holder.mEditAnswers.setVisibility(isText ? View.VISIBLE : View.GONE);
        holder.mEvAnswers.setVisibility(isText ? View.GONE : View.VISIBLE);
        // Reset on every bind because rows are recycled; it is replaced further down when the item
        // already has an answer.
        holder.mEvAnswers.setText(contextCompat.getString(R.string.select));

        Drawable arrow = Utils.getDrawable(contextCompat, R.drawable.cell_left_arrow, ColorUtils.getSelectedColor(contextCompat));
        // The cell arrow is turned by 270 degrees and then placed at the end of the choice view as
        // its indicator.
        arrow = Utils.getRotateDrawable(arrow, 270);
        holder.mEvAnswers.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

        if (!isText) {
            holder.mEvAnswers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnClick(holder.mItem);
                }
            });
        }else {
            holder.mEditAnswers.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change stores the whole current text as the answer, so the item always
                    // matches the field.
                    String otherValues  = s.toString();
                    holder.mItem.setAnswer(otherValues);
                }
            });
        }

        // This runs after the watcher is attached, so filling the edit field fires
        // afterTextChanged and stores the same answer again. A null answer leaves the placeholder
        // in place and clears the edit field, keeping the stored answer null.
        if (holder.mItem.getAnswer() != null) {
            if (!isText) {
                holder.mEvAnswers.setText(holder.mItem.getAnswer());
            } else {
                holder.mEditAnswers.setText(holder.mItem.getAnswer());
            }
        } else if (isText) {
            holder.mEditAnswers.setText("");
            holder.mItem.setAnswer(null);
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the three row widgets, looked up once per inflated row, plus the item currently bound
     * to the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final CustomTextView mTvQuestion;
        public final CustomSpinnerView mEvAnswers;
        public final CustomEditText mEditAnswers;

        public AdditionQuestion mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTvQuestion = (CustomTextView) view.findViewById(R.id.tv_questions);
            mEvAnswers = (CustomSpinnerView) view.findViewById(R.id.ev_options);
            mEditAnswers = (CustomEditText) view.findViewById(R.id.ev_input);
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
