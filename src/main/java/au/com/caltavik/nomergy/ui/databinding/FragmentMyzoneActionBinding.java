/*
 * Gives typed access to the views of the fragment_myzone_action layout: five buttons, three edit
 * texts, a tintable icon, an image, four LinearLayout containers, a spinner and five text views.
 * It also holds a bindable ThemeColorSet. The constructor stores each view once. The theme is read
 * through getColorTheme and written only by the subclass's setColorTheme, which also triggers the
 * view updates. Static inflate and bind factories resolve this layout either by inflating it or by
 * wrapping an existing view tree. The overloads without a component forward DataBindingUtil's
 * default component.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class FragmentMyzoneActionBinding extends ViewDataBinding {
  /**
   * The five buttons and imageViewWorkoutsIcon are the only views the subclass restyles whenever
   * the theme changes.
   */
  @NonNull
  public final Button buttonCheck;

  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final Button buttonLink;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final Button buttonUnlink;

  /**
   * The three edit texts, the spinner and the text fields are looked up by id only; no bound value
   * is written to them.
   */
  @NonNull
  public final CustomEditText editViewDeviceId;

  @NonNull
  public final CustomEditText editViewDevicePassword;

  @NonNull
  public final CustomEditText editViewEmailAddress;

  @NonNull
  public final TintableImageView imageViewWorkoutsIcon;

  @NonNull
  public final ImageView imageZone;

  @NonNull
  public final LinearLayout linearLayoutAction;

  @NonNull
  public final LinearLayout linearLayoutHeader;

  @NonNull
  public final LinearLayout linearLayoutMyzoneDetail;

  @NonNull
  public final LinearLayout linearLayoutOptions;

  @NonNull
  public final CustomSpinnerView selectGym;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView textViewBeltId;

  @NonNull
  public final CustomTextView textViewClubName;

  @NonNull
  public final CustomTextView textViewPassword;

  @Bindable
  protected ThemeColorSet mColorTheme;

  /**
   * All twenty views come in already cast from the subclass's bindings array. _localFieldCount is
   * passed through, and the subclass gives 0.
   */
  protected FragmentMyzoneActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCheck, Button buttonCreate, Button buttonLink,
      Button buttonRegister, Button buttonUnlink, CustomEditText editViewDeviceId,
      CustomEditText editViewDevicePassword, CustomEditText editViewEmailAddress,
      TintableImageView imageViewWorkoutsIcon, ImageView imageZone, LinearLayout linearLayoutAction,
      LinearLayout linearLayoutHeader, LinearLayout linearLayoutMyzoneDetail,
      LinearLayout linearLayoutOptions, CustomSpinnerView selectGym, CustomTextView textDescription,
      CustomTextView textTitle, CustomTextView textViewBeltId, CustomTextView textViewClubName,
      CustomTextView textViewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheck = buttonCheck;
    this.buttonCreate = buttonCreate;
    this.buttonLink = buttonLink;
    this.buttonRegister = buttonRegister;
    this.buttonUnlink = buttonUnlink;
    this.editViewDeviceId = editViewDeviceId;
    this.editViewDevicePassword = editViewDevicePassword;
    this.editViewEmailAddress = editViewEmailAddress;
    this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
    this.imageZone = imageZone;
    this.linearLayoutAction = linearLayoutAction;
    this.linearLayoutHeader = linearLayoutHeader;
    this.linearLayoutMyzoneDetail = linearLayoutMyzoneDetail;
    this.linearLayoutOptions = linearLayoutOptions;
    this.selectGym = selectGym;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.textViewBeltId = textViewBeltId;
    this.textViewClubName = textViewClubName;
    this.textViewPassword = textViewPassword;
  }

  /**
   * Abstract so that the implementation can set the field, raise the dirty flag and request a
   * rebind in one step. Null is accepted.
   */
  public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

  /**
   * Returns whatever was last set, or null before any call to setColorTheme.
   */
  @Nullable
  public ThemeColorSet getColorTheme() {
    return mColorTheme;
  }

  @NonNull
  public static FragmentMyzoneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyzoneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_myzone_action into root. With attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<FragmentMyzoneActionBinding>inflateInternal(inflater, R.layout.fragment_myzone_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyzoneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyzoneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentMyzoneActionBinding>inflateInternal(inflater, R.layout.fragment_myzone_action, null, false, component);
  }

  public static FragmentMyzoneActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyzoneActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, so the cast fails unless view is the root of
    // fragment_myzone_action.
    return (FragmentMyzoneActionBinding)bind(component, view, R.layout.fragment_myzone_action);
  }
}
