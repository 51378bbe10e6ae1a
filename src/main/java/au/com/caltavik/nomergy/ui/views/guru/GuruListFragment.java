/*
 * Base fragment for task list screens. It inflates the subclass layout, attaches a
 * GuruArticlesAdapter, and on start asks ApiClient for the list using the subclass keyword. The
 * list response goes into the main view model. An observer set in subscription then splits it into
 * three protected lists through storeGuruTasksToLists and passes whichever list getGuruList picks
 * to the adapter. A row click resolves its task through getGuruTask and requests the article,
 * opening a GuruArticleFragment on success. The progress bar is shown before each request and
 * hidden on every callback path.
 */
package au.com.caltavik.nomergy.ui.views.guru;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.guru.GuruArticleResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruListResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruTask;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.GuruArticlesAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class GuruListFragment extends NomergyFragment {

    @Override
    public int getFragmentTitle() {
        return R.string.title_guru;
    }

    /**
     * A single instance serves every list request; as an inner class it reads the fragment's
     * activity and view when the response arrives, not when the request is sent.
     */
    private final GetGuruListCallback mGetGuruListCallback = new GetGuruListCallback();
    protected final View.OnClickListener mRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                // The cast requires each row's tag to be an Integer position, which getGuruTask
                // uses as an index into the current list.
                int position = (Integer) view.getTag();
                GuruTask task = getGuruTask(position);
                if (task != null) {
                    // Shown here, then hidden on both the success and failure paths of
                    // GetGuruTaskCallback.
                    Utils.toggleProgressbarVisibility(activity, true);
                    CustomApplication app = (CustomApplication) activity.getApplicationContext();
                    // Each click gets its own callback holding its task, so the article screen is
                    // built from the task whose response arrived.
                    GetGuruTaskCallback callback = new GetGuruTaskCallback();
                    callback.setTask(task);
                    ApiClient.getGuruTask("https://guru-api.example", callback, app.getAccessToken(), task.getId());
                }
            }
        }
    };

    /**
     * These stay null until the first list response is stored; each subclass decides which one it
     * shows.
     */
    protected List<GuruTask> mIncompleteTasks = null;
    protected List<GuruTask> mCompletedTasks = null;
    protected List<GuruTask> mFavouritesTasks = null;
    protected GuruArticlesAdapter mAdapter = null;

    /**
     * getGuruList supplies the adapter's rows, getGuruTask maps a row position back to its task,
     * and getUserInput gives the keyword for the query made in onStart.
     */
    protected abstract List<GuruTask> getGuruList();

    protected abstract int getLayoutResId();

    protected abstract GuruTask getGuruTask(int position);

    protected abstract String getUserInput();


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), parent, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.gurulist_recycler);
        // The adapter starts empty and is filled by populateList once data arrives.
        mAdapter = new GuruArticlesAdapter(mRowListener, new ArrayList<GuruTask>());
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    /**
     * Reads getView, so it must run after onCreateView. Called from onStart, it gives the recycler
     * a vertical linear layout and a divider.
     */
    protected void initialiseRecyclerView(@NonNull CustomCoordinatorLayoutActivity activity) {
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.gurulist_recycler);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        RecyclerView mRecyclerView = (RecyclerView) getView().findViewById(R.id.gurulist_recycler);
        Utils.initRecyclerViewDivider(activity, mRecyclerView);
    }

    @Override
    public void onStart() {
        super.onStart();

        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        initialiseRecyclerView(activity);

        // The spinner appears only when the view model lacks valid data, but a fresh query is
        // still sent on every start.
        if (!mMainViewModel.isGuruDataValid()) {
            Utils.toggleProgressbarVisibility(activity, true);
        }
        queryGuruList(activity, getUserInput(), null);

    }

    /**
     * Sends nothing when the view is gone or there is no access token. An empty filter, or "all"
     * in any case, becomes null. For example, "All" is sent as null, while "Sleep" is sent
     * unchanged.
     */
    protected void queryGuruList(@NonNull CustomCoordinatorLayoutActivity activity, String keyword, String filter) {
        View view = getView();
        if (view != null) {
            CustomApplication app = (CustomApplication) getContext().getApplicationContext();
            if (!TextUtils.isEmpty(app.getAccessToken())) {
                if (StringUtils.isEmpty(filter) || "all".equals(filter.toLowerCase())) {
                    filter = null;
                }
                ApiClient.getGuruList("https://guru-api.example", mGetGuruListCallback, app.getAccessToken(), keyword, filter);
            }
        }
    }

    /**
     * Replaces the adapter's data with the current getGuruList result and redraws the whole list.
     */
    protected void populateList(@NonNull View view) {
        Log.d("guru", "populateList: "+mAdapter);
        mAdapter.setData(getGuruList());
        mAdapter.notifyDataSetChanged();
        Log.d("guru", "populateList: "+getGuruList());
    }

    /**
     * Turns a missing section into an empty list, so the stored lists are never null after a
     * response.
     */
    private List<GuruTask> getTaskList(List<GuruTask> tasks) {
        return tasks == null ? new ArrayList<GuruTask>() : tasks;
    }

    @Override
    protected void subscription() {
        super.subscription();

        // Tied to the fragment lifecycle, this fires for each response placed in the view model.
        // Data flows from the callback to the view model, then to this observer, then to the lists
        // and finally to the adapter.
        mMainViewModel.getmLiveDataGuruListResponse()
                .observe(this, (GuruListResponse guruListResponse) -> {
                    storeGuruTasksToLists(guruListResponse);
                    populateList(getView());
                });
    }

    /**
     * Subclasses may override this; the search screen merges the sections into one list.
     */
    protected void storeGuruTasksToLists(GuruListResponse guruListResponse){
        mIncompleteTasks = getTaskList(guruListResponse.getIncompleteArticles());
        mCompletedTasks = getTaskList(guruListResponse.getCompletedArticles());
        mFavouritesTasks = getTaskList(guruListResponse.getFavouritesArticles());
    }

    /**
     * setTask must be called before the request, since onResponse reads mTask. The article id,
     * tasks and slug come from the response, and the text, media, flags and image come from the
     * clicked task.
     */
    class GetGuruTaskCallback implements ApiClient.IRequestCallback<GuruArticleResponse> {

        private GuruTask mTask;

        void setTask(GuruTask task) {
            mTask = task;
        }

        @Override
        public void onResponse(GuruArticleResponse response) {
            MainActivity activity = (MainActivity) getActivity();
            // Needs a live activity, a response and an article; otherwise it falls through to the
            // failure path.
            if ((activity != null) && (response != null) && (response.getArticle() != null)) {
                Utils.toggleProgressbarVisibility(activity, false);
                GuruArticleFragment fragment = GuruArticleFragment.newInstance(
                        response.getArticle().getId(),
                        mTask.getBody(),
                        mTask.getTitle(),
                        mTask.getAudioPath(),
                        mTask.getVideo_link(),
                        mTask.isFavourite(),
                        mTask.isComplete(),
                        response.getArticle().getTasks(),
                        mTask.getImageUrl(),
                        response.getArticle().getSlug());

                activity.stackFragment(fragment);
            } else if (activity != null) {
                // A missing body or article is treated as a failure and reported with 200.
                onFailure(200, null);
            }
        }

        @Override
        public void onFailure(int httpResponseCode, Throwable t) {
            // Logs the error, hides the spinner and shows the server-error prompt; the shown lists
            // are left as they are.
            Utils.logError(httpResponseCode, this.getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(GuruListFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * A response is stored only while the fragment still has a context and a view. The spinner is
     * hidden whatever the outcome.
     */
    class GetGuruListCallback implements ApiClient.IRequestCallback<GuruListResponse> {

        @Override
        public void onResponse(GuruListResponse response) {
            View view = getView();
            if ((getContext() != null) && (view != null)) {
                if (response != null) {
                    mMainViewModel.setGuruListResponse(response);
                } else {
                    onFailure(200, null);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int httpResponseCode, Throwable t) {
            Utils.logError(httpResponseCode, this.getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(GuruListFragment.this, R.string.err_server_error, false);
            // All three fields get one shared empty list, so every tab shows nothing after a
            // failed list request.
            mFavouritesTasks = mCompletedTasks = mIncompleteTasks = new ArrayList<>();
            View view = getView();
            if (view != null) {
                populateList(view);
            }
        }
    }
}
