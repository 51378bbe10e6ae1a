/*
 * Holds the FAQ-list layout binding's public RecyclerView and a color-theme variable, and provides
 * static ways to create it from R.layout.fragment_faq_list. inflate builds new views and bind
 * wraps a view that already exists. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which do the
 * casting. setColorTheme is left to the concrete subclass.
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

public abstract class FragmentFaqListBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view mapped by the subclass; it is never reassigned.
     */
    @NonNull
    public final RecyclerView listLeaderboard;

    /**
     * Holds the last theme stored through setColorTheme, or null before any call.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    protected FragmentFaqListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listLeaderboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLeaderboard = listLeaderboard;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        // Returns the field directly, so it may be null.
        return mColorTheme;
    }

    @NonNull
    public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true the new view is added to root; otherwise root, when not null,
        // only provides layout params.
        return (FragmentFaqListBinding)ViewDataBinding.<FragmentFaqListBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_faq_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Builds the views with no parent, so the caller attaches the root.
        return (FragmentFaqListBinding)ViewDataBinding.<FragmentFaqListBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_faq_list, null, false, bindingComponent);
    }
    public static FragmentFaqListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFaqListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the root view of fragment_faq_list; the result is cast to this type.
        return (FragmentFaqListBinding)bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_faq_list);
    }
}
