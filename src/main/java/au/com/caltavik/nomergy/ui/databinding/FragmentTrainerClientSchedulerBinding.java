/*
 * Holds the booking radio group (class or session), the scheduler RecyclerView, and one bindable
 * variable, the colour theme. The static inflate and bind factories create or wrap the view tree
 * for R.layout.fragment_trainer_client_scheduler, each filling in the default binding component
 * when none is given. setColorTheme is abstract, so a concrete subclass stores the theme and
 * decides how it reaches the views. The protected constructor takes the four views in alphabetical
 * field order.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

/**
 * Binding for the fragment_trainer_client_scheduler layout: the class/session radio group above the
 * scheduler list, with one bindable variable, the colour theme.
 */
public abstract class FragmentTrainerClientSchedulerBinding extends ViewDataBinding {
    /**
     * radioButtonBookClass and radioButtonBookSession are the two choices under
     * radioGroupClassSession.
     */
    @NonNull
    public final RadioButton radioButtonBookClass;
    @NonNull
    public final RadioButton radioButtonBookSession;
    @NonNull
    public final RadioGroup radioGroupClassSession;
    @NonNull
    public final RecyclerView recyclerScheduler;
    @Bindable
    protected ThemeColorSet mColorTheme;

    /**
     * A subclass passes the views it found in this alphabetical order, whatever their order in the
     * layout.
     */
    protected FragmentTrainerClientSchedulerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton radioButtonBookClass, RadioButton radioButtonBookSession, RadioGroup radioGroupClassSession, RecyclerView recyclerScheduler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButtonBookClass = radioButtonBookClass;
        this.radioButtonBookSession = radioButtonBookSession;
        this.radioGroupClassSession = radioGroupClassSession;
        this.recyclerScheduler = recyclerScheduler;
    }

    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    /**
     * Returns null until a theme is set, so callers must check the result.
     */
    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    @NonNull
    public static FragmentTrainerClientSchedulerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id picks the binding class that inflateInternal creates, and another layout here
     * would make the cast fail.
     */
    @NonNull
    @Deprecated
    public static FragmentTrainerClientSchedulerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentTrainerClientSchedulerBinding)ViewDataBinding.<FragmentTrainerClientSchedulerBinding>inflateInternal(inflater, R.layout.fragment_trainer_client_scheduler, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as passing a null root with attachToRoot false: the view comes back unattached.
     */
    @NonNull
    public static FragmentTrainerClientSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerClientSchedulerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentTrainerClientSchedulerBinding)ViewDataBinding.<FragmentTrainerClientSchedulerBinding>inflateInternal(inflater, R.layout.fragment_trainer_client_scheduler, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated scheduler layout without creating any views.
     */
    public static FragmentTrainerClientSchedulerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrainerClientSchedulerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_trainer_client_scheduler.
        return (FragmentTrainerClientSchedulerBinding)bind(bindingComponent, view, R.layout.fragment_trainer_client_scheduler);
    }
}
