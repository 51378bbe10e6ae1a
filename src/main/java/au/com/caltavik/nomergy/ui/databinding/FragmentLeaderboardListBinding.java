/*
 * Holds the leaderboard-list layout binding: one public RecyclerView plus a bindable color theme,
 * with factories tied to R.layout.fragment_leaderboard_list. inflate creates the views, and bind
 * attaches a binding to views already inflated from that layout. Each overload without a component
 * argument obtains DataBindingUtil's default component and calls the deprecated overload, which
 * performs the work and the cast. The concrete subclass decides how setColorTheme stores the
 * theme.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public abstract class FragmentLeaderboardListBinding extends ViewDataBinding {

    /**
     * Provided by the subclass from the mapped root and final for the binding's lifetime.
     */
    @NonNull
    public final RecyclerView listLeaderboard;

    /**
     * Last theme passed to setColorTheme; null before the first call.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    protected FragmentLeaderboardListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listLeaderboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLeaderboard = listLeaderboard;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        // No copy or default; returns the field as stored, including null.
        return mColorTheme;
    }

    @NonNull
    public static FragmentLeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view under root. When false, root, if present, only
        // provides layout params.
        return (FragmentLeaderboardListBinding)ViewDataBinding.<FragmentLeaderboardListBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_leaderboard_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLeaderboardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment; the caller places the returned root view.
        return (FragmentLeaderboardListBinding)ViewDataBinding.<FragmentLeaderboardListBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_leaderboard_list, null, false, bindingComponent);
    }
    public static FragmentLeaderboardListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLeaderboardListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of fragment_leaderboard_list, since the result is cast to
        // this type.
        return (FragmentLeaderboardListBinding)bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_leaderboard_list);
    }
}
