/*
 * Shows one trainer workout: its header image or video, title, caption, description and list of
 * exercises, plus favourite and completed toggles. onCreateView reads the workout id and the two
 * flags from the arguments. onStart loads the header image, builds a media controller and requests
 * the workout details. WorkoutDetailsRequestCallback fills the screen when the details arrive, and
 * a tap on an exercise row opens ExerciseFragment positioned on that exercise. Play and scroll
 * positions are kept in fields that onSaveInstanceState writes to the bundle and
 * restoreInstanceState reads back; showVideo uses the play position to choose between resuming and
 * starting.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.trainer.Exercise;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSetFavouriteResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutDetails;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutDetailsResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.ExercisesAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebChromeClient;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TrainerWorkoutFragmentNew extends NomergyFragment{
    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }
    /**
     * Bundle keys under which onSaveInstanceState stores the two positions and
     * restoreInstanceState reads them back.
     */
    private final static String EXTRA_PLAY_POSITION = "EXTRA_PLAY_POSITION";
    private final static String EXTRA_SCROLL_POSITION = "EXTRA_SCROLL_POSITION";
    /**
     * Taken from the "workout_date_id" argument in onCreateView and passed with every favourite or
     * complete toggle.
     */
    String mWorkoutId;
    /**
     * The last URL given to showVideo; the controller's next button opens it full screen.
     */
    private String mVedioPath = "";
    /**
     * Both callbacks are inner-class instances, so they can reach this fragment's views and fields
     * when a response arrives after the request was made.
     */
    private final WorkoutDetailsRequestCallback mWorkoutDetailsRequestCallback = new WorkoutDetailsRequestCallback();
    private final FavouriteWorkoutsRequestCallback mFavouriteWorkoutsRequestCallback = new FavouriteWorkoutsRequestCallback();
    private final static String VIMEO_PATH = "https://player.vimeo.com/video";
    /**
     * Stays null until a details response arrives. The row listener walks it, and rows only exist
     * after the same response has set the adapter, so it is filled before any row can be tapped.
     */
    private List<Exercise> mExerciseList;
    private final View.OnClickListener mRowOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Taps are ignored while detached or not resumed, because the listener needs a live
            // MainActivity to stack the next fragment.
            if (mainActivity == null || !isResumed()) {
                return;
            }

            // The row's tag is read as the Exercise it shows, and that exercise is matched against
            // the list by slug.
            Exercise exercise = (Exercise) v.getTag();
            List<String> ids = new ArrayList<>();
            Integer index = 0;
            Exercise e;
            // Collects every slug in list order and remembers where the tapped one sits. With
            // slugs a, b, c and b tapped, ids is [a, b, c] and index is 1. If a slug appears
            // twice, the last match wins; if nothing matches, index stays 0.
            for (int i = 0; i < mExerciseList.size(); i++) {

                e = mExerciseList.get(i);
                if (exercise.getSlug().equals(e.getSlug()))
                    index = i;
                ids.add(e.getSlug());
            }

            // ExerciseFragment receives the workout id, the full slug list and the starting index,
            // so it can step through the workout's exercises from the tapped one.
            mainActivity.stackFragment(ExerciseFragment.getInstance(
                    getArguments().getString("workout_date_id"), ids, index));
        }
    };
    /**
     * Video offset in milliseconds, as returned by VideoView.getCurrentPosition; any value above 0
     * makes showVideo seek and resume instead of starting.
     */
    private int mPlayPosition = 0;
    private int mScrollPosition = 0;
    /**
     * Null until onStart creates it, which is why the scroll listener checks it before hiding it.
     */
    private MyMediaController mController = null;
    /**
     * Hides the media controller whenever the view tree reports a scroll.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mController != null) {
                mController.hide();
            }
        }
    };

    /**
     * Local copies of the two flags, first read from the arguments and flipped on each tap.
     */
    private boolean mIsFavourite = false;
    private boolean mIsComplete = false;
    /**
     * The two Boolean flags must not be null: putBoolean takes primitives, and unboxing null
     * throws NullPointerException.
     */
    public static TrainerWorkoutFragmentNew getInstance(String id,
                                                     Boolean is_favorite,
                                                     Boolean is_completed,
                                                     String img_path) {
        Bundle args = new Bundle();
        args.putString("workout_date_id", id);
        args.putString("img_path", img_path);
        args.putBoolean("is_favourite", is_favorite);
        args.putBoolean("is_completed", is_completed);
        TrainerWorkoutFragmentNew fragment = new TrainerWorkoutFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trainer_workout_new, container, false);
        final ImageView favouriteView = (ImageView)view.findViewById(R.id.imageView_favourite);
        favouriteView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The state sent to the handler is the inverse of the Boolean held in the view's
                // tag, not the inverse of mIsFavourite.
                mIsFavourite = !mIsFavourite;
                mInterfaceWorkout.OnSetFavorite(v, mWorkoutId, !((Boolean) v.getTag()).booleanValue());
            }
        });
        final ImageView completeView = (ImageView) view.findViewById(R.id.imageView_complete);
        completeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mIsComplete = !mIsComplete;
                // Works the same way as the favourite toggle: the local flag flips and the handler
                // receives the inverse of the tag's value.
                mInterfaceWorkout.OnSetComplete(v, mWorkoutId, !((Boolean) v.getTag()).booleanValue());
            }
        });

        // The listeners are attached before these reads, but no tap can arrive until the view is
        // returned and shown, so the flags and tags are set first.
        mIsFavourite = getArguments().getBoolean("is_favourite");
        mIsComplete = getArguments().getBoolean("is_completed");
        // The tags hold each toggle's starting state, which the click handlers invert to get the
        // requested state.
        favouriteView.setTag(Boolean.valueOf(mIsFavourite));
        completeView.setTag(Boolean.valueOf(mIsComplete));
        mWorkoutId = getArguments().getString("workout_date_id");
        // Each icon's selected or unselected drawable is chosen from the flag just read.
        favouriteView.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                mIsFavourite ? R.drawable.nutrition_recipe_favourites_selected : R.drawable.nutrition_recipe_favourites_unselected));
        completeView.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                mIsComplete ?R.drawable.ic_diary_complete : R.drawable.ic_diary_incomplete));
        
        return view;
    }

    /**
     * Runs each time the fragment becomes visible, so each start reloads the image, builds a new
     * controller and requests the details again.
     */
    public void onStart() {
        super.onStart();
        final Activity activity = getActivity();
        View view = getView();
        String imgPath = getArguments().getString("img_path");
        // The header image is loaded only when an image path was passed in; an empty or missing
        // path leaves the image view as inflated.
        if (!TextUtils.isEmpty(imgPath)) {
            final ImageView retinaImageView = (ImageView) view.findViewById(R.id.workout_image_retina);
            Glide.with(activity).load(Utils.formUrl(activity, imgPath)).into(retinaImageView);
        }
        Utils.initRecyclerViewDivider(getActivity(),
                (RecyclerView) view.findViewById(R.id.workout_recycler));
        mController = new MyMediaController(getContext());
        // The next button opens the current video full screen; passing null for the previous
        // listener leaves that button without a handler.
        mController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullscreenVideo(mVedioPath);
            }
        }, null);

        queryWorkoutDetails();
    }

    private void queryWorkoutDetails() {
        // The progress bar shown here is hidden again by WorkoutDetailsRequestCallback, on success
        // or on failure.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();

        // The request is sent only while a context is attached, because the access token comes
        // from the CustomApplication instance.
        if (context != null) {
            CustomApplication application = (CustomApplication) context.getApplicationContext();
            ApiClient.getWorkoutDetails("https://explore-action-plans.example", mWorkoutDetailsRequestCallback,
                    application.getAccessToken(), getArguments().getString("workout_date_id"));
        }
    }

    /**
     * Sends a favourite request for this workout with the stored access token. The reply goes to
     * FavouriteWorkoutsRequestCallback, which also hides the progress bar shown here.
     */
    private void SetfavouriteWorkout(){
        String id = getArguments().getString("workout_date_id");
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();

        if (context != null) {
            CustomApplication application = (CustomApplication) context.getApplicationContext();
            ApiClient.setWorkoutFavourite("https://explore-action-plans.example", mFavouriteWorkoutsRequestCallback,
                    application.getAccessToken(), id);
        }
    }

    private void showFullscreenVideo(final String vedioURL) {
    }


    /**
     * Remembers the URL and plays it in the VideoView. An empty URL hides the video view and skips
     * playback setup.
     */
    private void showVideo(String url) {
        mVedioPath = url;
        final View view = getView();

        if (view != null) {
            final VideoView vView = (VideoView) view.findViewById(R.id.exercise_videoview);
            final View container = view.findViewById(R.id.exercise_video_container);
            if (TextUtils.isEmpty(url)) {
                vView.setVisibility(View.GONE);
            }
            else {

                // The layout is set on prepare. The controller is attached and shown only once the
                // player reports a video size, so it anchors to a container that now has its real
                // size.
                vView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Resets the video view to full width and content height once the media is
                        // prepared.
                        vView.setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                            @Override
                            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                                mController.setAnchorView(container);
                                vView.setMediaController(mController);

                                container.setVisibility(View.VISIBLE);

                                mController.show(0);
                            }
                        });
                    }
                });

                Log.d("workout", "Video URL = " + url);
                vView.setVideoPath(url);
                // After a restore with a saved offset, playback seeks there and resumes; otherwise
                // it starts from the beginning.
                if (mPlayPosition > 0) {
                    vView.seekTo(mPlayPosition);
                    vView.resume();
                }
                else {
                    vView.start();
                }
            }
        }
    }

    /**
     * Saves the video play position and the scroll position.
     *
     * @param outState The Bundle in which the state of the fragment is to be saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Positions are saved only while a view exists. They also stay in the fields, so the
        // fragment keeps them even if the bundle is never read back.
        super.onSaveInstanceState(outState);

        View view = getView();
        if (view != null) {
            final VideoView vView = (VideoView) view.findViewById(R.id.exercise_videoview);
            mPlayPosition = vView.getCurrentPosition();

            MainActivity activity = (MainActivity)getActivity();
            mScrollPosition = getScrollPosition(view);
            outState.putInt(EXTRA_PLAY_POSITION, mPlayPosition);
            outState.putInt(EXTRA_SCROLL_POSITION, mScrollPosition);
        }
    }

    /**
     * A null state leaves both fields unchanged; a missing key gives 0, which showVideo treats as
     * "start from the beginning".
     */
    private void restoreInstanceState(Bundle state) {
        if (state != null) {
            mPlayPosition = state.getInt(EXTRA_PLAY_POSITION, 0);
            mScrollPosition = state.getInt(EXTRA_SCROLL_POSITION, 0);
        }
    }

    /**
     * Wires the web view for embedded video: the chrome client gets the scroll view, the video
     * layout, a loading placeholder and the web view, and it reports full-screen changes to the
     * callback below.
     */
    private void initVideoPlayer(View view, String url) {
        View scrollView = view.findViewById(R.id.scrollview);
        ViewGroup videoLayout = (ViewGroup) view.findViewById(R.id.videoLayout);
        VideoEnabledWebView webView = (VideoEnabledWebView) view.findViewById(R.id.webView);

        // The loading placeholder is inflated with no parent, so the chrome client decides where
        // it goes.
        View nonVideoLayout = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(scrollView, videoLayout,
                nonVideoLayout, webView) {

            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering full screen sets the full-screen and keep-screen-on window flags and
                // dims the system bars. Leaving uses AND with the complement, which clears only
                // those two bits and keeps every other window flag.
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        // noinspection all
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }

                } else {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        // noinspection all
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }

                }
                ((MainActivity)getActivity()).setFullScreen(fullscreen);
            }
        });
        webView.setWebChromeClient(webChromeClient);
        // Keeps link navigation inside this web view.
        webView.setWebViewClient(new InsideWebViewClient());
        // With an empty URL the web view is set up but nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void showVideo1(String url) {
    }


    /**
     * MP4AsyncTask Class
     * Get MP4 Video Url from content text
     */
    static class MP4AsyncTask extends AsyncTask<String, Void, String> {
        // Fragment that receives the result; cleared once the task finishes or is cancelled.
        private TrainerWorkoutFragmentNew fragment;
        /**
         * The task keeps the fragment so that onPostExecute can hand it the found URL.
         */
        private MP4AsyncTask(TrainerWorkoutFragmentNew fragment) {
            this.fragment = fragment;
        }

        @Override
        protected String doInBackground(String... params) {
            // Scans the page at params[0] for the "progressive" profile marker, then for the first
            // "url":" after it, and returns the text up to the next quote. With content
            // ..."progressive":[{"profile":1,"url":"V"}] the result is V.
            String result = null;

            try {
                String content = Utils.getWebpageContent(params[0]);

                if (!TextUtils.isEmpty(content)) {
                    String name = "\"progressive\":[{\"profile\"";

                    int pos = content.indexOf(name);
                    // A marker at index 0 counts as not found, because the check is pos > 0.
                    if (pos > 0) {
                        String url = "\"url\":\"";
                        pos = content.indexOf(url, pos);
                        int start = pos + url.length();

                        // If no "url" key follows the marker, pos is set to -1 so the substring
                        // step is skipped, even though start has already been computed from -1.
                        pos = pos < 0 ? -1 : content.indexOf("\"", start);
                        if (pos > 0) {
                            // pos points at the closing quote, so the end index pos + 1 - 1 leaves
                            // the quote out of the result.
                            result = content.substring(start, pos + 1 - 1);
                        }
                    }
                }
            }
            catch (Exception ex) {
                // Any failure while fetching or scanning is logged, and the task returns null.
                Log.d("workout", "MP4AsyncTask", ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The result reaches the fragment only while it is resumed; a null result makes
            // showVideo hide the video view.
            if (fragment != null && fragment.isResumed()) {
                fragment.showVideo(result);
            }
            // Calling onCancelled here drops the fragment reference after delivery, so the
            // finished task no longer holds the fragment.
            onCancelled();
        }

        @Override
        protected void onCancelled() {
            fragment = null;
        }
    }

    /**
     * workout details response handler
     */
    class WorkoutDetailsRequestCallback implements ApiClient.IRequestCallback<WorkoutDetailsResponse> {

        @Override
        public void onResponse(WorkoutDetailsResponse response) {
            // UI updates happen only while resumed, but the progress bar is hidden in every case
            // at the end.
            if (isResumed()) {
                View view = getView();
                // A null response or null details is treated as a server error and shown as a
                // prompt dialog.
                if (response == null || response.getDetails() == null) {
                    Utils.showPromptDialog(TrainerWorkoutFragmentNew.this, R.string.err_server_error, false);
                }
                else {
                    if (view != null) {
                        WorkoutDetails details = response.getDetails();

                        // Kept for mRowOnClickListener, which needs the full exercise order to
                        // build the slug list.
                        mExerciseList = response.getDetails().getExercises();

                        ((TextView) view.findViewById(R.id.workout_text_title)).setText(details.getTitle());

                        String videoUrl = details.getVideoUrl();
                        ImageView retinaImageView = ((ImageView)view.findViewById(R.id.workout_image_retina));
                        VideoEnabledWebView webView = (VideoEnabledWebView) view.findViewById(R.id.webView);

                        // A video URL hides the image and loads the video into the web view;
                        // without one, the image is shown again and reloaded from the img_path
                        // argument.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            retinaImageView.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            initVideoPlayer(view,videoUrl);
                        } else {
                            retinaImageView.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            String imgPath = getArguments().getString("img_path");
                            if (!TextUtils.isEmpty(imgPath)) {
                                final ImageView retinaImageView1 = (ImageView) view.findViewById(R.id.workout_image_retina);
                                Activity activity = getActivity();
                                Glide.with(activity).load(Utils.formUrl(activity, imgPath)).into(retinaImageView1);
                              }
                        }

                        ((CustomTextView) view.findViewById(R.id.workout_text_caption)).
                                setText(Html.fromHtml(details.getBefore()));

                        ((CustomTextView) view.findViewById(R.id.workout_text_description)).
                                setText(Html.fromHtml(details.getAfter()));

                        List<Exercise> list = details.getExercises();
                        // An adapter is set only when there are exercises, so an empty or null
                        // list leaves the recycler view without an adapter.
                        if (list != null && list.size() > 0) {
                            RecyclerView listView = (RecyclerView) view.findViewById(R.id.workout_recycler);
                            listView.setAdapter(new ExercisesAdapter(mRowOnClickListener, details.getExercises()));
                            listView.setHasFixedSize(true);
                            listView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                    }
                }
            }

            // Hides the progress bar that queryWorkoutDetails showed, including when the fragment
            // is no longer resumed.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int requestCode, Throwable error) {
            // A failed request logs the error, hides the progress bar and shows the same
            // server-error dialog as an empty response.
            Utils.logError(requestCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(TrainerWorkoutFragmentNew.this, R.string.err_server_error, false);
        }
    }
    public int getScrollPosition(@NonNull View mainView) {
        return 0;
    }

    public void setScroll(@NonNull View mainView, int scrollPosition){
    }



    /**
     * Returning true after loading the URL here keeps every link inside the same web view instead
     * of opening another app.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    private class FavouriteWorkoutsRequestCallback implements ApiClient.IRequestCallback<TrainerSetFavouriteResponse> {

        @Override
        public void onResponse(TrainerSetFavouriteResponse response) {
            // The favourite state reported by the server replaces the local flag before the
            // resumed check, so the flag is updated even when the view is not.
            mIsFavourite = response.getFavourite();
            View view = getView();
            if (isResumed()) {
                if (view != null) {
                    ImageView imageView = (ImageView)getView().findViewById(R.id.imageView_favourite);
                    if (imageView != null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                                mIsFavourite ? R.drawable.nutrition_recipe_favourites_selected : R.drawable.nutrition_recipe_favourites_unselected));
                    }

                    ImageView imageController = (ImageView)getView().findViewById(R.id.imageView_complete);
                    if (imageView != null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                                mIsFavourite ? R.drawable.nutrition_recipe_favourites_selected : R.drawable.nutrition_recipe_favourites_unselected));
                    }
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int requestCode, Throwable error) {
            // On failure, the icon is redrawn from mIsFavourite as it currently stands, and the
            // same server-error dialog is shown.
            Utils.logError(requestCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(TrainerWorkoutFragmentNew.this, R.string.err_server_error, false);
            ImageView imageView = (ImageView)getView().findViewById(R.id.imageView_favourite);
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        mIsFavourite ? R.drawable.nutrition_recipe_favourites_selected : R.drawable.nutrition_recipe_favourites_unselected));
            }
        }
    }


}
