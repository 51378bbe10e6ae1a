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
 * Binding for item_faq_detail, one help entry: its title, its body and a divider. The colorTheme
 * variable colours the row and its text.
 */
public abstract class ItemFaqDetailBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ThemeColorSet mColorTheme;

    protected ItemFaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, TextView tvDetail, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    @NonNull
    public static ItemFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (ItemFaqDetailBinding)ViewDataBinding.<ItemFaqDetailBinding>inflateInternal(inflater, R.layout.item_faq_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (ItemFaqDetailBinding)ViewDataBinding.<ItemFaqDetailBinding>inflateInternal(inflater, R.layout.item_faq_detail, null, false, bindingComponent);
    }
    public static ItemFaqDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFaqDetailBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of item_faq_detail.
        return (ItemFaqDetailBinding)bind(bindingComponent, view, R.layout.item_faq_detail);
    }
}
