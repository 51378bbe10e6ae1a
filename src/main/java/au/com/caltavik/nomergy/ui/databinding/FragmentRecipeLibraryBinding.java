/*
 * Exposes the views of the recipe library layout as typed final fields and offers static factories
 * that create a binding either by inflating fragment_recipe_library or by wrapping a view that is
 * already inflated. Each factory without a component argument passes DataBindingUtil's default
 * component on to the deprecated overload that takes one. That overload calls into
 * ViewDataBinding, which builds the concrete subclass that fills in these fields.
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

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public abstract class FragmentRecipeLibraryBinding extends ViewDataBinding {
  @NonNull
  public final CustomItem buttonStartSearch;

  @NonNull
  public final CustomEditText editSearchKeyWords;

  @NonNull
  public final CustomTextView obwgTextHint;

  @NonNull
  public final CustomTextView obwgTextHintMin;

  @NonNull
  public final RecyclerView recyclerDietary;

  @NonNull
  public final CustomSpinnerView spinnerViewChooseMealType;

  @NonNull
  public final CustomSpinnerView spinnerViewDietaryRequirement;

  @NonNull
  public final CustomSpinnerView spinnerViewMaxCalories;

  @NonNull
  public final CustomSpinnerView spinnerViewMinCalories;

  /**
   * Receives views already located in the inflated hierarchy and keeps them for the binding's
   * lifetime. _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of
   * observable local fields from it.
   */
  protected FragmentRecipeLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomItem buttonStartSearch, CustomEditText editSearchKeyWords,
      CustomTextView obwgTextHint, CustomTextView obwgTextHintMin, RecyclerView recyclerDietary,
      CustomSpinnerView spinnerViewChooseMealType, CustomSpinnerView spinnerViewDietaryRequirement,
      CustomSpinnerView spinnerViewMaxCalories, CustomSpinnerView spinnerViewMinCalories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStartSearch = buttonStartSearch;
    this.editSearchKeyWords = editSearchKeyWords;
    this.obwgTextHint = obwgTextHint;
    this.obwgTextHintMin = obwgTextHintMin;
    this.recyclerDietary = recyclerDietary;
    this.spinnerViewChooseMealType = spinnerViewChooseMealType;
    this.spinnerViewDietaryRequirement = spinnerViewDietaryRequirement;
    this.spinnerViewMaxCalories = spinnerViewMaxCalories;
    this.spinnerViewMinCalories = spinnerViewMinCalories;
  }

  /**
   * Inflates under root. With attachToRoot false, root only supplies layout parameters, and the
   * returned binding's root view is not added to it.
   */
  @NonNull
  public static FragmentRecipeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here fixes which layout this binding type accepts. Every inflate and bind
    // overload in this class ends up using the same id.
    return ViewDataBinding.<FragmentRecipeLibraryBinding>inflateInternal(inflater, R.layout.fragment_recipe_library, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root with attachToRoot false, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentRecipeLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecipeLibraryBinding>inflateInternal(inflater, R.layout.fragment_recipe_library, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of fragment_recipe_library, and the result is
   * cast to this binding type.
   */
  public static FragmentRecipeLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecipeLibraryBinding)bind(component, view, R.layout.fragment_recipe_library);
  }
}
