/*
 * Declares typed handles for the views of the row_home_navigation layout: a background image, a
 * frame, a guideline, a tinted icon, and title and description texts. It also declares four
 * bindable variables: position, colour theme, item data and a click callback. Each variable has a
 * getter here and an abstract setter that the concrete subclass implements. Static inflate and
 * bind factories create instances by forwarding to deprecated overloads, which supply
 * R.layout.row_home_navigation and the binding component.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.HomeNavigationItem;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CallbackTabHomeItem;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

@SuppressWarnings("unchecked")
public abstract class RowHomeNavigationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backimageImage;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TintableImageView imageViewWorkoutsIcon;
    @NonNull
    public final TextView textViewWorkoutsDescription;
    @NonNull
    public final TextView textViewWorkoutsTitle;
    /**
     * The row's position as a nullable Integer; the subclass setter stores it.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ThemeColorSet mColorTheme;
    /**
     * The item whose title and description fill the text views, and which is handed to the
     * callback when the row is clicked.
     */
    @Bindable
    protected HomeNavigationItem mItemData;
    /**
     * Receives the item when the row is clicked; while this is null, clicks do nothing.
     */
    @Bindable
    protected CallbackTabHomeItem mCallback;

    /**
     * The order of the view parameters is fixed, so the subclass must pass each view from its own
     * slot in the lookup array.
     */
    protected RowHomeNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backimageImage, FrameLayout frameLayout, Guideline guideline,
        TintableImageView imageViewWorkoutsIcon, TextView textViewWorkoutsDescription,
        TextView textViewWorkoutsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backimageImage = backimageImage;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
        this.textViewWorkoutsDescription = textViewWorkoutsDescription;
        this.textViewWorkoutsTitle = textViewWorkoutsTitle;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    public abstract void setItemData(@Nullable HomeNavigationItem itemData);

    @Nullable
    public HomeNavigationItem getItemData() {
        return mItemData;
    }

    public abstract void setCallback(@Nullable CallbackTabHomeItem callback);

    @Nullable
    public CallbackTabHomeItem getCallback() {
        return mCallback;
    }

    @NonNull
    public static RowHomeNavigationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowHomeNavigationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the row layout with the given parent; attachToRoot decides whether the new view
        // is added to that parent.
        return (RowHomeNavigationBinding)ViewDataBinding.<RowHomeNavigationBinding>inflateInternal(inflater, R.layout.row_home_navigation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowHomeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowHomeNavigationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back unattached, with no parent layout parameters.
        return (RowHomeNavigationBinding)ViewDataBinding.<RowHomeNavigationBinding>inflateInternal(inflater, R.layout.row_home_navigation, null, false, bindingComponent);
    }
    public static RowHomeNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowHomeNavigationBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from row_home_navigation.
        return (RowHomeNavigationBinding)bind(bindingComponent, view, R.layout.row_home_navigation);
    }
}
