/*
 * A search screen that reuses the list fragment with its own layout. It takes a keyword from the
 * text field and an optional pathway filter picked from a dialog of the application's pathways. A
 * search runs from the keyboard's search action, the search icon, or picking a filter, and each of
 * these reads both fields and calls queryGuruList. Results arrive through the base observer, and
 * storeGuruTasksToLists merges incomplete then completed tasks into mFavouritesTasks, the single
 * list used for display and row clicks.
 */
package au.com.caltavik.nomergy.ui.views.guru;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.guru.GuruListResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruTask;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.InterfaceOptionPopup;
import au.com.caltavik.nomergy.ui.views.widgets.PickupArrayItemDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GuruSearchFragment extends GuruListFragment {
    /**
     * Returns true only for the search action, so other editor actions keep their default
     * handling.
     */
    private final TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                makesearch();
                return true;
            }
            return false;
        }
    };

    private static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";

    /**
     * The keyword last read from the search field, kept in the state bundle.
     */
    private String mKeyword = null;
    private List<String> mOptionList;
    CustomEditText mEditViewOption;
    private ImageView mImageViewSearch;

    protected void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mKeyword = savedInstanceState.getString(EXTRA_KEYWORD);
        }
    }

    /**
     * Empty keyword and filter both become null before querying. For example, a blank keyword with
     * filter "Sleep" searches that pathway without a keyword. The keyboard is hidden afterwards.
     */
    final void makesearch() {
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        if (activity != null) {
            String input = getUserInput();
            if (TextUtils.isEmpty(input)) {
                input = null;
            }
            String filter = mEditViewOption.getText().toString();
            if (StringUtils.isEmpty(filter)) {
                filter = null;
            }
            search(activity, input, filter);
            Utils.hideKeyboard(getActivity());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gurusearch;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(EXTRA_KEYWORD, mKeyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);

        // The pathway names offered in the filter dialog.
        mOptionList = ((CustomApplication) getActivity().getApplication()).getGuruPathWays();

        CustomEditText editSearch = (CustomEditText) view.findViewById(R.id.search_edit);
        editSearch.setOnEditorActionListener(mActionListener);

        mImageViewSearch = (ImageView) view.findViewById(R.id.imageView_search);
        mImageViewSearch.setOnClickListener((v) -> {
            makesearch();
        });

        mEditViewOption = (CustomEditText) view.findViewById(R.id.search_filter);
        mEditViewOption.setOnClickListener((v) -> {
            // Picking an option writes it into the filter field and searches at once. An "all"
            // choice is turned into no filter by queryGuruList.
            PickupArrayItemDialogFragment fragment = PickupArrayItemDialogFragment.newInstance(null, mOptionList, new InterfaceOptionPopup() {
                @Override
                public void onSelect(String content) {
                    mEditViewOption.setText(content);
                    makesearch();
                }
            });
            fragment.show(getActivity().getFragmentManager(), "");
        });
        return view;
    }

    @Override
    protected String getUserInput() {
        View view = getView();
        if (view != null) {
            CustomEditText text = (CustomEditText) view.findViewById(R.id.search_edit);
            // Reading the field also refreshes mKeyword; without a view, the cached value is
            // returned.
            mKeyword = text.getEditableText().toString();
        }
        return mKeyword;
    }

    @Override
    protected List<GuruTask> getGuruList() {
        // mFavouritesTasks holds the merged search results, not favourites.
        return mFavouritesTasks;
    }

    @Override
    protected GuruTask getGuruTask(int position) {

        if ((mFavouritesTasks != null) && (mFavouritesTasks.size() > position)) {
            return mFavouritesTasks.get(position);
        } else {
            return null;
        }
    }

    /**
     * Only sends the query; results reach the adapter later through the view model observer.
     */
    public void search(@NonNull CustomCoordinatorLayoutActivity activity, String keyword, String filter) {
        queryGuruList(activity, keyword, filter);
    }

    @Override
    protected void queryGuruList(@NonNull CustomCoordinatorLayoutActivity activity, String keyword, String filter) {
        super.queryGuruList(activity, keyword, filter);
    }

    @Override
    protected void storeGuruTasksToLists(GuruListResponse guruListResponse) {
        // A new list is built for each response, with incomplete tasks first and completed after.
        // For example, 2 incomplete and 3 completed give 5 rows, where positions 0 and 1 are the
        // incomplete ones. The response's favourites section is not used.
        mFavouritesTasks = new ArrayList<>();
        if (guruListResponse.getIncompleteArticles() != null) {
            mFavouritesTasks.addAll(guruListResponse.getIncompleteArticles());
        }
        if (guruListResponse.getCompletedArticles() != null) {
            mFavouritesTasks.addAll(guruListResponse.getCompletedArticles());
        }
    }

}
