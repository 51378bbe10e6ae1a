/*
 * Implements the leaderboard-list binding, where the layout root is the RecyclerView and is the
 * only mapped view. Both static tables are therefore null, and mapBindings returns a one-element
 * array. BR.colorTheme is the single variable setVariable accepts, and its setter only records the
 * value. executeBindings resets the dirty flags without touching any view.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class FragmentLeaderboardListBindingImpl extends FragmentLeaderboardListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing beyond the root at slot 0 is mapped, so neither tables nor includes are needed.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentLeaderboardListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderboardListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        // Clears the root view's tag after mapBindings has used it.
        this.listLeaderboard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag value makes hasPendingBindings true until a pass clears it.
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
        // Only this id is handled; every other id returns false and leaves the binding unchanged.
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
        // Records the theme only; it neither sets a dirty bit nor calls requestRebind.
        this.mColorTheme = colorTheme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset inside the lock so a flag set by another thread is not overwritten
            // unseen.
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
