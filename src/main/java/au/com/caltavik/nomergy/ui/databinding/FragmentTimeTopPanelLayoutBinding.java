/*
 * Provides a typed handle for the fragment_time_top_panel_layout layout, with no view fields and
 * no variables. It only forwards the binding component, root and field count to ViewDataBinding.
 * Instances come from the static inflate methods, which inflate
 * R.layout.fragment_time_top_panel_layout through inflateInternal, or from bind for a view that
 * already exists.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;

public abstract class FragmentTimeTopPanelLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable local fields ViewDataBinding will track, and the
   * subclass passes 0.
   */
  protected FragmentTimeTopPanelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTimeTopPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was last registered with DataBindingUtil.setDefaultComponent,
    // possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimeTopPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: the new hierarchy is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTimeTopPanelLayoutBinding>inflateInternal(inflater, R.layout.fragment_time_top_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeTopPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimeTopPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentTimeTopPanelLayoutBinding>inflateInternal(inflater, R.layout.fragment_time_top_panel_layout, null, false, component);
  }

  public static FragmentTimeTopPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeTopPanelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a fragment_time_top_panel_layout hierarchy.
    return (FragmentTimeTopPanelLayoutBinding)bind(component, view, R.layout.fragment_time_top_panel_layout);
  }
}
