/*
 * Collapsible row for one diary week: it inflates item_dna_weekly_record into itself, shows a week
 * title, and lists that week's entries in a RecyclerView fed by WeekItemRecyclerViewAdapter.
 * Tapping the title flips bExpand and calls expand, which recolours the title and shows or hides
 * the list and dividers. setView must run before the first tap, because expand reads mDiary's
 * status. bExpand is not reset by setView, so a reused view keeps its previous open or closed
 * state.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntry;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntryEntity;
import au.com.caltavik.nomergy.ui.R;

import java.util.List;

public class DNAWeekView extends LinearLayout {
    RecyclerView mRecordList;
    TextView mTvWeekName;
    View mDivider;
    View mBottomDivider;
    Context mContext;
    DiaryEntry mDiary;
    Boolean bExpand = false;

    Boolean mIsLastItem = false;
    Integer mPosition;
    View.OnClickListener mListener;

    public DNAWeekView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DNAWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DNAWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public DNAWeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    void init() {
        // With this view as root the layout is attached to it and inflate returns this view
        // itself, so the layout params below apply to the DNAWeekView.
        View root = inflate(mContext, R.layout.item_dna_weekly_record, this);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvWeekName = root.findViewById(R.id.tv_title);
        mRecordList = root.findViewById(R.id.list);
        mDivider = root.findViewById(R.id.divider);
        mBottomDivider = root.findViewById(R.id.bottomdivider);

        // The expand state toggles on each title tap; mIsLastItem is read from the last setView
        // call.
        mTvWeekName.setOnClickListener(v -> {
            bExpand = !bExpand;
            expand(bExpand, mIsLastItem);
        });
    }

    public void setView(DiaryEntry diary, Boolean isLastItem, View.OnClickListener onClickListener, Integer position) {

        mDiary = diary;
        mPosition = position;
		// Comparing from the literal side keeps a null status from throwing; anything but
		// "complete" counts as not complete.
		Boolean bCompleteTarget = "complete".equals(mDiary.getStatus()) ? true : false;
		mRecordList.setAdapter(new WeekItemRecyclerViewAdapter(mContext, diary, bCompleteTarget, diary.getWeekId(), null, onClickListener));

		mTvWeekName.setText(mContext.getString(R.string.dna_week_goal, mContext.getString(R.string.dna_week_num, mPosition +1)));
		// This text replaces the one set just above, so the title shows dna_week_num formatted
		// with position + 1 (position 0 shows as 1).
		mTvWeekName.setText(mContext.getString(R.string.dna_week_num, mPosition +1));
		mIsLastItem = isLastItem;
        mListener = onClickListener;
        // Reapplies the current expand state so colours and visibility match the new diary and
        // last-item flag.
        expand(bExpand, mIsLastItem);
    }

    private void expand(boolean bExpand, Boolean isLastItem) {
        // Expanded: white background with green text; collapsed: white text on dark green for a
        // complete week, otherwise on green.
        mTvWeekName.setBackgroundColor(bExpand ? ContextCompat.getColor(mContext, android.R.color.white) : ContextCompat.getColor(mContext, "complete".equals(mDiary.getStatus())?R.color.colorDnaDarkGreen:R.color.colorDnaGreen));
        mTvWeekName.setTextColor(bExpand ? ContextCompat.getColor(mContext, R.color.colorDnaGreen) : ContextCompat.getColor(mContext, android.R.color.white));
        mDivider.setVisibility(bExpand ? VISIBLE : GONE);
        mRecordList.setVisibility(bExpand ? VISIBLE : GONE);
        // The bottom divider is shown only when the row is collapsed and not the last item.
        mBottomDivider.setVisibility(isLastItem?GONE:bExpand?GONE:VISIBLE);
    }

    public interface ProgressInputInterface{
        void onClickProgressItem(List<DiaryEntryEntity> itemRecord, Boolean complete, Integer position, Integer status);
    }
}
