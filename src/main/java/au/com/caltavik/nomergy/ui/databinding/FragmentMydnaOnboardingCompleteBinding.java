package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;

/**
 * Binding for fragment_mydna_onboarding_complete: the finish button and the two plan notes, one per
 * single-plan user type. It declares no variables.
 */
public abstract class FragmentMydnaOnboardingCompleteBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonNext;
    @NonNull
    public final TextView tvFitnessOnly;
    @NonNull
    public final TextView tvNutritionOnly;

    protected FragmentMydnaOnboardingCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonNext, TextView tvFitnessOnly, TextView tvNutritionOnly) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.tvFitnessOnly = tvFitnessOnly;
        this.tvNutritionOnly = tvNutritionOnly;
    }

    @NonNull
    public static FragmentMydnaOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMydnaOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentMydnaOnboardingCompleteBinding)ViewDataBinding.<FragmentMydnaOnboardingCompleteBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_complete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMydnaOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMydnaOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentMydnaOnboardingCompleteBinding)ViewDataBinding.<FragmentMydnaOnboardingCompleteBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_complete, null, false, bindingComponent);
    }
    public static FragmentMydnaOnboardingCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMydnaOnboardingCompleteBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_mydna_onboarding_complete.
        return (FragmentMydnaOnboardingCompleteBinding)bind(bindingComponent, view, R.layout.fragment_mydna_onboarding_complete);
    }
}
