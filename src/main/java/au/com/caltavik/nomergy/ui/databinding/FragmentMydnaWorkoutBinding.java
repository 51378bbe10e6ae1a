/*
 * Gives typed access to the views of the workout layout: two image views, a LinearLayout panel, a
 * RecyclerView, a CustomTextView and a TextView. All six are final fields set once in the
 * constructor. Static factories either inflate R.layout.fragment_mydna_workout or wrap a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones, which call ViewDataBinding.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public abstract class FragmentMydnaWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageNextDay;

  @NonNull
  public final ImageView imagePreDay;

  @NonNull
  public final LinearLayout linearLayoutTimePanel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomTextView textViewCurrentDay;

  @NonNull
  public final TextView textViewNoWorkouts;

  /**
   * Receives views that the subclass has already resolved. The subclass passes 0 for
   * _localFieldCount, so there are no observable fields.
   */
  protected FragmentMydnaWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageNextDay, ImageView imagePreDay, LinearLayout linearLayoutTimePanel,
      RecyclerView list, CustomTextView textViewCurrentDay, TextView textViewNoWorkouts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageNextDay = imageNextDay;
    this.imagePreDay = imagePreDay;
    this.linearLayoutTimePanel = linearLayoutTimePanel;
    this.list = list;
    this.textViewCurrentDay = textViewCurrentDay;
    this.textViewNoWorkouts = textViewNoWorkouts;
  }

  @NonNull
  public static FragmentMydnaWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMydnaWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view only takes layout params from root and is not
    // added to it.
    return ViewDataBinding.<FragmentMydnaWorkoutBinding>inflateInternal(inflater, R.layout.fragment_mydna_workout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMydnaWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMydnaWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root and its layout params come
    // from wherever it is added.
    return ViewDataBinding.<FragmentMydnaWorkoutBinding>inflateInternal(inflater, R.layout.fragment_mydna_workout, null, false, component);
  }

  public static FragmentMydnaWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMydnaWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_mydna_workout, because the layout
    // id decides which binding type is created.
    return (FragmentMydnaWorkoutBinding)bind(component, view, R.layout.fragment_mydna_workout);
  }
}
