/*
 * Lists diary entries, each drawn by a DNAWeekView that is built in code and given its entry, its
 * position, whether it is the last row, and a shared click listener. The two updateValue overloads
 * find the first entry matching a week, or a week and day, and overwrite its status and entity
 * values in place. Neither calls a notify method, so the caller must notify the adapter before the
 * RecyclerView redraws the changed row.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntry;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntryEntity;

import java.util.List;

public class WeekRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DiaryEntry> mValues;

    private View.OnClickListener mListener;


    public WeekRecordRecyclerViewAdapter(Context context, View.OnClickListener listener, List<DiaryEntry> entries) {
        mContext = context;
        mValues = entries;
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.mItem = mValues.get(position);
        // The last-row flag and the position are passed so the view can render the final row
        // differently and report which row was clicked.
        mHolder.binding.setView(
                mHolder.mItem,
                position == mValues.size() - 1, // is last item
                mListener,
                position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row view is created with the adapter's context; the parent and view type are not
        // used.
        DNAWeekView binding = new DNAWeekView(mContext);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public DiaryEntry mItem;
        private final DNAWeekView binding;

        public ViewHolder(DNAWeekView dnaWeeklyItemBinding) {
            super(dnaWeeklyItemBinding.getRootView());
            binding = dnaWeeklyItemBinding;
        }

    }

    /**
     * Updates values by index: entity i gets updates.get(i). For example, with 3 entities and
     * updates ["1","2","3"] the entities become "1","2","3". The updates list must hold at least
     * as many items as there are entities, otherwise an IndexOutOfBoundsException is thrown, and
     * extra items are ignored. Returns false, changing nothing, when no entry has the week id.
     */
    public boolean updateValue(int weekid, String result, List<String> updates) {
        for (DiaryEntry value : mValues) {
            if (value.getWeekId() == weekid) {

                value.setStatus(result);
                List<DiaryEntryEntity> entities = value.getEntities();
                for (int i=0; i< entities.size(); i++) {
                    entities.get(i).setValue(
                            updates.get(i)
                    );
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the week-only overload, but an entry must also match the day id; only the first
     * match is changed.
     */
    public boolean updateValue(int weekid, int dayId, String result, List<String> updates) {
        for (DiaryEntry value : mValues) {
            if (value.getWeekId() == weekid && value.getDay_id() == dayId) {

                value.setStatus(result);
                List<DiaryEntryEntity> entities = value.getEntities();
                for (int i=0; i< entities.size(); i++) {
                    entities.get(i).setValue(
                            updates.get(i)
                    );
                }
                return true;
            }
        }
        return false;
    }
}
