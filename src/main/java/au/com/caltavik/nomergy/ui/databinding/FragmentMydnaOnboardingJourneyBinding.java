/*
 * Gives typed, final references to every view of the goal-selection layout, so callers reach them
 * without looking views up by id. The static inflate overloads create a new view tree from the
 * layout and return its binding, while bind wraps a tree that already exists. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated form that takes one. The protected constructor is the only place the fields are set,
 * so a concrete subclass such as FragmentMydnaOnboardingJourneyBindingImpl must find each view and
 * pass it in in the declared parameter order.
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
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;

/**
 * Binding for fragment_mydna_onboarding_journey: a nutrition group of two goals and a fitness group
 * of three, each with its heading and description, plus the title, note and next button. It
 * declares no variables.
 */
public abstract class FragmentMydnaOnboardingJourneyBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonNext;
    /**
     * Found by the id radioButton_1_1. Together with radioButton12 (radioButton_1_2) it forms the
     * nutrition pair, and radioButton21 to radioButton23 (radioButton_2_1 to radioButton_2_3) are
     * the fitness choices.
     */
    @NonNull
    public final RadioButton radioButton11;
    @NonNull
    public final RadioButton radioButton12;
    @NonNull
    public final RadioButton radioButton21;
    @NonNull
    public final RadioButton radioButton22;
    @NonNull
    public final RadioButton radioButton23;
    @NonNull
    public final RadioGroup radiogroupFitness;
    @NonNull
    public final RadioGroup radiogroupNutrition;
    @NonNull
    public final TextView tvFitnessGoal;
    @NonNull
    public final TextView tvFitnessGoalDes;
    @NonNull
    public final TextView tvNoteDescription;
    @NonNull
    public final TextView tvNutritionGoal;
    @NonNull
    public final TextView tvNutritionGoalDes;
    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks, and the subclass
     * passes 0 because this layout observes nothing. The view parameters are in alphabetical field
     * order, not layout order, so a caller must reorder the views it found by position.
     */
    protected FragmentMydnaOnboardingJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonNext, RadioButton radioButton11, RadioButton radioButton12, RadioButton radioButton21, RadioButton radioButton22, RadioButton radioButton23, RadioGroup radiogroupFitness, RadioGroup radiogroupNutrition, TextView tvFitnessGoal, TextView tvFitnessGoalDes, TextView tvNoteDescription, TextView tvNutritionGoal, TextView tvNutritionGoalDes, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.radioButton11 = radioButton11;
        this.radioButton12 = radioButton12;
        this.radioButton21 = radioButton21;
        this.radioButton22 = radioButton22;
        this.radioButton23 = radioButton23;
        this.radiogroupFitness = radiogroupFitness;
        this.radiogroupNutrition = radiogroupNutrition;
        this.tvFitnessGoal = tvFitnessGoal;
        this.tvFitnessGoalDes = tvFitnessGoalDes;
        this.tvNoteDescription = tvNoteDescription;
        this.tvNutritionGoal = tvNutritionGoal;
        this.tvNutritionGoalDes = tvNutritionGoalDes;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentMydnaOnboardingJourneyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id decides which binding class inflateInternal creates. Pointing it at another
     * layout would return a binding of a different type, and this cast would fail.
     */
    @NonNull
    @Deprecated
    public static FragmentMydnaOnboardingJourneyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentMydnaOnboardingJourneyBinding)ViewDataBinding.<FragmentMydnaOnboardingJourneyBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_journey, root, attachToRoot, bindingComponent);
    }
    /**
     * Has the same effect as passing a null root with attachToRoot false: the caller must add the
     * returned root view to a parent itself.
     */
    @NonNull
    public static FragmentMydnaOnboardingJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMydnaOnboardingJourneyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return (FragmentMydnaOnboardingJourneyBinding)ViewDataBinding.<FragmentMydnaOnboardingJourneyBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_journey, null, false, bindingComponent);
    }
    /**
     * Creates no views. It is for a tree already inflated some other way, such as by a plain
     * LayoutInflater.
     */
    public static FragmentMydnaOnboardingJourneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMydnaOnboardingJourneyBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of fragment_mydna_onboarding_journey.
        return (FragmentMydnaOnboardingJourneyBinding)bind(bindingComponent, view, R.layout.fragment_mydna_onboarding_journey);
    }
}
