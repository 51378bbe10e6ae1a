/*
 * Exposes the views of the row_favourite_workout layout: a tinted icon, two images, the row
 * container, and the title and description texts. It also holds a nullable colour theme and builds
 * instances through static inflate and bind factories. The factories that take no binding
 * component fetch the library default and delegate to the deprecated overloads, which pass
 * R.layout.row_favourite_workout to ViewDataBinding. The concrete setColorTheme lives in a
 * subclass; the getter here just returns mColorTheme.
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
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

@SuppressWarnings("unchecked")
public abstract class RowFavouriteWorkoutBinding extends ViewDataBinding {
    @NonNull
    public final TintableImageView imageViewWorkoutsIcon;
    @NonNull
    public final ImageView itemFavouriteSymbolic;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final LinearLayout rowContainer;
    @NonNull
    public final TextView textViewWorkoutsDescription;
    @NonNull
    public final TextView textViewWorkoutsTitle;
    /**
     * Protected so the subclass can set it and also read it during its binding pass. Null is
     * allowed and is passed on as it is.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * Assigns the views in the order received, so the subclass must pass each view from the
     * correct slot of its lookup array.
     */
    protected RowFavouriteWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TintableImageView imageViewWorkoutsIcon, ImageView itemFavouriteSymbolic,
        ImageView itemImage, LinearLayout rowContainer, TextView textViewWorkoutsDescription,
        TextView textViewWorkoutsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
        this.itemFavouriteSymbolic = itemFavouriteSymbolic;
        this.itemImage = itemImage;
        this.rowContainer = rowContainer;
        this.textViewWorkoutsDescription = textViewWorkoutsDescription;
        this.textViewWorkoutsTitle = textViewWorkoutsTitle;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    @NonNull
    public static RowFavouriteWorkoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowFavouriteWorkoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the ViewDataBinding result; the layout id decides which binding class gets
        // created.
        return (RowFavouriteWorkoutBinding)ViewDataBinding.<RowFavouriteWorkoutBinding>inflateInternal(inflater, R.layout.row_favourite_workout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowFavouriteWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowFavouriteWorkoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply and the view is left
        // unattached.
        return (RowFavouriteWorkoutBinding)ViewDataBinding.<RowFavouriteWorkoutBinding>inflateInternal(inflater, R.layout.row_favourite_workout, null, false, bindingComponent);
    }
    public static RowFavouriteWorkoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowFavouriteWorkoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds an existing view from this layout instead of inflating a new one.
        return (RowFavouriteWorkoutBinding)bind(bindingComponent, view, R.layout.row_favourite_workout);
    }
}
