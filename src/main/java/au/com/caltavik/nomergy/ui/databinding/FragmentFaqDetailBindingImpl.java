/*
 * Implements the FAQ-detail binding for a layout whose root is the RecyclerView itself.
 * mapBindings fills a single slot, so no id table or includes are needed. setVariable routes
 * BR.colorTheme to setColorTheme, which only stores the value. No view reads the theme, so
 * executeBindings just resets the dirty flags.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class FragmentFaqDetailBindingImpl extends FragmentFaqDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the only mapped view is the root at slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentFaqDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentFaqDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        // Clears the tag on the root RecyclerView once mapBindings has read it.
        this.listLeaderboard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until the next pass
                // zeroes it.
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
        // Only BR.colorTheme is recognised; for any other id nothing changes and false is
        // returned.
        if (BR.colorTheme == variableId) {
            setColorTheme((ThemeColorSet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable ThemeColorSet colorTheme) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mColorTheme = colorTheme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock so updates from other threads are not lost between
            // read and reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
