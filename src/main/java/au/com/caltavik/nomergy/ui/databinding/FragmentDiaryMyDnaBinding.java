/*
 * Holds direct references to the diary screen's views, including its photo actions, salute and
 * fitness text, seek bar, recycler, share and zone buttons, and gives factories that inflate or
 * bind its layout. It declares no binding variables, so it only exposes views and never pushes
 * values into them. Callers get an instance from inflate or bind and then read the public fields
 * to attach listeners, adapters or content. Each field is set once in the constructor and is
 * marked non-null.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Abstract because the concrete class supplies the slot mapping and the binding pass for this
 * layout.
 */
public abstract class FragmentDiaryMyDnaBinding extends ViewDataBinding {
    /**
     * CustomItem actions for opening the zone, refreshing the page and sharing progress.
     */
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonOpenMyzone;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonRefreshPage;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonShareProgress;
    /**
     * A plain Button kept apart from the CustomItem buttonShareProgress; each has its own field,
     * so listeners set on one do not reach the other.
     */
    @NonNull
    public final android.widget.Button buttonShareProgress1;
    /**
     * Photo actions come in pairs: a LinearLayout container and the ImageView inside it, for add,
     * delete, export and play.
     */
    @NonNull
    public final android.widget.LinearLayout diaryAddphoto;
    @NonNull
    public final android.widget.ImageView diaryAddphotoImg;
    @NonNull
    public final android.widget.ImageView diaryAvatar;
    @NonNull
    public final android.widget.ImageView diaryBefore;
    @NonNull
    public final android.widget.ImageView diaryBeforeinfo;
    @NonNull
    public final android.widget.LinearLayout diaryDeletephoto;
    @NonNull
    public final android.widget.ImageView diaryDeletephotoImg;
    @NonNull
    public final android.widget.LinearLayout diaryExport;
    @NonNull
    public final android.widget.ImageView diaryExportImg;
    /**
     * Relative layout for the diary panel area, exposed so callers can reach it directly.
     */
    @NonNull
    public final android.widget.RelativeLayout diaryPanelSpace;
    @NonNull
    public final android.widget.LinearLayout diaryPlayphoto;
    @NonNull
    public final android.widget.ImageView diaryPlayphotoImg;
    /**
     * Label next to the play-photo icon.
     */
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diaryPlayphotoTxt;
    /**
     * The recycler has no adapter until the caller sets one.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView diaryRecycler;
    /**
     * Custom text views for the greeting, fitness and goal weight lines; the caller fills their
     * text.
     */
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diarySalute;
    /**
     * The app's own seek bar type; no value is bound here, so the caller sets its range and
     * progress.
     */
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBar diarySeekbar;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diaryTextFitness;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diaryTextGoalweight;
    /**
     * Frame layout and image button used to start the zone feature; the caller attaches click
     * handling.
     */
    @NonNull
    public final android.widget.FrameLayout fragmentStartMyZone;
    @NonNull
    public final android.widget.ImageView imageYourRecipes;
    /**
     * Relative layout container exposed for direct access by callers.
     */
    @NonNull
    public final android.widget.RelativeLayout obavContainer;
    @NonNull
    public final android.widget.ImageButton startMyzone;

    /**
     * Receives every view already cast by the subclass and stores it in the matching public final
     * field; the base class takes the binding component, root and observable field count.
     */
    protected FragmentDiaryMyDnaBinding(Object _bindingComponent, View _root, int _localFieldCount, au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonOpenMyzone, au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonRefreshPage, au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonShareProgress, android.widget.Button buttonShareProgress1, android.widget.LinearLayout diaryAddphoto, android.widget.ImageView diaryAddphotoImg, android.widget.ImageView diaryAvatar, android.widget.ImageView diaryBefore, android.widget.ImageView diaryBeforeinfo, android.widget.LinearLayout diaryDeletephoto, android.widget.ImageView diaryDeletephotoImg, android.widget.LinearLayout diaryExport, android.widget.ImageView diaryExportImg, android.widget.RelativeLayout diaryPanelSpace, android.widget.LinearLayout diaryPlayphoto, android.widget.ImageView diaryPlayphotoImg, au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diaryPlayphotoTxt, android.support.v7.widget.RecyclerView diaryRecycler, au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diarySalute, au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBar diarySeekbar, au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diaryTextFitness, au.com.caltavik.nomergy.ui.views.widgets.CustomTextView diaryTextGoalweight, android.widget.FrameLayout fragmentStartMyZone, android.widget.ImageView imageYourRecipes, android.widget.RelativeLayout obavContainer, android.widget.ImageButton startMyzone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOpenMyzone = buttonOpenMyzone;
        this.buttonRefreshPage = buttonRefreshPage;
        this.buttonShareProgress = buttonShareProgress;
        this.buttonShareProgress1 = buttonShareProgress1;
        this.diaryAddphoto = diaryAddphoto;
        this.diaryAddphotoImg = diaryAddphotoImg;
        this.diaryAvatar = diaryAvatar;
        this.diaryBefore = diaryBefore;
        this.diaryBeforeinfo = diaryBeforeinfo;
        this.diaryDeletephoto = diaryDeletephoto;
        this.diaryDeletephotoImg = diaryDeletephotoImg;
        this.diaryExport = diaryExport;
        this.diaryExportImg = diaryExportImg;
        this.diaryPanelSpace = diaryPanelSpace;
        this.diaryPlayphoto = diaryPlayphoto;
        this.diaryPlayphotoImg = diaryPlayphotoImg;
        this.diaryPlayphotoTxt = diaryPlayphotoTxt;
        this.diaryRecycler = diaryRecycler;
        this.diarySalute = diarySalute;
        this.diarySeekbar = diarySeekbar;
        this.diaryTextFitness = diaryTextFitness;
        this.diaryTextGoalweight = diaryTextGoalweight;
        this.fragmentStartMyZone = fragmentStartMyZone;
        this.imageYourRecipes = imageYourRecipes;
        this.obavContainer = obavContainer;
        this.startMyzone = startMyzone;
    }
    @NonNull
    public static FragmentDiaryMyDnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiaryMyDnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentDiaryMyDnaBinding) ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_diary_my_dna, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiaryMyDnaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiaryMyDnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentDiaryMyDnaBinding) ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_diary_my_dna, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from fragment_diary_my_dna, using the default component.
     */
    public static FragmentDiaryMyDnaBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDiaryMyDnaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentDiaryMyDnaBinding) bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_diary_my_dna);
    }
}
