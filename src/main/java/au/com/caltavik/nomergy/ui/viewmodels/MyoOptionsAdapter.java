/*
 * Shows MyoOption choices as fixed-width cards that fill the list's height. The card whose id
 * equals mSelectedId is marked as selected. Every card shares one click listener and carries its
 * MyoOption as its tag, so the listener knows which option was tapped. After setSelectedId the
 * adapter must be notified for the highlight to move.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOption;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.MyoOptionView;

import java.util.List;

public class MyoOptionsAdapter extends RecyclerView.Adapter<MyoOptionsAdapter.ViewHolder> {

    private static final float VIEW_SCREEN_RATIO = 2.4f;
    /**
     * Fixed when the class is first initialised: the screen width divided by 2.4, for example 720
     * / 2.4 = 300 px per card.
     */
    private static final int VIEW_WIDTH = (int) (Constants.SCREEN_WIDTH / VIEW_SCREEN_RATIO);

    /**
     * -1 means nothing is selected, as long as no option has the id -1.
     */
    private int mSelectedId = -1;
    private List<MyoOption> mDataSet;

    private final View.OnClickListener mOptionListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyoOptionView view;

        private ViewHolder(MyoOptionView view) {
            super(view);
            this.view = view;
        }
    }

    public MyoOptionsAdapter(List<MyoOption> dataSet, View.OnClickListener listener) {
        mDataSet = dataSet;
        mOptionListener = listener;
    }

    /**
     * Does not rebind any rows. notifyDataSetChanged or an item-change call is needed before the
     * highlight updates.
     */
    public void setSelectedId(int selectedId) {
        this.mSelectedId = selectedId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyoOptionView v = new MyoOptionView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(VIEW_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDataSet ==null || position < 0 || position >= mDataSet.size()) return;

        MyoOption option = mDataSet.get(position);
        holder.view.setTitle(option.getName());
        holder.view.setDietary(option.getDietary());
        holder.view.setCaptionText(option.getAmount());
        holder.view.setImageUrl(option.getImage());
        holder.view.setTag(option);
        // Set on every bind, true or false, so a reused holder never keeps an old highlight.
        holder.view.setSelected(option.getId() == mSelectedId);
        holder.view.setOnClickListener(mOptionListener);
    }

    @Override
    public int getItemCount() {
        return (mDataSet ==null ? 0 : mDataSet.size());
    }
}
