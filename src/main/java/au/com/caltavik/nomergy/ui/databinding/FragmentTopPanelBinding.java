package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CallbackTopPanel;

/**
 * Binding for fragment_top_panel: the two date lines between the previous-day and next-day arrows.
 * Variables: colorTheme colours the panel, its text and arrows; callback receives the arrow clicks.
 */
public abstract class FragmentTopPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewNextDay;
    @NonNull
    public final ImageView imageViewPreviousDay;
    @NonNull
    public final TextView textViewClientDay;
    @NonNull
    public final TextView textViewToday;
    @Bindable
    protected ThemeColorSet mColorTheme;
    /**
     * Receives the arrow clicks; while it is null, clicks do nothing.
     */
    @Bindable
    protected CallbackTopPanel mCallback;

    protected FragmentTopPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageViewNextDay, ImageView imageViewPreviousDay, TextView textViewClientDay, TextView textViewToday) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewNextDay = imageViewNextDay;
        this.imageViewPreviousDay = imageViewPreviousDay;
        this.textViewClientDay = textViewClientDay;
        this.textViewToday = textViewToday;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    public abstract void setCallback(@Nullable CallbackTopPanel callback);

    @Nullable
    public CallbackTopPanel getCallback() {
        return mCallback;
    }

    @NonNull
    public static FragmentTopPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTopPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentTopPanelBinding)ViewDataBinding.<FragmentTopPanelBinding>inflateInternal(inflater, R.layout.fragment_top_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTopPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentTopPanelBinding)ViewDataBinding.<FragmentTopPanelBinding>inflateInternal(inflater, R.layout.fragment_top_panel, null, false, bindingComponent);
    }
    public static FragmentTopPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTopPanelBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_top_panel.
        return (FragmentTopPanelBinding)bind(bindingComponent, view, R.layout.fragment_top_panel);
    }
}
