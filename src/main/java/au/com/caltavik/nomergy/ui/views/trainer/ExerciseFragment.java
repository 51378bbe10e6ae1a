/*
 * Shows the details of one exercise out of an ordered list of exercise slugs, with previous and
 * next buttons to step through the list. The slug list and current index come from the arguments
 * or from saved state. Each slug gets a slot in mExerciseList that caches its fetched Exercise.
 * queryExerciseDetails passes a cached slot straight to refreshContent or else asks ApiClient for
 * it, and the callback fills the slot and redraws only if its index is still current.
 * refreshContent fills the text views and picks between an embedded web video player and a header
 * image.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.trainer.Exercise;
import au.com.caltavik.nomergy.apilib.models.trainer.ExerciseDetailsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebChromeClient;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExerciseFragment extends NomergyFragment {

    /**
     * Keys for both the arguments and the saved state; the slug list and current index use the
     * same keys in both bundles, so each is read the same way whichever bundle it comes from.
     */
    private static final String EXTRA_SLUG_LIST = "EXTRA_SLUG_LIST";
    private static final String EXTRA_current_slug_indext = "EXTRA_current_slug_index";
    private static final String EXTRA_SCROLL_POSITION = "EXTRA_SCROLL_POSITION";
    private static final String EXTRA_PLAY_POSITION = "EXTRA_PLAY_POSITION";
    private static final String VIMEO_PATH = "https://player.vimeo.com/video";


    private VideoEnabledWebView mVideoWebView;
    private VideoEnabledWebChromeClient mWebChromeClient;
    /**
     * Position in mSlugList of the exercise on screen; the buttons step it only when it is not
     * already at an end, so it stays within 0 to size minus 1.
     */
    private Integer mExerciseIndex = 0;
    private List<String> mSlugList;
    /**
     * One ExerciseWrapper per slug, in the same order as mSlugList, so a single index addresses
     * both lists.
     */
    private List<ExerciseWrapper> mExerciseList = new ArrayList<>();
    /**
     * The most recent non-empty video path, which initVideoPlayer loads.
     */
    private String mVideoPath = "";
    private ImageView mImageViewHeader;

    /**
     * Builds a fragment for a single exercise; the slug is stored under "slug" rather than the
     * list key, so onCreateView wraps it in a one-element list and starts at index 0.
     */
    static ExerciseFragment getInstance(String itemId, String slug) {
        ExerciseFragment fragment = new ExerciseFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putString("workout_date_id", itemId);
        args.putString("slug", slug);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds a fragment for a sequence of exercises that starts at currentSlug; the list is copied
     * into an ArrayList because a Bundle stores string lists only as ArrayList, and currentSlug is
     * unboxed by putInt, so it must not be null.
     */
    static ExerciseFragment getInstance(String itemId, List<String> slugList, Integer currentSlug) {
        ExerciseFragment fragment = new ExerciseFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putString("workout_date_id", itemId);
        args.putStringArrayList(EXTRA_SLUG_LIST, new ArrayList<>(slugList));
        args.putInt(EXTRA_current_slug_indext, currentSlug);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    /**
     * Writes the scroll offset, index and slug list only while a view exists; with no view none of
     * these keys are written, and restoreInstanceState then falls back to the arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        final View v = getView();
        if (v != null) {
            VideoView updateVideo = v.findViewById(R.id.exercise_videoview);
            MainActivity main = (MainActivity) getActivity();
            mScrollPosition = getScrollPosition(v);
            outState.putInt(EXTRA_SCROLL_POSITION, mScrollPosition);
            outState.putInt(EXTRA_current_slug_indext, mExerciseIndex);
            outState.putStringArrayList(EXTRA_SLUG_LIST, new ArrayList<>(mSlugList));
        }
    }

    /**
     * Runs from onCreate before the view exists; when the bundle lacks the keys, the scroll offset
     * and index fall back to 0 and mSlugList becomes null, which sends onCreateView to the
     * arguments.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mScrollPosition = savedInstanceState.getInt(EXTRA_SCROLL_POSITION, 0);
            mExerciseIndex = savedInstanceState.getInt(EXTRA_current_slug_indext, 0);
            mSlugList = savedInstanceState.getStringArrayList(EXTRA_SLUG_LIST);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trainer_exercisedetails_new, container, false);

        // remove share button because not implemented
        rootView.findViewById(R.id.exercise_image_share).setOnClickListener(mButtonListener);
        rootView.findViewById(R.id.exercise_image_share).setVisibility(View.GONE);

        // The arguments supply the starting index and the slug list when none was kept or
        // restored. The list sizes the cache below; a single slug forms a list of one.
        if (mSlugList == null) {
            mExerciseIndex = getArguments().getInt(EXTRA_current_slug_indext, 0);
            mSlugList = getArguments().getStringArrayList(EXTRA_SLUG_LIST);
            if (mSlugList == null) {
                mSlugList = new ArrayList<>();
                mSlugList.add(getArguments().getString("slug"));
            }
        }

        // Cache list of exercises
        mExerciseList = new ArrayList<>();
        for (int i = 0; i < mSlugList.size(); i++) {
            mExerciseList.add(new ExerciseWrapper());
        }

        mVideoWebView = rootView.findViewById(R.id.webView);
        mImageViewHeader = rootView.findViewById(R.id.workout_image_retina);

        // Action Next
        rootView.findViewById(R.id.image_next).setOnClickListener(view -> {
            // With three slugs the last index is 2, so pressing next at index 2 shows a toast
            // instead of moving; with a single slug, both buttons only show a toast.
            if (mExerciseIndex == mSlugList.size() - 1) {
                Utils.showToastInfo(getActivity(), getString(R.string.txt_this_is_the_last_one));
            } else {
                mExerciseIndex = mExerciseIndex + 1;
                queryExerciseDetails(mExerciseIndex);
            }
        });

        rootView.findViewById(R.id.image_pre).setOnClickListener(view -> {
            // Index 0 is the lower bound, just as size minus 1 is the upper bound for next.
            if (mExerciseIndex == 0) {
                Utils.showToastInfo(getActivity(), getString(R.string.txt_this_is_the_first_one));
            } else {
                mExerciseIndex = mExerciseIndex - 1;
                queryExerciseDetails(mExerciseIndex);
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Applies the saved offset first, then loads the current index, from the cache when that
        // slot is ready.
        setScroll(getView(), mScrollPosition);
        queryExerciseDetails(mExerciseIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll listener is registered only between onResume and onPause; onPause removes the
        // same listener object, so repeated resumes do not stack registrations.
        addOnScrollChangedListener(getView());
    }

    @Override
    public void onPause() {
        super.onPause();

        removeOnScrollChangedListener(getView());
    }

    /**
     * Either redraws from the cached slot at index or starts a request whose callback carries that
     * index; the progress bar shown here is hidden by both callback methods. The index must be
     * within mSlugList, because get throws otherwise.
     */
    private void queryExerciseDetails(int index) {

        if (!mExerciseList.get(index).getmIsReady()) {
            // Show Progress Bar
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

            // Get Exercises
            Context context = getContext();
            if (context != null) {
                CustomApplication app = (CustomApplication) context.getApplicationContext();
                // The request carries the access token, the "workout_date_id" argument and the
                // slug at index.
                ApiClient.getExerciseDetails("https://explore-action-plans.example",
                        new ExerciseDetailsRequestCallback(index),
                        app.getAccessToken(),
                        getArguments().getString("workout_date_id"),
                        mSlugList.get(index));
            }
        } else {
            refreshContent(mExerciseList.get(index).getmExercise());
        }
    }

    private final View.OnClickListener mButtonListener = (View view) -> {
        // Reacts only while the fragment is resumed, and only to the share button id.
        if (isResumed() && view.getId() == R.id.exercise_image_share) {
            // show dialog: Feature under construction!
            Utils.showUnderConstruction(getActivity());
        }
    };

    /**
     * Vertical scroll offset in pixels, taken in onSaveInstanceState and applied in onStart.
     */
    private int mScrollPosition = 0;

    /**
     * These four helpers each look up the view with id scrollview under v, so v must be the
     * fragment's root view.
     */
    public void addOnScrollChangedListener(@NonNull View v) {
        final ScrollView scrollView = v.findViewById(R.id.scrollview);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    public void removeOnScrollChangedListener(@NonNull View v) {
        final ScrollView scrollView = v.findViewById(R.id.scrollview);
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    public void setScroll(@NonNull View v, int y) {
        final ScrollView scrollView = v.findViewById(R.id.scrollview);
        scrollView.scrollTo(0, y);
    }

    /**
     * Only the vertical offset is saved; setScroll always uses an x of 0.
     */
    public int getScrollPosition(@NonNull View v) {
        final ScrollView scrollView = v.findViewById(R.id.scrollview);
        return scrollView.getScrollY();
    }

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {

        }
    };

    /**
     * refreshContent content with input exercise
     *
     * @param exercise Object
     */
    private void refreshContent(Exercise exercise) {
        // Needs the view to exist; it is reached from onStart, from the buttons, or from a
        // response callback that has checked for a view.
        View view = getView();
        ((CustomTextView) view.findViewById(R.id.exercise_text_title)).setText(exercise.getTitle());
        ((CustomTextView) view.findViewById(R.id.tv_overview)).setText(Html.fromHtml(getString(R.string.overview_bold)));
        ((CustomTextView) view.findViewById(R.id.tv_instructions)).setText(Html.fromHtml(getString(R.string.instructions_bold)));
        ((CustomTextView) view.findViewById(R.id.exercise_text_params)).setText(Html.fromHtml(getString(R.string.exercise_params, exercise.getSets(), exercise.getRepetitions(), exercise.getRest())));

        // Show superset
        CustomTextView supersetParams = view.findViewById(R.id.exercise_text_params_superset);
        String txt = getString(R.string.exercise_supperset_html_without_note, exercise.getSuperset());
        // From API 24 (N) the one-argument Html.fromHtml is deprecated in favour of a form that
        // takes a mode flag; legacy mode keeps the older parsing. The other fields here still use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            supersetParams.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));
        } else {
            supersetParams.setText(Html.fromHtml(txt));
        }

        // Show type and equipment
        CustomTextView typeAndEquipment = view.findViewById(R.id.exercise_text_type);
        String typeAndEquipmentString = getString(R.string.exercise_type_instruments, exercise.getType(), exercise.getEquipment());
        typeAndEquipment.setText(Html.fromHtml(typeAndEquipmentString));

        CustomTextView tvInstructions = view.findViewById(R.id.exercise_text_instructions);
        List<String> instructions = exercise.getInstructions();
        if (instructions != null && instructions.size() > 0) {
            // Numbers each instruction from 1 in its own paragraph; for ["Stand tall", "Squat"]
            // the HTML is "<p><b>1) </b>Stand tall</p><br><p><b>2) </b>Squat</p><br>". A null or
            // empty list hides the view instead.
            StringBuilder strInstructionBuilder = new StringBuilder();
            int idx = 0;
            while (idx < instructions.size()) {
                strInstructionBuilder.append(String.format(Locale.getDefault(),
                        "<p><b>%d) </b>%s</p><br>", idx + 1,
                        instructions.get(idx)));
                idx++;
            }
            tvInstructions.setText(Html.fromHtml(strInstructionBuilder.toString()));
            tvInstructions.setVisibility(View.VISIBLE);
        } else {
            tvInstructions.setVisibility(View.GONE);
        }

        // Show video or image
        Boolean isVideoPath = !TextUtils.isEmpty(exercise.getVideoPath());
        ImageView imageExercise = view.findViewById(R.id.workout_image_retina);

        if (isVideoPath) {
            mVideoPath = exercise.getVideoPath();
            // A new chrome client is built and the URL loaded each time an exercise with a video
            // is shown.
            initVideoPlayer(view);
            mVideoWebView.setVisibility(View.VISIBLE);
            mImageViewHeader.setVisibility(View.GONE);
        } else {
            mVideoWebView.setVisibility(View.GONE);
            mImageViewHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cache slot for one slug; the response callback sets mExercise from a non-null exercise
     * before marking the slot ready, so a ready slot has an exercise to draw.
     */
    public class ExerciseWrapper {
        public Exercise mExercise;
        public Boolean mIsReady = false;

        public Boolean getmIsReady() {
            return mIsReady;
        }

        public void setmIsReady(Boolean mIsReady) {
            this.mIsReady = mIsReady;
        }

        public Exercise getmExercise() {
            return mExercise;
        }

        public void setmExercise(Exercise mExercise) {
            this.mExercise = mExercise;
        }
    }

    /**
     * Callback for the exercise details request.
     */
    private class ExerciseDetailsRequestCallback implements ApiClient.IRequestCallback<ExerciseDetailsResponse> {

        /**
         * Index of the slug this request was made for, compared with mExerciseIndex when the reply
         * arrives.
         */
        Integer index;

        public ExerciseDetailsRequestCallback(Integer index) {
            this.index = index;
        }

        @Override
        public void onResponse(ExerciseDetailsResponse response) {

            // A reply that arrives while the fragment is not resumed is dropped, which leaves the
            // slot not ready, so the next query for that index fetches again; the progress bar is
            // still hidden below.
            if (isResumed()) {
                View view = getView();

                if (response == null || response.getExercise() == null) {
                    Utils.showPromptDialog(ExerciseFragment.this, R.string.err_server_error, false);
                } else {

                    if (view != null) {
                        final Exercise exercise = response.getExercise();
                        mExerciseList.get(index).setmExercise(exercise);
                        mExerciseList.get(index).setmIsReady(true);
                        // Compared with equals because == on two Integer objects compares
                        // references outside the small cached range; if the user has moved on, the
                        // exercise is cached but not drawn.
                        if (index.equals(mExerciseIndex)) {
                            refreshContent(exercise);
                        }
                    }
                }

            }

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int status, Throwable errorInfo) {
            // Logs the failure, hides the progress bar and shows the error dialog without checking
            // isResumed; the slot stays not ready, so a later query retries.
            Utils.logError(status, getClass().getName(), errorInfo);

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(ExerciseFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Wires mVideoWebView to a chrome client that is given the scroll view as the normal layout,
     * videoLayout as the video container and a freshly inflated loading view, then loads
     * mVideoPath when it is non-empty.
     */
    private void initVideoPlayer(View root) {
        View nonVideoLayout = root.findViewById(R.id.scrollview);
        ViewGroup videoLayout = (ViewGroup) root.findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mVideoWebView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Hide or show the system bars and keep the screen on while in full screen
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    // The flags are ORed in here and later cleared with AND NOT, so other window
                    // flags are left as they were; setAttributes then applies the change to the
                    // window.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    // SYSTEM_UI_FLAG_LOW_PROFILE and SYSTEM_UI_FLAG_VISIBLE exist only from API
                    // 14.
                    if (Build.VERSION.SDK_INT >= 14) {
//noinspection all
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
//noinspection all
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
                ((MainActivity) getActivity()).setFullScreen(fullscreen);
            }
        });
        mVideoWebView.setWebChromeClient(mWebChromeClient);

        mVideoWebView.setWebViewClient(new InsideWebViewClient()); // Keeps navigation inside the web view instead of opening an external browser

        if (!TextUtils.isEmpty(mVideoPath))
            mVideoWebView.loadUrl(mVideoPath);
    }

    /**
     * Returning true tells the WebView that the host has handled the URL, so it is loaded
     * explicitly in the same view.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
