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
 * Binding for R.layout.fragment_trainer_favourite, the favourite workouts list, which its fragment
 * finds by id. The layout declares no variables, so only the root is exposed.
 */
public abstract class FragmentTrainerFavouriteBinding extends ViewDataBinding {

    protected FragmentTrainerFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentTrainerFavouriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerFavouriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentTrainerFavouriteBinding)ViewDataBinding.<FragmentTrainerFavouriteBinding>inflateInternal(inflater, R.layout.fragment_trainer_favourite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTrainerFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerFavouriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentTrainerFavouriteBinding)ViewDataBinding.<FragmentTrainerFavouriteBinding>inflateInternal(inflater, R.layout.fragment_trainer_favourite, null, false, bindingComponent);
    }
    public static FragmentTrainerFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrainerFavouriteBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_trainer_favourite.
        return (FragmentTrainerFavouriteBinding)bind(bindingComponent, view, R.layout.fragment_trainer_favourite);
    }
}
