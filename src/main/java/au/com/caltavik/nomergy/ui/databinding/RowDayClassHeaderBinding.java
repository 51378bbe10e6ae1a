/*
 * Gives typed access to the four header text views of the row_day_class_header layout and holds a
 * nullable colour theme for them. Callers get an instance through the static inflate or bind
 * factories. The overloads that take no binding component pass the library's default component on
 * to the deprecated overloads, which do the work using the layout id. A subclass must supply
 * setColorTheme, while getColorTheme just returns the stored field.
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

@SuppressWarnings("unchecked")
public abstract class RowDayClassHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewHeaderClass;
    @NonNull
    public final TextView textViewHeaderDay;
    @NonNull
    public final TextView textViewHeaderDayInweek;
    @NonNull
    public final TextView textViewHeaderMonth;
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * The four views arrive already looked up by the subclass, and this constructor only assigns
     * them. _localFieldCount is the number of observable fields the binding tracks and goes
     * straight to ViewDataBinding.
     */
    protected RowDayClassHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textViewHeaderClass, TextView textViewHeaderDay, TextView textViewHeaderDayInweek,
        TextView textViewHeaderMonth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewHeaderClass = textViewHeaderClass;
        this.textViewHeaderDay = textViewHeaderDay;
        this.textViewHeaderDayInweek = textViewHeaderDayInweek;
        this.textViewHeaderMonth = textViewHeaderMonth;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    @NonNull
    public static RowDayClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowDayClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the row layout through the given binding component. With attachToRoot false,
        // the parent only supplies layout parameters and the new view is not added to it.
        return (RowDayClassHeaderBinding)ViewDataBinding.<RowDayClassHeaderBinding>inflateInternal(inflater, R.layout.row_day_class_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDayClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowDayClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Works like the overload with a parent, but passes no parent and does not attach, so the
        // row's root view comes back detached.
        return (RowDayClassHeaderBinding)ViewDataBinding.<RowDayClassHeaderBinding>inflateInternal(inflater, R.layout.row_day_class_header, null, false, bindingComponent);
    }
    public static RowDayClassHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowDayClassHeaderBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated instead of inflating a new one; the layout id
        // picks which binding class the library builds for that view.
        return (RowDayClassHeaderBinding)bind(bindingComponent, view, R.layout.row_day_class_header);
    }
}
