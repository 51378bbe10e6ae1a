/*
 * Declares the abstract data binding for one leaderboard row: it holds the name, rank and score
 * text views and the colour theme variable, and gives static factories that either inflate
 * item_leaderboard or attach to a view already inflated from it. Each plain inflate and bind
 * overload passes DataBindingUtil's default component to its deprecated twin, and the twin calls
 * the ViewDataBinding internals with R.layout.item_leaderboard. The subclass decides what
 * setColorTheme does; getColorTheme only reads back the field it writes.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

/**
 * Binding for item_leaderboard: the rank, name and score of one leaderboard row, plus the
 * colorTheme variable.
 */
public abstract class ItemLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvScore;
    /**
     * Written only through the subclass's setColorTheme and null until a theme is set.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * The subclass passes the views from its mapped bindings array, and _localFieldCount is the
     * number of observable fields it tracks, which is 0 for this layout.
     */
    protected ItemLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvName, TextView tvRank, TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    @NonNull
    public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever the app registered with DataBindingUtil, or null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (ItemLeaderboardBinding)ViewDataBinding.<ItemLeaderboardBinding>inflateInternal(inflater, R.layout.item_leaderboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default component as above, for the case where no parent is at hand.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (ItemLeaderboardBinding)ViewDataBinding.<ItemLeaderboardBinding>inflateInternal(inflater, R.layout.item_leaderboard, null, false, bindingComponent);
    }
    /**
     * Use this when the row view was inflated elsewhere, for example by an adapter that already
     * holds the view.
     */
    public static ItemLeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLeaderboardBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of item_leaderboard.
        return (ItemLeaderboardBinding)bind(bindingComponent, view, R.layout.item_leaderboard);
    }
}
