/*
 * Abstract binding type for the class row layout: it exposes five views as public final fields and
 * the colorTheme variable, whose setter is left to RowDayClassContentBindingImpl. The static
 * inflate and bind methods load or attach row_day_class_content through ViewDataBinding and cast
 * the result to this type. The shorter overloads pass DataBindingUtil's default component on to
 * the deprecated ones that take it explicitly.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

/**
 * Binding for row_day_class_content: one class of a day with its time, name, duration and booked
 * mark, plus the colorTheme variable.
 */
public abstract class RowDayClassContentBinding extends ViewDataBinding {
    /**
     * The theme sets this icon's drawable in the subclass.
     */
    @NonNull
    public final ImageView imageViewBookMark;
    /**
     * The theme sets this container's background in the subclass.
     */
    @NonNull
    public final LinearLayout linearLayoutClassContainer;
    /**
     * Looked up by id and given no theme binding.
     */
    @NonNull
    public final TextView textViewDuration;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewTime;
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * The subclass passes 0 for _localFieldCount and the views in this parameter order, taken from
     * its bindings array.
     */
    protected RowDayClassContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageViewBookMark, LinearLayout linearLayoutClassContainer, TextView textViewDuration, TextView textViewName, TextView textViewTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewBookMark = imageViewBookMark;
        this.linearLayoutClassContainer = linearLayoutClassContainer;
        this.textViewDuration = textViewDuration;
        this.textViewName = textViewName;
        this.textViewTime = textViewTime;
    }

    /**
     * The subclass stores the theme, sets its dirty bit and schedules a rebind.
     */
    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        // Null until a theme has been set.
        return mColorTheme;
    }

    @NonNull
    public static RowDayClassContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowDayClassContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (RowDayClassContentBinding)ViewDataBinding.<RowDayClassContentBinding>inflateInternal(inflater, R.layout.row_day_class_content, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static RowDayClassContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowDayClassContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (RowDayClassContentBinding)ViewDataBinding.<RowDayClassContentBinding>inflateInternal(inflater, R.layout.row_day_class_content, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static RowDayClassContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowDayClassContentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of row_day_class_content.
        return (RowDayClassContentBinding)bind(bindingComponent, view, R.layout.row_day_class_content);
    }
}
