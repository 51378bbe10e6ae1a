/*
 * Fills in the abstract workout binding. The static id-to-slot map drives mapBindings, which
 * collects the root LinearLayout and six views into a seven-slot array. The constructor passes
 * those slots to the superclass, tags the root and requests a first rebind. A single synchronized
 * dirty bit records pending work; invalidateAll sets it and executeBindings clears it without
 * touching any view.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMydnaWorkoutBindingImpl extends FragmentMydnaWorkoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so the six ids map to slots 1 through 6.
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.linearLayout_time_panel, 1);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.imagePreDay, 2);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.textViewCurrentDay, 3);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.imageNextDay, 4);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.textView_no_workouts, 5);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMydnaWorkoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers the root at slot 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMydnaWorkoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments follows the superclass constructor, not the slots. imageNextDay
        // was put at 4, so it reads bindings[4], and list at 6 becomes the RecyclerView. Editing
        // the map means editing these indices too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root, where a later bind
        // can look it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting all-ones value with the single flag 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset inside one lock so that a concurrent invalidateAll is
            // not lost. After the reset, no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
