/*
 * Shows one of three task lists (incomplete, completed, favourite), picked by a row of three
 * selectable items above a list whose data and adapter come from GuruListFragment. Clicking an
 * item sets mSelected and refills the adapter from the matching list field. mSelected is saved to
 * the state bundle and read back in onCreate, before onCreateView uses it to mark the starting
 * item. A search action in the options menu stacks a GuruSearchFragment on top.
 */
package au.com.caltavik.nomergy.ui.views.guru;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.guru.GuruTask;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

import java.util.Arrays;
import java.util.List;

public class GuruHomeFragmentBackupMediaPlayer extends GuruListFragment {
    private static final String EXTRA_IDX = "EXTRA_IDX";

    private static final int IDX_INCOMPLETE = 0;
    private static final int IDX_COMPLETED = 1;
    private static final int IDX_FAVOURITE = 2;
    /**
     * BUTTON_RES_ID and INDEXES are parallel arrays in IDX_ order: position i of one matches
     * position i of the other, and getGuruList builds its lists in the same order.
     */
    private static final int[] BUTTON_RES_ID = new int[] { R.id.gurulist_item_incomplete,
            R.id.gurulist_item_completed, R.id.gurulist_item_favourite };
    private static final int[] INDEXES = new int[] { IDX_INCOMPLETE, IDX_COMPLETED, IDX_FAVOURITE };

    /**
     * Walks all three items, selecting the clicked one and deselecting the rest so only one shows
     * as chosen. For example, a click on the completed item matches at i = 1 and sets mSelected to
     * 1. It does nothing once the fragment has lost its activity or view.
     */
    private final View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            View fragmentView = getView();
            if ((activity != null) && (fragmentView != null)) {
                int id = view.getId();
                for (int i = 0; i < BUTTON_RES_ID.length; ++i) {
                    CustomItem item = (CustomItem) fragmentView.findViewById(BUTTON_RES_ID[i]);
                    if (id == BUTTON_RES_ID[i]) {
                        item.setSelected(true);
                        mSelected = INDEXES[i];
                    } else {
                        item.setSelected(false);
                    }

                }
                populateList(fragmentView);
            }
        }
    };

    /**
     * Index 0 to 2 into the three lists; it starts at incomplete.
     */
    private int mSelected = 0;

    @Override
    protected List<GuruTask> getGuruList() {
        // The list order must match the IDX_ constants, so index 2 picks the favourites. An entry
        // can be null until the first list response has been stored.
        List<List<GuruTask>> tasks = Arrays.asList(mIncompleteTasks, mCompletedTasks, mFavouritesTasks);
        Log.d("guru", "getGuruList: " + mSelected + " / "+ tasks.get(mSelected).toString() );
        return tasks.get(mSelected);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gurulist;
    }

    /**
     * Resolves a clicked row against the selected list only, returning null when that list is
     * absent or the position is past its end. For example, with three completed tasks and
     * mSelected 1, position 3 gives null, and the row listener then ignores the click.
     */
    protected GuruTask getGuruTask(int position) {
        if ((mSelected == IDX_INCOMPLETE) && (mIncompleteTasks != null) && (mIncompleteTasks.size() > position)){
            return mIncompleteTasks.get(position);
        } else if ((mSelected == IDX_COMPLETED) && (mCompletedTasks != null) && (mCompletedTasks.size() > position)){
            return mCompletedTasks.get(position);
        } else if ((mSelected == IDX_FAVOURITE) && (mFavouritesTasks != null) && (mFavouritesTasks.size() > position)){
            return mFavouritesTasks.get(position);
        } else {
            return null;
        }
    }

    protected void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            // getInt gives 0 for a missing key, which falls back to the incomplete list.
            mSelected = savedInstanceState.getInt(EXTRA_IDX);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(EXTRA_IDX, mSelected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads mSelected to mark the starting item.
        restoreInstanceState(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search action does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        item.setIcon(Utils.getSearchDrawable(getContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            onSearchClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The base class has already inflated the layout and attached the empty adapter; here
        // every item gets the shared listener.
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        for (int i = 0; i < BUTTON_RES_ID.length; ++i) {
            CustomItem item = (CustomItem) view.findViewById(BUTTON_RES_ID[i]);
            if (i == mSelected) {
                item.setSelected(true);
            }
            item.setOnClickListener(mButtonListener);
        }
        return view;
    }

    public void onSearchClicked() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.stackFragment(new GuruSearchFragment());
        }
    }

    @Override
    protected String getUserInput() {
        // A null keyword makes the base onStart query the unfiltered list.
        return null;
    }
}
