/*
 * Keyword search over forum threads. Pressing the keyboard's search action copies the edit text
 * into mKeyword and runs queryData, which sends a find request only when the keyword is non-empty
 * and otherwise just hides the progress bar. The keyword is saved under EXTRA_KEYWORD and restored
 * on recreation, so a later queryData repeats the last search. Results go to the inherited
 * mGetChannelThreadsListCallback, and getForumThreadActivityBundle builds the bundle for a chosen
 * result.
 */
package au.com.caltavik.nomergy.ui.views.forum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelThread;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;

public class ForumSearchFragment extends ForumChannelFragment {
    /**
     * Returns true only for IME_ACTION_SEARCH, consuming that event even when the fragment is
     * detached and no search runs. Every other action returns false and is handled by the editor
     * as usual.
     */
    private final TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
                if (activity != null) {
                    search(activity, getUserInput());
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Null until the user searches or state is restored. queryData treats null and "" alike
     * through TextUtils.isEmpty.
     */
    private String mKeyword = null;

    @Override
    protected void restoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mKeyword = savedInstanceState.getString("EXTRA_KEYWORD");
        }
    }

    @Override
    public void onSaveInstanceState(final @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that restoreInstanceState reads.
        outState.putString("EXTRA_KEYWORD", mKeyword);
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final CustomEditText edit = (CustomEditText) view.findViewById(R.id.search_edit);
        edit.setOnEditorActionListener(mActionListener);
        return view;
    }

    /**
     * No-op: this screen sets no title through this hook.
     */
    @Override
    protected void initialiseTitle(final @NonNull View view) {}

    /**
     * Refreshes mKeyword from the edit text when the view exists. Without a view, it returns the
     * last stored keyword.
     */
    protected String getUserInput() {
        final View view = getView();
        if (view != null) {
            final CustomEditText edit = (CustomEditText) view.findViewById(R.id.search_edit);
            mKeyword = edit.getEditableText().toString();
        }
        return mKeyword;
    }

    @Override
    protected Bundle getForumThreadActivityBundle(final @NonNull ChannelThread channelThread) {
        final Bundle bundle = new Bundle();
        bundle.putString("slug", channelThread.getChannelSlug());
        bundle.putInt("id", channelThread.getId());
        bundle.putString("title", channelThread.getTitle());
        return bundle;
    }

    /**
     * The progress bar is shown before the query; queryData hides it again when the keyword is
     * empty.
     */
    public void search(final @NonNull CustomCoordinatorLayoutActivity activity, final String keyword) {
        mKeyword = keyword;
        Utils.toggleProgressbarVisibility(activity, true);
        final CustomApplication application = (CustomApplication) activity.getApplicationContext();
        queryData(application);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forumsearch;
    }

    @Override
    protected void queryData(final @NonNull CustomApplication application) {
        // A keyword of "" or null skips the request. A keyword of "  " is not empty by this test,
        // so it is sent as is.
        if (!TextUtils.isEmpty(mKeyword)) {
            ApiClient.findThreads("https://forum.example", mGetChannelThreadsListCallback, application.getAccessToken(), mKeyword);
        } else {
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }
    }

}
