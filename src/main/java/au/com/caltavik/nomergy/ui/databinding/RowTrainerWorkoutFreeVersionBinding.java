/*
 * Holds typed references to the views of the row_trainer_workout_free_version layout, plus two
 * bindable values, a colour theme and a click callback. Static factories give a binding by
 * inflating that layout or by attaching to a view already inflated from it. Every overload lacking
 * a component argument forwards DataBindingUtil.getDefaultComponent() to its counterpart, which
 * calls ViewDataBinding with the layout id. A subclass fills the view fields through the protected
 * constructor and implements both setters, which store into the protected fields that the getters
 * return.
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
import au.com.caltavik.nomergy.ui.views.trainer.CallbackClickWorkoutItemFreeVersion;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class RowTrainerWorkoutFreeVersionBinding extends ViewDataBinding {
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
     * Null until setColorTheme runs; the subclass reads it when rebinding.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;
    /**
     * Written only through setCallback; getCallback returns the stored value, null until set.
     */
    @Bindable
    protected CallbackClickWorkoutItemFreeVersion mCallback;

    /**
     * View arguments are kept as passed, so their order must match the parameter list;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected RowTrainerWorkoutFreeVersionBinding(Object _bindingComponent, View _root, int _localFieldCount, TintableImageView imageViewWorkoutsIcon, ImageView itemFavouriteSymbolic, ImageView itemImage, LinearLayout rowContainer, TextView textViewWorkoutsDescription, TextView textViewWorkoutsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
        this.itemFavouriteSymbolic = itemFavouriteSymbolic;
        this.itemImage = itemImage;
        this.rowContainer = rowContainer;
        this.textViewWorkoutsDescription = textViewWorkoutsDescription;
        this.textViewWorkoutsTitle = textViewWorkoutsTitle;
    }

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    /**
     * Abstract so the concrete binding can pair the store with its own rebind scheduling.
     */
    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    @Nullable
    public CallbackClickWorkoutItemFreeVersion getCallback() {
        return mCallback;
    }

    public abstract void setCallback(@Nullable CallbackClickWorkoutItemFreeVersion callback);

    @NonNull
    public static RowTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource picks the binding type, so the fields here must match the views in
        // row_trainer_workout_free_version.
        return ViewDataBinding.<RowTrainerWorkoutFreeVersionBinding>inflateInternal(inflater, R.layout.row_trainer_workout_free_version, root, attachToRoot, component);
    }

    @NonNull
    public static RowTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the row root gets no parent layout
        // params.
        return ViewDataBinding.<RowTrainerWorkoutFreeVersionBinding>inflateInternal(inflater, R.layout.row_trainer_workout_free_version, null, false, component);
    }

    public static RowTrainerWorkoutFreeVersionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowTrainerWorkoutFreeVersionBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view from row_trainer_workout_free_version; another layout makes the
        // cast fail.
        return (RowTrainerWorkoutFreeVersionBinding)bind(component, view, R.layout.row_trainer_workout_free_version);
    }
}
