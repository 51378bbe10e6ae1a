/*
 * Declares the share-progress form binding: typed references to its send button, inputs, check
 * images, check rows and user-detail text views. It also holds four bindable values, a theme
 * colour set, user information and two Boolean check states, whose setters the concrete subclass
 * supplies. Each getter returns whatever that setter last stored, which is null before any call.
 * The static factories inflate fragment_share_progress or wrap an existing view, and the overloads
 * without a component fall back to DataBindingUtil's default component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.models.UserInformation;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class FragmentShareProgressBinding extends ViewDataBinding {
  @Bindable
  protected ThemeColorSet mColorTheme;

  @Bindable
  protected UserInformation mUserdata;

  /**
   * Boxed Boolean, so null is a possible state distinct from false. The same holds for mIsMarket.
   */
  @Bindable
  protected Boolean mIsAttachment;

  @Bindable
  protected Boolean mIsMarket;

  /**
   * All the view fields are final and set once in the constructor. They stay valid for the
   * binding's lifetime.
   */
  @NonNull
  public final Button buttonSendShare;

  @NonNull
  public final CustomEditText editViewEmailId;

  @NonNull
  public final CustomEditText editViewShareInfo;

  @NonNull
  public final TintableImageView imageViewCheckAttachment;

  @NonNull
  public final TintableImageView imageViewCheckMarketing;

  @NonNull
  public final LinearLayout linearLayoutCheckAttachment;

  @NonNull
  public final LinearLayout linearLayoutCheckMarket;

  @NonNull
  public final TextView textViewBirthday;

  @NonNull
  public final TextView textViewClub;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewGendar;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewProgram;

  /**
   * Takes the views the concrete subclass pulled out of the mapped bindings array, in this fixed
   * parameter order. A swapped argument would silently leave a field pointing at the wrong widget
   * of the same type.
   */
  protected FragmentShareProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSendShare, CustomEditText editViewEmailId, CustomEditText editViewShareInfo,
      TintableImageView imageViewCheckAttachment, TintableImageView imageViewCheckMarketing,
      LinearLayout linearLayoutCheckAttachment, LinearLayout linearLayoutCheckMarket,
      TextView textViewBirthday, TextView textViewClub, TextView textViewEmail,
      TextView textViewGendar, TextView textViewName, TextView textViewPhone,
      TextView textViewProgram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSendShare = buttonSendShare;
    this.editViewEmailId = editViewEmailId;
    this.editViewShareInfo = editViewShareInfo;
    this.imageViewCheckAttachment = imageViewCheckAttachment;
    this.imageViewCheckMarketing = imageViewCheckMarketing;
    this.linearLayoutCheckAttachment = linearLayoutCheckAttachment;
    this.linearLayoutCheckMarket = linearLayoutCheckMarket;
    this.textViewBirthday = textViewBirthday;
    this.textViewClub = textViewClub;
    this.textViewEmail = textViewEmail;
    this.textViewGendar = textViewGendar;
    this.textViewName = textViewName;
    this.textViewPhone = textViewPhone;
    this.textViewProgram = textViewProgram;
  }

  /**
   * Whether a setter updates the views is decided by the subclass. Callers should not assume every
   * setter triggers a rebind.
   */
  public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

  @Nullable
  public ThemeColorSet getColorTheme() {
    return mColorTheme;
  }

  public abstract void setUserdata(@Nullable UserInformation userdata);

  @Nullable
  public UserInformation getUserdata() {
    return mUserdata;
  }

  /**
   * Takes a nullable Boolean, so clearing the state with null is allowed.
   */
  public abstract void setIsAttachment(@Nullable Boolean isAttachment);

  @Nullable
  public Boolean getIsAttachment() {
    return mIsAttachment;
  }

  public abstract void setIsMarket(@Nullable Boolean isMarket);

  @Nullable
  public Boolean getIsMarket() {
    return mIsMarket;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned root view to a container.
   */
  @NonNull
  public static FragmentShareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareProgressBinding>inflateInternal(inflater, R.layout.fragment_share_progress, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. This matches the four-argument form with a null root and attachToRoot
   * false.
   */
  @NonNull
  public static FragmentShareProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareProgressBinding>inflateInternal(inflater, R.layout.fragment_share_progress, null, false, component);
  }

  /**
   * Expects view to be the root of fragment_share_progress, and the result is cast to this binding
   * type.
   */
  public static FragmentShareProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareProgressBinding)bind(component, view, R.layout.fragment_share_progress);
  }
}
