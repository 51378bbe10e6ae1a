/*
 * Implements the FAQ-list binding, where the RecyclerView is the layout root and fills the one
 * binding slot. No include or id tables exist, since nothing besides the root is mapped. The theme
 * variable is accepted through setVariable and kept in a field. A binding pass reads and clears
 * the dirty flags and updates no views.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class FragmentFaqListBindingImpl extends FragmentFaqListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tables suffice because mapBindings only needs the root at slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentFaqListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentFaqListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        // Resets the root view's tag once mapping is done.
        this.listLeaderboard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single invalidation bit; any nonzero value keeps hasPendingBindings true
                // until executeBindings runs.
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
        // Matches only BR.colorTheme; other ids make the method return false without touching
        // state.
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
        // Stores the theme without marking anything dirty or scheduling a rebind.
        this.mColorTheme = colorTheme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and zeroed under the lock so a concurrent invalidation is not dropped.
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
