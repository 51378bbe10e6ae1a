/*
 * Declares the views and theme variable of the contact message layout and gives factories that
 * inflate or bind that layout. A concrete subclass must implement setColorTheme. Views are handed
 * in once through the constructor and never reassigned.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Abstract binding for the contact message layout. The concrete subclass fills its fields and
 * implements setColorTheme.
 */
public abstract class FragmentContactMsgBinding extends ViewDataBinding {
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonSend;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evEmail;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evFirstName;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evLastName;
    @NonNull
    public final au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evMessage;
    /**
     * Holds the theme for getColorTheme; only subclass code writes it.
     */
    @Bindable
    protected au.com.caltavik.nomergy.ui.models.ThemeColorSet mColorTheme;

    /**
     * The subclass passes each view from its mapped slot, and the base class keeps the binding
     * component, root and local field count.
     */
    protected FragmentContactMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, au.com.caltavik.nomergy.ui.views.widgets.CustomItem buttonSend, au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evEmail, au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evFirstName, au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evLastName, au.com.caltavik.nomergy.ui.views.widgets.CustomEditText evMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSend = buttonSend;
        this.evEmail = evEmail;
        this.evFirstName = evFirstName;
        this.evLastName = evLastName;
        this.evMessage = evMessage;
    }
    /**
     * Implementations decide whether setting the theme also schedules a rebind.
     */
    public abstract void setColorTheme(@Nullable au.com.caltavik.nomergy.ui.models.ThemeColorSet ColorTheme);
    @Nullable
    public au.com.caltavik.nomergy.ui.models.ThemeColorSet getColorTheme() {
        return mColorTheme;
    }
    @NonNull
    public static FragmentContactMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContactMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_contact_msg and casts the binding the library returns for that layout.
        return (FragmentContactMsgBinding) ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_contact_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContactMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and no attach, so the caller must add the root view to a container
        // itself.
        return (FragmentContactMsgBinding) ViewDataBinding.inflateInternal(inflater, au.com.caltavik.nomergy.ui.R.layout.fragment_contact_msg, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_contact_msg, using the default component.
     */
    public static FragmentContactMsgBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContactMsgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentContactMsgBinding) bind(bindingComponent, view, au.com.caltavik.nomergy.ui.R.layout.fragment_contact_msg);
    }
}
