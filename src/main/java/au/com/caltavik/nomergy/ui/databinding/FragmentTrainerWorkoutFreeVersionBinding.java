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
 * Binding for R.layout.fragment_trainer_workout_free_version, the workout list and its search bar,
 * which the fragments find by id. The layout declares no variables, so only the root is exposed.
 */
public abstract class FragmentTrainerWorkoutFreeVersionBinding extends ViewDataBinding {

    protected FragmentTrainerWorkoutFreeVersionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentTrainerWorkoutFreeVersionBinding)ViewDataBinding.<FragmentTrainerWorkoutFreeVersionBinding>inflateInternal(inflater, R.layout.fragment_trainer_workout_free_version, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerWorkoutFreeVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentTrainerWorkoutFreeVersionBinding)ViewDataBinding.<FragmentTrainerWorkoutFreeVersionBinding>inflateInternal(inflater, R.layout.fragment_trainer_workout_free_version, null, false, bindingComponent);
    }
    public static FragmentTrainerWorkoutFreeVersionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrainerWorkoutFreeVersionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_trainer_workout_free_version.
        return (FragmentTrainerWorkoutFreeVersionBinding)bind(bindingComponent, view, R.layout.fragment_trainer_workout_free_version);
    }
}
