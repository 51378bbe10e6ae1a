/*
 * Holds typed references to the progress bar and version-name text of the activity_flash layout.
 * It offers static factories that inflate that layout or bind an existing view to it. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those overloads hand the layout id to the library, which builds the binding.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;

public abstract class ActivityFlashBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtVersionName;

  /**
   * _localFieldCount is the number of observable fields a subclass watches; the flash layout's
   * subclass passes 0.
   */
  protected ActivityFlashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView txtVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.txtVersionName = txtVersionName;
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; callers that need their own component use the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlashBinding>inflateInternal(inflater, R.layout.activity_flash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityFlashBinding>inflateInternal(inflater, R.layout.activity_flash, null, false, component);
  }

  public static ActivityFlashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_flash, since the library is given
    // that layout id to match against.
    return (ActivityFlashBinding)bind(component, view, R.layout.activity_flash);
  }
}
