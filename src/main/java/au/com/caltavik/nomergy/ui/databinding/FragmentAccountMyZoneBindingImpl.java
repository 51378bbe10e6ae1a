/*
 * Binds the views of a scrolling account screen to typed fields and recolours its three buttons
 * and its top icon from a ThemeColorSet. The constructor maps the inflated view tree into a
 * 15-slot array, passes the slots up to the superclass fields, clears the tags on the bound views
 * and schedules a first bind. setColorTheme and invalidateAll set bits in a dirty mask under the
 * object lock and then request a rebind. executeBindings takes and clears that mask under the same
 * lock, and applies the theme when bit 0x1 or bit 0x4 is set. The ad value is stored but never
 * triggers a rebind.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class FragmentAccountMyZoneBindingImpl extends FragmentAccountMyZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array for views that have an id but no
        // bound expression; this fills slots 5 to 14, and slots 0 to 4 hold the root and the four
        // views that the binding writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_zone, 5);
        sViewsWithIds.put(R.id.linearLayout_set_device_id, 6);
        sViewsWithIds.put(R.id.select_gym, 7);
        sViewsWithIds.put(R.id.editView_device_id, 8);
        sViewsWithIds.put(R.id.textView_password, 9);
        sViewsWithIds.put(R.id.editView_device_password, 10);
        sViewsWithIds.put(R.id.textView_email, 11);
        sViewsWithIds.put(R.id.editView_user_email, 12);
        sViewsWithIds.put(R.id.linearLayout_showResult, 13);
        sViewsWithIds.put(R.id.textView_belt_id, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAccountMyZoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the highest slot index, 14, plus one; sIncludes is null because this
        // layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAccountMyZoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false; each cast relies on the slot order, so slot 4 is
        // buttonStartRegiresterDevice, slot 1 the top icon, slot 3 registerCheckDevice and slot 2
        // registerDevice.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[8]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[10]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[12]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView) bindings[7]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[14]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[11]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[9]
            );
        // Once the views are mapped, the layout tags that were used to find them are cleared.
        this.buttonStartRegiresterDevice.setTag(null);
        this.imageViewWorkoutsIcon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.registerCheckDevice.setTag(null);
        this.registerDevice.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setColorTheme is never called; in that case the adapters
        // receive a null theme.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it, which replaces the all-ones starting value
                // with the single full-invalidate bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means executeBindings has not yet consumed a change; this binding
            // has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.colorTheme == variableId) {
            setColorTheme((ThemeColorSet) variable);
        }
        else if (BR.ad == variableId) {
            setAd((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorTheme(@Nullable ThemeColorSet ColorTheme) {
        this.mColorTheme = ColorTheme;
        synchronized(this) {
            // Bit 0x1 marks the theme as changed; notifyPropertyChanged informs observers of the
            // bindable property and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    public void setAd(@Nullable Boolean Ad) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mAd = Ad;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside the lock, so a setter that runs during this
            // pass sets bits on the fresh mask and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColorSet colorTheme = mColorTheme;

        // 0x5 is 0x1 (theme changed) combined with 0x4 (full invalidate); for example, after
        // construction 0x4 & 0x5 = 0x4, so the adapters run even with a null theme.
        if ((dirtyFlags & 0x5L) != 0) {
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.buttonStartRegiresterDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonStartRegiresterDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setTopPanelDrawable(this.imageViewWorkoutsIcon, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.registerCheckDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.registerCheckDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.registerDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.registerDevice, colorTheme);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
