package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;

/**
 * Binding for R.layout.item_date_bar, the date bar included in fragment_diary_my_dna. The layout
 * declares no variables, so only the root is exposed.
 */
public abstract class ItemDateBarBinding extends ViewDataBinding {

    protected ItemDateBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemDateBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDateBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (ItemDateBarBinding)ViewDataBinding.<ItemDateBarBinding>inflateInternal(inflater, R.layout.item_date_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDateBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDateBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (ItemDateBarBinding)ViewDataBinding.<ItemDateBarBinding>inflateInternal(inflater, R.layout.item_date_bar, null, false, bindingComponent);
    }
    public static ItemDateBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDateBarBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of item_date_bar.
        return (ItemDateBarBinding)bind(bindingComponent, view, R.layout.item_date_bar);
    }
}
