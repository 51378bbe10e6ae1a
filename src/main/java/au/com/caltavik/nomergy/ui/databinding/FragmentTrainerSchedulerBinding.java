/*
 * Defines the typed view holder for the fragment_trainer_scheduler layout. It exposes the layout's
 * buttons, dividers, frames, icon, radio controls and scheduler list as final fields, plus a
 * bindable colour theme. Callers get an instance through the static inflate or bind methods, which
 * pass the layout id to the base ViewDataBinding. The concrete subclass then finds the views and
 * passes them into the constructor. The theme is changed through the abstract setColorTheme, so
 * the subclass decides how a change reaches the views, while getColorTheme returns the stored
 * value.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class FragmentTrainerSchedulerBinding extends android.databinding.ViewDataBinding {

    /**
     * Current theme, which may be null. The implementation's setColorTheme writes it and
     * getColorTheme returns it unchanged.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * Receives views that the subclass has already found in the inflated hierarchy and stores them
     * in final fields, so each reference stays fixed for the binding's life. The first three
     * arguments go straight to the base class.
     */
    protected FragmentTrainerSchedulerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonSelectTrainer
        , Button buttonViewScheduler
        , View divider1
        , View divider2
        , FrameLayout frameLayoutButtonSelect
        , FrameLayout frameLayoutTopPanelContainer
        , TintableImageView imageViewWorkoutsIcon
        , RadioButton radioButtonBookClass
        , RadioButton radioButtonBookSession
        , RadioGroup radioGroupClassSession
        , RecyclerView recyclerScheduler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSelectTrainer = buttonSelectTrainer;
        this.buttonViewScheduler = buttonViewScheduler;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.frameLayoutButtonSelect = frameLayoutButtonSelect;
        this.frameLayoutTopPanelContainer = frameLayoutTopPanelContainer;
        this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
        this.radioButtonBookClass = radioButtonBookClass;
        this.radioButtonBookSession = radioButtonBookSession;
        this.radioGroupClassSession = radioGroupClassSession;
        this.recyclerScheduler = recyclerScheduler;
    }
    /**
     * Abstract, so the implementation can mark the theme dirty and schedule a rebind after storing
     * the value.
     */
    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);
    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    @NonNull
    public final Button buttonSelectTrainer;
    @NonNull
    public final Button buttonViewScheduler;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final FrameLayout frameLayoutButtonSelect;
    @NonNull
    public final FrameLayout frameLayoutTopPanelContainer;
    @NonNull
    public final TintableImageView imageViewWorkoutsIcon;
    @NonNull
    public final RadioButton radioButtonBookClass;
    @NonNull
    public final RadioButton radioButtonBookSession;
    @NonNull
    public final RadioGroup radioGroupClassSession;
    @NonNull
    public final RecyclerView recyclerScheduler;
    @NonNull
    public static FragmentTrainerSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrainerSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id given here is what ties this binding to fragment_trainer_scheduler.
        // Inflation and view lookup both happen inside the base class.
        return (FragmentTrainerSchedulerBinding)android.databinding.ViewDataBinding.<FragmentTrainerSchedulerBinding>inflateInternal(inflater, R.layout.fragment_trainer_scheduler, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentTrainerSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
        // Variant without a parent, again using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrainerSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, the new root is returned unattached.
        return (FragmentTrainerSchedulerBinding)android.databinding.ViewDataBinding.<FragmentTrainerSchedulerBinding>inflateInternal(inflater, R.layout.fragment_trainer_scheduler, null, false, bindingComponent);
    }
    public static FragmentTrainerSchedulerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating a new one, using the
        // default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrainerSchedulerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands the component, the view and this layout id to the base class's bind, then casts
        // the result back to this type.
        return (FragmentTrainerSchedulerBinding)bind(bindingComponent, view, R.layout.fragment_trainer_scheduler);
    }
}
