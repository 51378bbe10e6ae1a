/*
 * Holds the FAQ-detail layout's single RecyclerView and a color-theme variable, and provides
 * static factories that inflate R.layout.fragment_faq_detail or bind an existing view. The short
 * factory overloads fetch the default component from DataBindingUtil and pass it to the deprecated
 * overloads. Those overloads call inflateInternal or bind with the layout id and cast the result
 * to this type. A subclass must supply setColorTheme.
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

public abstract class FragmentFaqDetailBinding extends ViewDataBinding {

    /**
     * Assigned once by the subclass constructor from the mapped root view and fixed for the
     * binding's life.
     */
    @NonNull
    public final RecyclerView listLeaderboard;

    /**
     * Holds whatever setColorTheme last stored; it stays null until a theme is set.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    protected FragmentFaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listLeaderboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLeaderboard = listLeaderboard;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        // Returns the stored theme as is, which may be null.
        return mColorTheme;
    }

    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root, if given,
        // only supplies layout params.
        return (FragmentFaqDetailBinding)ViewDataBinding.<FragmentFaqDetailBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_faq_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment; the caller must add the root view itself.
        return (FragmentFaqDetailBinding)ViewDataBinding.<FragmentFaqDetailBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_faq_detail, null, false, bindingComponent);
    }
    public static FragmentFaqDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFaqDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of fragment_faq_detail; the cast assumes the binding
        // found for that layout is of this type.
        return (FragmentFaqDetailBinding)bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_faq_detail);
    }
}
