package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;

/**
 * Binding for item_dna_weekly_item: one diary entity's name and value. It declares no variables.
 */
public abstract class ItemDnaWeeklyItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvValue;

    protected ItemDnaWeeklyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvName, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @NonNull
    public static ItemDnaWeeklyItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDnaWeeklyItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (ItemDnaWeeklyItemBinding)ViewDataBinding.<ItemDnaWeeklyItemBinding>inflateInternal(inflater, R.layout.item_dna_weekly_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDnaWeeklyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDnaWeeklyItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (ItemDnaWeeklyItemBinding)ViewDataBinding.<ItemDnaWeeklyItemBinding>inflateInternal(inflater, R.layout.item_dna_weekly_item, null, false, bindingComponent);
    }
    public static ItemDnaWeeklyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDnaWeeklyItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of item_dna_weekly_item.
        return (ItemDnaWeeklyItemBinding)bind(bindingComponent, view, R.layout.item_dna_weekly_item);
    }
}
