/*
 * Concrete binding for the help entry row layout. The constructor fills a four-slot array from the
 * layout, gives the divider, detail and title views to the parent, clears their tags and
 * invalidates everything. setColorTheme records the theme, sets bit 0x1 and schedules a rebind;
 * invalidateAll overwrites the flags with 0x2. executeBindings swaps the flags to zero under the
 * object lock and, when either bit was set, applies the current theme to the root and both text
 * views through BindingAdapters.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.BindingAdapters;

/**
 * Binds the help entry row: colorTheme sets the row background and both text colours.
 */
public class ItemFaqDetailBindingImpl extends ItemFaqDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider has no binding and is found by id in slot 3; slots 0 to 2 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFaqDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 root, 1 title, 2 detail, 3 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFaqDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor: slot 3 is the divider, slot 2 the
        // detail text and slot 1 the title.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The divider is left untouched because it was located by id.
        this.mboundView0.setTag(null);
        this.tvDetail.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs the first pass even without a theme; the adapters are then called with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is harmless because 0x2 also satisfies the 0x3
                // check in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Unknown ids return false so callers can tell the variable was not taken. A wrong value
        // type fails at the cast.
        if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable ThemeColorSet colorTheme) {
        this.mColorTheme = colorTheme;
        synchronized(this) {
            // OR rather than assignment, so an invalidate-all already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of colorTheme are told before the rebind is requested.
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A theme set while this pass runs raises a new bit after the reset and triggers a
            // further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three views get the same theme in this pass.
        ThemeColorSet colorTheme = mColorTheme;
        // 0x3 is theme (0x1) plus invalidate-all (0x2). The divider colour is set by the adapter,
        // not here.
        if ((dirtyFlags & 0x3L) != 0) {

                    BindingAdapters.setListRowBackgroundColors(this.mboundView0, colorTheme);
                    BindingAdapters.setListRowTextBackgroundColors(this.tvDetail, colorTheme);
                    BindingAdapters.setListRowTextBackgroundColors(this.tvTitle, colorTheme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
