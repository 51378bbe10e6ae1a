/*
 * Gives typed access to the views of the training-intensity onboarding layout. The constructor
 * sets six final view fields once. Static factories either inflate
 * R.layout.fragment_mydna_onboarding_train_intensity or wrap a view tree already inflated from it.
 * Each overload without a component forwards to its component-taking twin with DataBindingUtil's
 * default component, and that twin calls into ViewDataBinding.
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

import au.com.caltavik.nomergy.ui.R;

public abstract class FragmentMydnaOnboardingTrainIntensityBinding extends ViewDataBinding {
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

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Takes views that the subclass has already looked up. _localFieldCount is passed on as the
   * number of observable fields the binding watches;
   * FragmentMydnaOnboardingTrainIntensityBindingImpl passes 0.
   */
  protected FragmentMydnaOnboardingTrainIntensityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonNext, RadioButton radioButton1, RadioButton radioButton2,
      RadioButton radioButton3, RadioButton radioButton4, RadioGroup radiogroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radiogroup = radiogroup;
  }

  @NonNull
  public static FragmentMydnaOnboardingTrainIntensityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so a component set app-wide applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMydnaOnboardingTrainIntensityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout against root. With attachToRoot false, root only
    // supplies layout params and the caller must add the returned view itself.
    return ViewDataBinding.<FragmentMydnaOnboardingTrainIntensityBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_train_intensity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMydnaOnboardingTrainIntensityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMydnaOnboardingTrainIntensityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root gets no container layout params and stays detached
    // until the caller adds it.
    return ViewDataBinding.<FragmentMydnaOnboardingTrainIntensityBinding>inflateInternal(inflater, R.layout.fragment_mydna_onboarding_train_intensity, null, false, component);
  }

  public static FragmentMydnaOnboardingTrainIntensityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMydnaOnboardingTrainIntensityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses which binding is built. The cast holds only when view is the root of
    // this same layout.
    return (FragmentMydnaOnboardingTrainIntensityBinding)bind(component, view, R.layout.fragment_mydna_onboarding_train_intensity);
  }
}
