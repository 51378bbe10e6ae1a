/*
 * Concrete binding for the option layout: it maps a six-slot view array onto the base fields and
 * recolours the two register buttons from the theme. It uses the same dirty-mask protocol as the
 * other account bindings. Setters and invalidateAll set bits under the object lock and request a
 * rebind, and executeBindings consumes the mask under the lock and applies the theme when bit 0x1
 * or 0x4 is set. The ad value is only stored.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class FragmentAccountMyZoneOptionBindingImpl extends FragmentAccountMyZoneOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fills slots 3 to 5 with the views that are only looked up by id; slot 0 is the root, and
        // slots 1 and 2 are the two buttons that get recoloured.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_zone, 3);
        sViewsWithIds.put(R.id.linearLayout_set_device_id, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAccountMyZoneOptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the highest slot index, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAccountMyZoneOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: slot 2 becomes
        // registerCheckDevice and slot 1 becomes registerDevice, so a swap here would recolour the
        // wrong button and still compile.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.registerCheckDevice.setTag(null);
        this.registerDevice.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which runs with a null theme unless setColorTheme is called
        // before it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the full-invalidate bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type fails at the cast.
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
            // Bit 0x1 marks the theme as changed before the observers are notified and a rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    public void setAd(@Nullable Boolean Ad) {
        // No dirty bit is set, so changing this value never refreshes the views.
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
            // Taking and clearing the mask under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColorSet colorTheme = mColorTheme;

        // For example, a setColorTheme call after the first bind leaves the mask at 0x1, and 0x1 &
        // 0x5 = 0x1, so only the two buttons are recoloured; imageZone and the fragment container
        // are never touched.
        if ((dirtyFlags & 0x5L) != 0) {
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.registerCheckDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.registerCheckDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.registerDevice, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.registerDevice, colorTheme);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
