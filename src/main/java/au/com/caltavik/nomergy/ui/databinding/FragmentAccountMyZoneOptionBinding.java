/*
 * Abstract binding for the fragment_account_my_zone_option layout: it holds non-null references to
 * five of its views and two bindable variables, and offers static ways to obtain an instance. The
 * inflate overloads that take no component use the default DataBindingComponent and hand the work
 * to ViewDataBinding.inflateInternal with this layout's id, while bind wraps a view that was
 * already inflated. Subclasses supply the setters and decide which variables cause a rebind.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

/**
 * A subclass constructor hands in the views after mapping them, so each view field is fixed for
 * the lifetime of the binding.
 */
public abstract class FragmentAccountMyZoneOptionBinding extends ViewDataBinding {
	// Nullable variables
	@Bindable
	protected ThemeColorSet mColorTheme;
	/**
	 * Holds null until it is set; the subclass shown stores it but does not bind it to any view.
	 */
	@Bindable
	protected Boolean mAd;

	@NonNull
	public final FrameLayout fragmentContainer;
	@NonNull
	public final ImageView imageZone;
	@NonNull
	public final LinearLayout linearLayoutSetDeviceId;
	@NonNull
	public final Button registerCheckDevice;
	@NonNull
	public final Button registerDevice;

	/**
	 * Returns the last value passed to setColorTheme, or null before any call.
	 */
	public ThemeColorSet getColorTheme() {
		return this.mColorTheme;
	}

	public  Boolean getAd() {
		return this.mAd;
	}

	/**
	 * localFieldCount is passed to ViewDataBinding to size its tracking of observable fields; the
	 * view arguments must come in the same order as the fields they fill.
	 */
	protected FragmentAccountMyZoneOptionBinding(Object bindingComponent, View root, int localFieldCount
		, FrameLayout fragmentContainer
		, ImageView imageZone
		, LinearLayout linearLayoutSetDeviceId
		, Button registerCheckDevice
		, Button registerDevice
		) {
		super(bindingComponent, root, localFieldCount);
		this.fragmentContainer = fragmentContainer;
		this.imageZone = imageZone;
		this.linearLayoutSetDeviceId = linearLayoutSetDeviceId;
		this.registerCheckDevice = registerCheckDevice;
		this.registerDevice = registerDevice;
	}

	public abstract void setColorTheme(@Nullable ThemeColorSet ColorTheme);
	public abstract void setAd(@Nullable Boolean Ad);

	@NonNull
	public static FragmentAccountMyZoneOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the app-wide default component, which is null unless one has been set.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This method receives DataBindingComponent instance as type Object instead of 
	 * type DataBindingComponent.
	 * @Deprecated Use {@link inflate(LayoutInflater, ViewGroup, boolean)} instead.
	 */
	@Deprecated
	@NonNull
	public static FragmentAccountMyZoneOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// attachToRoot follows LayoutInflater: when it is true the new view is added to root; the
		// cast assumes that this layout id resolves to this binding type.
		return (FragmentAccountMyZoneOptionBinding)ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone_option, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FragmentAccountMyZoneOptionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This method receives DataBindingComponent instance as type Object instead of 
	 * type DataBindingComponent.
	 * @Deprecated Use {@link inflate(LayoutInflater)} instead.
	 */
	@Deprecated
	@NonNull
	public static FragmentAccountMyZoneOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// A null parent and false mean the view is created detached, so the caller must add it to
		// a hierarchy.
		return (FragmentAccountMyZoneOptionBinding)ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone_option, null, false, bindingComponent);
	}
	public static FragmentAccountMyZoneOptionBinding bind(@NonNull  View view) {
		// The default component is used here just as in the inflate overloads.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This method receives DataBindingComponent instance as type Object instead of 
	 * type DataBindingComponent.
	 * @Deprecated to {@link bind(View)} instead.
	 */
	@Deprecated
	public static FragmentAccountMyZoneOptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The cast holds only when the view was inflated from fragment_account_my_zone_option.
		return (FragmentAccountMyZoneOptionBinding)bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone_option);
	}
}
