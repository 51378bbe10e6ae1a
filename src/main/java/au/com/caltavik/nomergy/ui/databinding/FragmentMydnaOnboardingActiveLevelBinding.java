/*
 * Holds references to the views of the active-level onboarding layout: a next button, four radio
 * buttons and the radio group that holds them. It declares no bindable variables, so it only
 * exposes views for code to read or set listeners on. Instances come from the static factories,
 * which inflate R.layout.fragment_mydna_onboarding_active_level or bind an already inflated view
 * of that layout. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal or bind and cast the result.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class FragmentMydnaOnboardingActiveLevelBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor from the views a subclass
     * maps; none is reassigned afterwards.
     */
    @NonNull
    public final Button buttonNext;
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final RadioButton radioButton4;
    /**
     * RadioGroup keeps at most one of its checked radio children selected, so the choice can be
     * read from this group.
     */
    @NonNull
    public final RadioGroup radiogroupActive;

    /**
     * Stores each view in the field of the same name; a subclass supplies them in parameter order,
     * so swapping two radio arguments would swap the fields.
     */
    protected FragmentMydnaOnboardingActiveLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonNext, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioGroup radiogroupActive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radiogroupActive = radiogroupActive;
    }

    @NonNull
    public static FragmentMydnaOnboardingActiveLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMydnaOnboardingActiveLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root, if given,
        // only supplies layout params.
        return (FragmentMydnaOnboardingActiveLevelBinding)ViewDataBinding.<FragmentMydnaOnboardingActiveLevelBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_active_level, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMydnaOnboardingActiveLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMydnaOnboardingActiveLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach; the caller places the returned root.
        return (FragmentMydnaOnboardingActiveLevelBinding)ViewDataBinding.<FragmentMydnaOnboardingActiveLevelBinding>inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_active_level, null, false, bindingComponent);
    }
    public static FragmentMydnaOnboardingActiveLevelBinding bind(@NonNull View view) {
        // Uses the default component for an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMydnaOnboardingActiveLevelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragment_mydna_onboarding_active_level; the bound result is
        // cast to this type.
        return (FragmentMydnaOnboardingActiveLevelBinding)bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_active_level);
    }
}
