/*
 * Gives typed, final references to the views of the personal-details layout: date of birth,
 * gender, units, height and weight. inflate builds a new tree from
 * R.layout.fragment_mydna_onboarding_snap, and bind wraps an existing one. Either way the call
 * ends in a ViewDataBinding helper given the explicit or the default component, and the result is
 * cast to this type. A concrete subclass such as FragmentMydnaOnboardingSnapBindingImpl locates
 * the views and passes them to the protected constructor, which is the only place they are
 * assigned.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;

/**
 * Binding for fragment_mydna_onboarding_snap: the date of birth field, the gender and unit groups,
 * height and weight inputs with their unit labels, and the next button. It declares no variables.
 */
public abstract class FragmentMydnaOnboardingSnapBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonNext;
    /**
     * etHeight and etWeight are the text inputs, and tvHeightUnit and tvWeightUnit are the labels
     * shown beside them.
     */
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final EditText etWeight;
    @NonNull
    public final RadioButton radioButtonFemale;
    /**
     * radioButtonMetric and radioButtonImperial are the choices of radiogroupUnits, and
     * radioButtonMale and radioButtonFemale are those of radiogroupGender.
     */
    @NonNull
    public final RadioButton radioButtonImperial;
    @NonNull
    public final RadioButton radioButtonMale;
    @NonNull
    public final RadioButton radioButtonMetric;
    @NonNull
    public final RadioGroup radiogroupGender;
    @NonNull
    public final RadioGroup radiogroupUnits;
    @NonNull
    public final TextView tvDob;
    @NonNull
    public final TextView tvHeightUnit;
    @NonNull
    public final TextView tvWeightUnit;

    /**
     * The view parameters follow alphabetical field order (buttonNext, etHeight, etWeight,
     * radioButtonFemale, and so on). A subclass must therefore map its layout slots to this order,
     * not pass them in slot order. The subclass gives 0 for _localFieldCount because nothing is
     * observed.
     */
    protected FragmentMydnaOnboardingSnapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonNext, EditText etHeight, EditText etWeight, RadioButton radioButtonFemale, RadioButton radioButtonImperial, RadioButton radioButtonMale, RadioButton radioButtonMetric, RadioGroup radiogroupGender, RadioGroup radiogroupUnits, TextView tvDob, TextView tvHeightUnit, TextView tvWeightUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.etHeight = etHeight;
        this.etWeight = etWeight;
        this.radioButtonFemale = radioButtonFemale;
        this.radioButtonImperial = radioButtonImperial;
        this.radioButtonMale = radioButtonMale;
        this.radioButtonMetric = radioButtonMetric;
        this.radiogroupGender = radiogroupGender;
        this.radiogroupUnits = radiogroupUnits;
        this.tvDob = tvDob;
        this.tvHeightUnit = tvHeightUnit;
        this.tvWeightUnit = tvWeightUnit;
    }

    @NonNull
    public static FragmentMydnaOnboardingSnapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing another layout id here would produce a binding of a different class, and this cast
     * would fail.
     */
    @NonNull
    @Deprecated
    public static FragmentMydnaOnboardingSnapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentMydnaOnboardingSnapBinding)ViewDataBinding.<FragmentMydnaOnboardingSnapBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_snap, root, attachToRoot, bindingComponent);
    }
    /**
     * Acts like inflate with a null root and attachToRoot false, so the caller must attach the
     * root view itself.
     */
    @NonNull
    public static FragmentMydnaOnboardingSnapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMydnaOnboardingSnapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentMydnaOnboardingSnapBinding)ViewDataBinding.<FragmentMydnaOnboardingSnapBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_snap, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated tree and creates no views.
     */
    public static FragmentMydnaOnboardingSnapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMydnaOnboardingSnapBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_mydna_onboarding_snap.
        return (FragmentMydnaOnboardingSnapBinding)bind(bindingComponent, view, R.layout.fragment_mydna_onboarding_snap);
    }
}
