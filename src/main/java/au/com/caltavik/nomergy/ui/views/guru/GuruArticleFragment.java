/*
 * Shows one guru article: its title, its HTML body in a WebView styled with theme colours, an
 * optional task list and image, favourite and complete toggles sent through ApiClient, a share
 * link, and either an in-page video or an audio player with a MediaController. newInstance packs
 * every value into the arguments Bundle, and restoreInstanceState in onCreate copies them into
 * fields before onCreateView and onActivityCreated draw the views. onResume attaches the scroll
 * listener, loads the body and builds the video or audio player again, and onPause removes the
 * listener. The fragment itself is the MediaPlayerControl that the controller drives, passing each
 * call to mPlayer.
 */
package au.com.caltavik.nomergy.ui.views.guru;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebChromeClient;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Guru article fragment showing the article body, tasks, and an optional audio or video player.
 *
 */
public class GuruArticleFragment extends NomergyFragment implements
							MediaPlayer.OnPreparedListener,
							MediaController.MediaPlayerControl {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final String EXTRA_PLAY_POSITION = "EXTRA_PLAY_POSITION";
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private VideoEnabledWebView mVideoWebView;
	/**
	 * Rebuilt by initVideoPlayer on every onResume when the article has a video.
	 */
	private VideoEnabledWebChromeClient mWebChromeClient;

	/**
	 * Set in restoreInstanceState from whether the video and audio paths are non-empty. onResume
	 * checks video first, so an article with both paths only gets the video player.
	 */
	Boolean mhasVideo = false, mhasAudio = false;

	/**
	 * One client serves the body WebView: it hides the progress bar when the page finishes and
	 * sends tapped links out of the app.
	 */
	private final CustomClient mClient = new CustomClient();
	
	/**
	 * One callback instance serves every favourite request and one every complete request; each
	 * flips the matching flag only when the server answers.
	 */
	private final SendToggleFavouriteCallback mSendToggleFavouriteCallback = new SendToggleFavouriteCallback();
	private final SendToggleCompleteCallback mSendToggleCompleteCallback = new SendToggleCompleteCallback();

	/**
	 * Stays -1 when the arguments carry no guru id.
	 */
	private int mGuruId = -1;
	
	/**
	 * Handles the share, complete and favourite buttons; it does nothing once the fragment has no
	 * activity.
	 */
	private final View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			if (activity != null) {
				final int vid = view.getId();
				CustomApplication app = (CustomApplication) activity.getApplicationContext();
				if(vid == R.id.guruarticle_share) {
					// The share path is built from the encrypted slug, and a corporate id is added
					// as one more segment when set. For slug "abc" and corporate id 7,
					// "/guru-article/abc" is formed into a URL and then "/7" is appended.
					String path = "/guru-article/" + getArguments().getString("slug_encrypt");
					String url = Utils.formUrl(activity, path);

					if(app.getCorporateId() != null){
						url += "/" + app.getCorporateId();
					}
					Utils.share(activity, null, url);
				}else if(vid == R.id.guruarticle_complete){
					// The progress bar shown here is hidden again by the callback's onResponse or
					// onFailure.
					Utils.toggleProgressbarVisibility(activity, true);
					// Sends the "complete" action for this guru id. mIsComplete is not changed
					// here, so the icon changes only after the server responds.
					ApiClient.sendToggleGuruArticleStatus("https://content.example",
						mSendToggleCompleteCallback, app.getAccessToken(), "complete",  mGuruId);
				}else if(vid == R.id.guruarticle_favourite){
					Utils.toggleProgressbarVisibility(activity, true);
					ApiClient.sendToggleGuruArticleStatus("https://content.example",
						mSendToggleFavouriteCallback, app.getAccessToken(), "favourite", mGuruId);
				}
			}
		}
	};
	
	private String mBody = null;
	private String mTitle = null;
	private String mAudioPath = null;
	private String mVideoPath = null;
	private boolean mIsFavourite = false;
	private boolean mIsComplete = false;
	private String mImageUrl = null;
	private String mTasks = null;

	/**
	 * Stores every value under the keys restoreInstanceState reads back; tasks and imagePath may
	 * be null. The arguments Bundle is kept when the fragment is recreated, so the fields can
	 * always be rebuilt from it.
	 */
	public static GuruArticleFragment newInstance(int guru_id, String body, String title, String audio_path, String video_link,
												  boolean is_favourite, boolean is_completed, @Nullable String tasks, @Nullable String imagePath, String slugEncrypt){
		final GuruArticleFragment frag = new GuruArticleFragment();
		final Bundle args = new Bundle();
		args.putInt("EXTRA_GURU_ID", guru_id);
		args.putString("body", body);
		args.putString("title", title);
		args.putString("audio_path", audio_path);
		args.putString("video_link", video_link);
		args.putString("slug_encrypt", slugEncrypt);
		args.putBoolean("is_favourite", is_favourite);
		args.putBoolean("is_completed", is_completed);
		args.putString("tasks", tasks);
		args.putString("image_path", imagePath);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public int getFragmentTitle() {
		return R.string.article;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so mTitle, mImageUrl and the media flags are set by the time
		// the layout is filled in.
		restoreInstanceState(savedInstanceState);
	}

	/**
	 * Created together with mPlayer in initAudioPlayer and anchored to the poster image; it stays
	 * null for articles without audio.
	 */
	private MediaController mController = null;
	
	/**
	 * Hides the audio controller whenever the scroll view scrolls. It is added in onResume and
	 * removed in onPause, so it is only registered while the fragment is resumed.
	 */
	private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener  = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			if(null != mController){
				mController.hide();
			}
		}
	};

	@Override
	@Nullable
	public View onCreateView(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup container,
						 @Nullable final Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_guruarticle_new, container, false);
		v.findViewById(R.id.guruarticle_favourite).setOnClickListener(mListener);
		v.findViewById(R.id.guruarticle_complete).setOnClickListener(mListener);
		v.findViewById(R.id.guruarticle_share).setOnClickListener(mListener);

		//set text
		final CustomTextView tv = (CustomTextView) v.findViewById(R.id.guruarticle_title);
		tv.setText(mTitle);

		//preview image
		mImagePoster = (ImageView)v.findViewById(R.id.guruarticle_image);
		mVideoWebView = (VideoEnabledWebView)v.findViewById(R.id.webView);


		// The poster shows only when there is no video and an image URL exists. The web view shows
		// only for a video, and because mhasVideo already means a non-empty mVideoPath, its second
		// test gives the same answer.
		mImagePoster.setVisibility(!mhasVideo && !TextUtils.isEmpty(mImageUrl) ? View.VISIBLE : View.GONE);
		mVideoWebView.setVisibility(mhasVideo && !TextUtils.isEmpty(mVideoPath) ? View.VISIBLE : View.GONE);

		return v;
	}
	
	/**
	 * Called on every onResume for audio articles. If a player is left from an earlier resume, its
	 * position goes into mPlayPosition before it is released, so onPrepared of the new player can
	 * seek back to it.
	 */
	private void initAudioPlayer(View v){
		Context context = getContext();
		if(null != mController){
			mController.hide();
		}
		if(null != mPlayer){
			mPlayPosition = mPlayer.getCurrentPosition();
			mPlayer.release();
			mPlayer = null;
		}
		// The controller is not bound to a player here; onPrepared binds it once the stream is
		// ready.
		mController = new MediaController(context);
		mController.setAnchorView(mImagePoster);

		mPlayer = new MediaPlayer();
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.d("adb", "onError: ");
				// Returning false means the error is not treated as handled; no completion
				// listener is set on this player.
				return false;
			}
		});

		try {
			mPlayer.setDataSource(Utils.formUrl(context, mAudioPath));
			// prepareAsync() opens the stream at the formed URL without blocking and calls
			// onPrepared when ready. If opening fails, onPrepared never runs, so the controller is
			// never attached to the player.
			mPlayer.prepareAsync();
		} catch (IOException e) {
			// Only setDataSource can throw here; the player is then left unprepared and the
			// controller never shows.
			Log.e("media", "Could not open file " + mAudioPath + " for playback.", e);
		}
	}

	/**
	 * Plays the video inside VideoEnabledWebView. The chrome client receives the normal layout,
	 * the video layout, a loading view and the web view, and reports fullscreen changes through
	 * the callback set below.
	 */
	private void initVideoPlayer(View v){
		View nonVideoLayout = v.findViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) v.findViewById(R.id.videoLayout);
		View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);


		mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mVideoWebView)
		{
			// An empty override, so page-load progress is ignored here.
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
			}
		};
		mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback(){
			@Override
			public void toggledFullscreen(boolean fullscreen)
			{
				// Entering fullscreen turns on FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and dims
				// the system bars. Leaving clears the same two flags with a mask and shows the
				// bars again, and both branches then tell the host, which must be a MainActivity
				// for that cast.
				if (fullscreen)
				{
					WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					getActivity().getWindow().setAttributes(attrs);
					// setSystemUiVisibility needs API level 14, hence the version check.
					if (android.os.Build.VERSION.SDK_INT >= 14)
					{
						//noinspection all
						getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
					}
				}
				else
				{
					WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					getActivity().getWindow().setAttributes(attrs);
					if (android.os.Build.VERSION.SDK_INT >= 14)
					{
						//noinspection all
						getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}
				}
				((MainActivity) getActivity()).setFullScreen(fullscreen);
			}
		});
		// Both clients are set before loadUrl, so the first page load already goes through them.
		mVideoWebView.setWebChromeClient(mWebChromeClient);
		mVideoWebView.setWebViewClient(new InsideWebViewClient());

		if(!TextUtils.isEmpty(mVideoPath)) {
			mVideoWebView.loadUrl(mVideoPath);
		}
	}

	void showFullscreenVideo(String mVideoPath) {

	}

	/**
	 * Keeps navigation in the video web view: every requested URL is loaded in that same view, and
	 * returning true stops the default handling.
	 */
	private class InsideWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {

			view.loadUrl(url); // Load new url in the WebView

			return true; // Return true means the host application handles the url
		}
	}

	/**
	 * The fields always come from the arguments, which must be present, so the fragment has to be
	 * made through newInstance. The saved state only supplies the play position, which stays 0 on
	 * first creation when the bundle is null.
	 */
	protected void restoreInstanceState(@Nullable final Bundle savedInstanceState) {
		final Bundle args = getArguments();
		mGuruId = args.getInt("EXTRA_GURU_ID", -1);
		mBody = args.getString("body");
		mTitle = args.getString("title");
		mAudioPath = args.getString("audio_path");
		mVideoPath = args.getString("video_link");
		mIsFavourite = args.getBoolean("is_favourite", false);
		mIsComplete = args.getBoolean("is_completed", false);
		mTasks = args.getString("tasks");
		mImageUrl = args.getString("image_path");
		mhasVideo = !TextUtils.isEmpty(mVideoPath);
		mhasAudio = !TextUtils.isEmpty(mAudioPath);

		if(null != savedInstanceState){
			mPlayPosition = savedInstanceState.getInt(EXTRA_PLAY_POSITION, 0);
		}
	}

	/**
	 * The position is saved only while the view exists. For audio it comes from
	 * getCurrentPosition, which gives 0 when there is no player; otherwise it is read from the
	 * VideoView found by id.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		final View v = getView();
		if (null != v) {
			if(!mhasAudio) {
				mPlayPosition = ((VideoView) (v.findViewById(R.id.exercise_videoview))).getCurrentPosition();
			}else{
				mPlayPosition = getCurrentPosition();
			}
			outState.putInt(EXTRA_PLAY_POSITION, mPlayPosition);
		}
	}

	/**
	 * The view already exists here, so the icons and the task list are drawn from the values taken
	 * from the arguments.
	 */
	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final View v = getView();
		refreshFavouriteIcon(v);
		refreshCompleteIcon(v);
		refreshTasks(v);

		//image
		ImageView iv = (ImageView)v.findViewById(R.id.guruarticle_image);
		if(TextUtils.isEmpty(mImageUrl)){
			iv.setVisibility(View.GONE);
		}else{
			// Glide ties the image request to this fragment's lifecycle; the image path is formed
			// into a full URL the same way as the audio path.
			Glide.with(this).load(Utils.formUrl(getContext(), mImageUrl)).into(iv);
		}
	}
	
	/**
	 * The body and the media player are set up on every resume, not once, and initAudioPlayer
	 * carries the play position across each rebuild.
	 */
	@Override
	public void onResume() {
		super.onResume();
		final View v = getView();
		addOnScrollChangedListener(getView());
		initTextWebView(v);
		if(mhasVideo) {
			initVideoPlayer(v);
		}else if(mhasAudio){
			initAudioPlayer(v);
		}
	}

	/**
	 * Must be paired with removeOnScrollChangedListener on the same root view so the listener is
	 * not registered twice.
	 */
	public void addOnScrollChangedListener(@NonNull View rootView) {
		((NestedScrollView)rootView.findViewById(R.id.scrollview)).getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
	}

	public void removeOnScrollChangedListener(@NonNull View rootView){
		((NestedScrollView)rootView.findViewById(R.id.scrollview)).getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		removeOnScrollChangedListener(getView());
	}
	/**
	 * The controller and the player are created together in initAudioPlayer, so the player is
	 * stopped and released inside the controller check.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(null != mController){
			mController.hide();
			mController = null;
			if(null != mPlayer){
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
		}
	}
	
	/**
	 * A favourite shows the selected drawable with no tint; otherwise the unselected drawable is
	 * tinted with the theme text colour.
	 */
	private void refreshFavouriteIcon(@NonNull View v){
		ImageView favIcon = (ImageView) v.findViewById(R.id.guruarticle_favourite);
		if(mIsFavourite) {
			favIcon.setImageResource(R.drawable.nutrition_recipe_favourites_selected);
			favIcon.clearColorFilter();
		}else{
			favIcon.setImageResource(R.drawable.nutrition_recipe_favourites_unselected);
			favIcon.setColorFilter(ColorUtils.getTextColor(getContext()));
		}
	}
	
	private void refreshCompleteIcon(@NonNull View v){
		ImageView completeIcon = (ImageView) v.findViewById(R.id.guruarticle_complete);
		completeIcon.setImageResource(mIsComplete ? R.drawable.guru_check_circle : R.drawable.guru_check_circle_empty);
	}

	/**
	 * Tasks are HTML rendered through Html.fromHtml; an empty or null value hides the whole task
	 * container.
	 */
	private void refreshTasks(@NonNull View v){
		if(TextUtils.isEmpty(mTasks)) {
			v.findViewById(R.id.guruarticle_taskscontainer).setVisibility(View.GONE);
		}else{
			final CustomTextView tv = (CustomTextView) v.findViewById(R.id.guarticle_tasks);
			tv.setText(Html.fromHtml(mTasks));
		}
	}
	
	/**
	 * Wraps the body in a full HTML page. The format arguments fill the background colour, then
	 * the text colour, then the same text colour for links, then the raw body.
	 */
	private String getFormattedBody(){
		Context current = getContext();
		int tcolor = ColorUtils.getTextColor(current);
		String colorForHTML = ColorUtils.getColorForHtml(tcolor);
		String backgroungColorForHTML = ColorUtils.getColorForHtml(ColorUtils.getBackgroundColor(current));
		String template = "<html><head><style>body{padding-left:1em;padding-right:1em;overflow-wrap:break-word;word-wrap:break-word;background-color:%s;color:%s} a {color:%s}</style></head><body>%s</body></html>";
		return String.format(template, backgroungColorForHTML, colorForHTML, colorForHTML, mBody);
	}

	/**
	 * The progress bar is shown only when there is a body to load, and CustomClient.onPageFinished
	 * hides it, so an empty body never leaves it on screen.
	 */
	private void initTextWebView(@NonNull View v){
		if(!TextUtils.isEmpty(mBody)) {
			final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.toggleProgressbarVisibility(activity, true);
			WebView webView = (WebView) (v.findViewById(R.id.guruarticle_webview));
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onConsoleMessage(ConsoleMessage cm) {
					Log.d("MyApplication", cm.message() + " -- From line "
							+ cm.lineNumber() + " of "
							+ cm.sourceId());
					return true;
				}
			});

			webView.setWebViewClient(mClient);
			// Relative links and images in the body are resolved against the base URL; a null MIME
			// type makes WebView treat the data as text/html.
			webView.loadDataWithBaseURL("https://content.example", getFormattedBody(), null, Xml.Encoding.UTF_8.name(), null);
		}
	}

	private ImageView mImagePoster;
	/**
	 * Attached to the poster in onPrepared; show(0) keeps the controller on screen until something
	 * hides it, such as a scroll.
	 */
	private final View.OnClickListener mImageListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			if(null != mController){
				mController.show(0);
			}
		}
	};

	class CustomClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.toggleProgressbarVisibility(activity, false);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Log.d("MyApplication", "shouldOverrideUrlLoading:" + request.toString());
			CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			if(null != activity){
				Utils.launchExternalApp(activity, request.getUrl());
				return true;
			}else {
				return super.shouldOverrideUrlLoading(view, request);
			}
		}
	}
	/**
	 * onResponse flips mIsComplete only while the view exists, so a reply that arrives after the
	 * view is gone changes nothing. onFailure logs the error, hides the progress bar and shows a
	 * server-error prompt, leaving the flag as it was.
	 */
	private class SendToggleCompleteCallback implements ApiClient.IRequestCallback<Void> {
		@Override
		public void onResponse(final Void response) {
			CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.toggleProgressbarVisibility(activity, false);
			View v = getView();
			if(null != v) {
				mIsComplete = !mIsComplete;
				refreshCompleteIcon(v);
			}
		}

		@Override
		public void onFailure(final int code, final Throwable t) {
			final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.logError(code, getClass().getName(), t);
			Utils.toggleProgressbarVisibility(activity, false);
			Utils.showPromptDialog(GuruArticleFragment.this, R.string.err_server_error, false);
		}
	}

	/**
	 * Works like the complete callback, but for mIsFavourite and the favourite icon.
	 */
	private class SendToggleFavouriteCallback implements ApiClient.IRequestCallback<Void> {
		@Override
		public void onResponse(final Void response) {
			CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.toggleProgressbarVisibility(activity, false);
			View v = getView();
			if(null != v) {
				mIsFavourite = !mIsFavourite;
				refreshFavouriteIcon(v);
			}
		}

		@Override
		public void onFailure(final int code, final Throwable t) {
			final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
			Utils.logError(code, getClass().getName(), t);
			Utils.toggleProgressbarVisibility(activity, false);
			Utils.showPromptDialog(GuruArticleFragment.this, R.string.err_server_error, false);
		}
	}

	/**
	 * mPlayPosition is a position in milliseconds taken from the player; it is filled from saved
	 * state or from the released player and consumed in onPrepared.
	 */
	private MediaPlayer mPlayer;
	private int mPlayPosition = 0;
	@Override
	public void onPrepared(MediaPlayer mp) {
		mController.setMediaPlayer(this);
		if(mPlayPosition > 0){
			mp.seekTo(mPlayPosition);
		}
		mImagePoster.setOnClickListener(mImageListener);
		final View v = getView();
		if(null != v){
			final ImageView iv = (ImageView)v.findViewById(R.id.guruarticle_image);
			iv.post(new Runnable() {
				@Override
				public void run() {
					if(null != mController) {
						mController.setEnabled(true);
						mController.show(0);
					}
				}
			});
		}
	}

	/**
	 * Each control method passes the call to mPlayer and does nothing, or returns 0 or false,
	 * while there is no player.
	 */
	@Override
	public void start() {
		if(null != mPlayer ) {mPlayer.start(); }
	}

	@Override
	public void pause() {
		if(null != mPlayer ) { mPlayer.pause(); }
	}

	@Override
	public int getDuration() {
		return null != mPlayer ? mPlayer.getDuration() : 0;
	}

	@Override
	public int getCurrentPosition() {
		return null != mPlayer ? mPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int pos) {
		if(null != mPlayer ) {
			mPlayer.seekTo(pos);
		}
	}


	@Override
	public boolean isPlaying() {
		return null != mPlayer && mPlayer.isPlaying();
	}

	/**
	 * The controller gets a fixed 0 for buffering and the audio session, and true for pausing and
	 * seeking either way.
	 */
	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}
}
