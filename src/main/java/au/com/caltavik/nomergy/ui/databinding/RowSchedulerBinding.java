/*
 * Holds typed references to the views of the row_scheduler layout, plus one bindable colour theme.
 * It offers static factories that give a binding either by inflating that layout or by attaching
 * to a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart, which calls ViewDataBinding with
 * R.layout.row_scheduler. A subclass supplies the views through the protected constructor and
 * implements setColorTheme, which fills mColorTheme for getColorTheme to return.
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
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class RowSchedulerBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final TintableImageView imageViewWorkoutsIcon;
    @NonNull
    public final RecyclerView recyclerDayClass;
    @NonNull
    public final TextView textViewHeaderClass;
    @NonNull
    public final TextView textViewHeaderDay;
    @NonNull
    public final TextView textViewHeaderDayInweek;
    @NonNull
    public final TextView textViewHeaderMonth;
    @NonNull
    public final TextView textViewNoClass;
    /**
     * Protected so the subclass setter can write it; it stays null until a theme is set, and
     * getColorTheme returns whatever is stored.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * Each view argument is kept in a final field as passed, so the caller must hand them over in
     * the declared order; _localFieldCount goes straight to ViewDataBinding.
     */
    protected RowSchedulerBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider1, TintableImageView imageViewWorkoutsIcon, RecyclerView recyclerDayClass, TextView textViewHeaderClass, TextView textViewHeaderDay, TextView textViewHeaderDayInweek, TextView textViewHeaderMonth, TextView textViewNoClass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
        this.recyclerDayClass = recyclerDayClass;
        this.textViewHeaderClass = textViewHeaderClass;
        this.textViewHeaderDay = textViewHeaderDay;
        this.textViewHeaderDayInweek = textViewHeaderDayInweek;
        this.textViewHeaderMonth = textViewHeaderMonth;
        this.textViewNoClass = textViewNoClass;
    }

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @NonNull
    public static RowSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource decides which binding comes back, so the fields above must match the
        // views of row_scheduler.
        return ViewDataBinding.<RowSchedulerBinding>inflateInternal(inflater, R.layout.row_scheduler, root, attachToRoot, component);
    }

    @NonNull
    public static RowSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated detached and no parent layout
        // params are applied to its root.
        return ViewDataBinding.<RowSchedulerBinding>inflateInternal(inflater, R.layout.row_scheduler, null, false, component);
    }

    public static RowSchedulerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSchedulerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from row_scheduler; the cast holds only when that layout resolves to
        // this binding type.
        return (RowSchedulerBinding)bind(component, view, R.layout.row_scheduler);
    }
}
