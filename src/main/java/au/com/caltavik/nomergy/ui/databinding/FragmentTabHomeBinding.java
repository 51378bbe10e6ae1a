/*
 * Holds the home-tab screen built from the fragment_tab_home layout: final references to its
 * cards, icons, backgrounds, text views and list, plus three bindable variables (a colour theme, a
 * radio string and a nutrition flag). Callers get an instance from inflate, which inflates
 * R.layout.fragment_tab_home through ViewDataBinding.inflateInternal, or from bind when the view
 * tree already exists. The getters read protected fields that only the subclass's setters write.
 * Whether a new value reaches the views therefore depends on that subclass.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final CustomItem buttonGeneticResults;

  @NonNull
  public final CardView cardViewOption1;

  @NonNull
  public final CardView cardViewOption2;

  @NonNull
  public final CardView cardViewOption3;

  @NonNull
  public final CardView cardViewOption4;

  @NonNull
  public final CardView cardViewOption5;

  @NonNull
  public final ConstraintLayout constrainLayoutCard5;

  @NonNull
  public final FrameLayout framLayoutCard5;

  @NonNull
  public final FrameLayout frameLayoutLock;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageViewBackground1;

  @NonNull
  public final ImageView imageViewBackground2;

  @NonNull
  public final ImageView imageViewBackground3;

  @NonNull
  public final ImageView imageViewBackground4;

  @NonNull
  public final ImageView imageViewBackground5;

  @NonNull
  public final TintableImageView imageViewIcon1;

  @NonNull
  public final TintableImageView imageViewIcon2;

  @NonNull
  public final TintableImageView imageViewIcon3;

  @NonNull
  public final TintableImageView imageViewIcon4;

  @NonNull
  public final TintableImageView imageViewIcon5;

  @NonNull
  public final LinearLayout linearLayoutTopPanel;

  @NonNull
  public final RecyclerView recyclerViewTabHome;

  @NonNull
  public final TextView textCustomerDate;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewDescription3;

  @NonNull
  public final TextView textViewDescription4;

  @NonNull
  public final TextView textViewDescription5;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final TextView textViewTitle3;

  @NonNull
  public final TextView textViewTitle4;

  @NonNull
  public final TextView textViewTitle5;

  @Bindable
  protected ThemeColorSet mColorTheme;

  @Bindable
  protected String mRadio;

  /**
   * The field is primitive, so it reads false until a value is set. The two reference fields above
   * start as null.
   */
  @Bindable
  protected boolean mIsNutrition;

  /**
   * Arguments are assigned to fields purely by position, so a subclass must pass the views in
   * exactly this order. _localFieldCount tells ViewDataBinding how many observable local fields to
   * track.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomItem buttonGeneticResults, CardView cardViewOption1, CardView cardViewOption2,
      CardView cardViewOption3, CardView cardViewOption4, CardView cardViewOption5,
      ConstraintLayout constrainLayoutCard5, FrameLayout framLayoutCard5,
      FrameLayout frameLayoutLock, ImageView imageLock, ImageView imageViewBackground1,
      ImageView imageViewBackground2, ImageView imageViewBackground3,
      ImageView imageViewBackground4, ImageView imageViewBackground5,
      TintableImageView imageViewIcon1, TintableImageView imageViewIcon2,
      TintableImageView imageViewIcon3, TintableImageView imageViewIcon4,
      TintableImageView imageViewIcon5, LinearLayout linearLayoutTopPanel,
      RecyclerView recyclerViewTabHome, TextView textCustomerDate, TextView textDate,
      TextView textViewDescription1, TextView textViewDescription2, TextView textViewDescription3,
      TextView textViewDescription4, TextView textViewDescription5, TextView textViewTitle1,
      TextView textViewTitle2, TextView textViewTitle3, TextView textViewTitle4,
      TextView textViewTitle5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGeneticResults = buttonGeneticResults;
    this.cardViewOption1 = cardViewOption1;
    this.cardViewOption2 = cardViewOption2;
    this.cardViewOption3 = cardViewOption3;
    this.cardViewOption4 = cardViewOption4;
    this.cardViewOption5 = cardViewOption5;
    this.constrainLayoutCard5 = constrainLayoutCard5;
    this.framLayoutCard5 = framLayoutCard5;
    this.frameLayoutLock = frameLayoutLock;
    this.imageLock = imageLock;
    this.imageViewBackground1 = imageViewBackground1;
    this.imageViewBackground2 = imageViewBackground2;
    this.imageViewBackground3 = imageViewBackground3;
    this.imageViewBackground4 = imageViewBackground4;
    this.imageViewBackground5 = imageViewBackground5;
    this.imageViewIcon1 = imageViewIcon1;
    this.imageViewIcon2 = imageViewIcon2;
    this.imageViewIcon3 = imageViewIcon3;
    this.imageViewIcon4 = imageViewIcon4;
    this.imageViewIcon5 = imageViewIcon5;
    this.linearLayoutTopPanel = linearLayoutTopPanel;
    this.recyclerViewTabHome = recyclerViewTabHome;
    this.textCustomerDate = textCustomerDate;
    this.textDate = textDate;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewDescription3 = textViewDescription3;
    this.textViewDescription4 = textViewDescription4;
    this.textViewDescription5 = textViewDescription5;
    this.textViewTitle1 = textViewTitle1;
    this.textViewTitle2 = textViewTitle2;
    this.textViewTitle3 = textViewTitle3;
    this.textViewTitle4 = textViewTitle4;
    this.textViewTitle5 = textViewTitle5;
  }

  /**
   * Returns the theme last stored by setColorTheme, or null before any call.
   */
  @Nullable
  public ThemeColorSet getColorTheme() {
    return mColorTheme;
  }

  /**
   * The subclass stores the theme, marks it dirty and schedules a rebind, which recolours several
   * container backgrounds.
   */
  public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

  @Nullable
  public String getRadio() {
    return mRadio;
  }

  public abstract void setRadio(@Nullable String radio);

  /**
   * Returns false until setIsNutrition has been called with true.
   */
  public boolean getIsNutrition() {
    return mIsNutrition;
  }

  public abstract void setIsNutrition(boolean isNutrition);

  /**
   * Uses the component last registered with DataBindingUtil.setDefaultComponent, which may be null
   * when none was set.
   */
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_tab_home under root. With attachToRoot true the new hierarchy is added to
   * root; otherwise root only supplies layout parameters, as with LayoutInflater.
   */
  @Deprecated
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned root view is detached and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_tab_home instead of inflating a new one.
   */
  public static FragmentTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a fragment_tab_home hierarchy, because
   * ViewDataBinding.bind picks the binding class by that layout id.
   */
  @Deprecated
  public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
  }
}
