/*
 * Exposes the views of the fragment_account_my_zone layout as typed fields. These cover the device
 * id, device password and email inputs, a gym selector, the result and device-id sections, and the
 * device registration buttons. It also declares two bindable variables, a colour theme and an ad
 * flag. Static factories inflate the layout or bind an existing root, and they forward to the
 * default data-binding component when none is given. Variables are set through abstract setters
 * that a concrete subclass implements, while the getters only read the protected fields.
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

public abstract class FragmentAccountMyZoneBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is declared non-null.
     */
    @NonNull
    public final Button buttonStartRegiresterDevice;
    @NonNull
    public final CustomEditText editViewDeviceId;
    @NonNull
    public final CustomEditText editViewDevicePassword;
    @NonNull
    public final CustomEditText editViewUserEmail;
    @NonNull
    public final TintableImageView imageViewWorkoutsIcon;
    @NonNull
    public final ImageView imageZone;
    @NonNull
    public final LinearLayout linearLayoutSetDeviceId;
    @NonNull
    public final LinearLayout linearLayoutShowResult;
    @NonNull
    public final Button registerCheckDevice;
    @NonNull
    public final Button registerDevice;
    @NonNull
    public final CustomSpinnerView selectGym;
    @NonNull
    public final CustomTextView textViewBeltId;
    @NonNull
    public final CustomTextView textViewEmail;
    @NonNull
    public final CustomTextView textViewPassword;
    /**
     * Bindable marks the variables the layout reads, and their BR ids are colorTheme and ad; both
     * stay null until a setter runs, so the getters can return null.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;
    @Bindable
    protected Boolean mAd;

    /**
     * A subclass must pass the view arguments in exactly this order, because each one is stored
     * directly into the field of the same position.
     */
    protected FragmentAccountMyZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonStartRegiresterDevice, CustomEditText editViewDeviceId,
            CustomEditText editViewDevicePassword, CustomEditText editViewUserEmail,
            TintableImageView imageViewWorkoutsIcon, ImageView imageZone,
            LinearLayout linearLayoutSetDeviceId, LinearLayout linearLayoutShowResult,
            Button registerCheckDevice, Button registerDevice, CustomSpinnerView selectGym,
            CustomTextView textViewBeltId, CustomTextView textViewEmail,
            CustomTextView textViewPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonStartRegiresterDevice = buttonStartRegiresterDevice;
        this.editViewDeviceId = editViewDeviceId;
        this.editViewDevicePassword = editViewDevicePassword;
        this.editViewUserEmail = editViewUserEmail;
        this.imageViewWorkoutsIcon = imageViewWorkoutsIcon;
        this.imageZone = imageZone;
        this.linearLayoutSetDeviceId = linearLayoutSetDeviceId;
        this.linearLayoutShowResult = linearLayoutShowResult;
        this.registerCheckDevice = registerCheckDevice;
        this.registerDevice = registerDevice;
        this.selectGym = selectGym;
        this.textViewBeltId = textViewBeltId;
        this.textViewEmail = textViewEmail;
        this.textViewPassword = textViewPassword;
    }

    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }

    /**
     * The Boolean is boxed, so null means unset rather than false.
     */
    @Nullable
    public Boolean getAd() {
        return mAd;
    }

    @NonNull
    public static FragmentAccountMyZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; the deprecated overload accepts an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountMyZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountMyZoneBinding>inflateInternal(inflater, R.layout.fragment_account_my_zone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountMyZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountMyZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentAccountMyZoneBinding>inflateInternal(inflater, R.layout.fragment_account_my_zone, null, false, component);
    }

    public static FragmentAccountMyZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountMyZoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_account_my_zone layout, since that layout id is
        // what the library matches.
        return (FragmentAccountMyZoneBinding)bind(component, view, R.layout.fragment_account_my_zone);
    }

    /**
     * Left abstract so that the concrete binding decides how a new theme is stored and applied;
     * getColorTheme reads mColorTheme.
     */
    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);

    /**
     * A null argument is allowed and stays distinct from false for getAd.
     */
    public abstract void setAd(@Nullable Boolean ad);

}
