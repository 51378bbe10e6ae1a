/*
 * Concrete binding for the recipe library layout. It locates the nine id-bearing views plus the
 * NestedScrollView root in one mapBindings pass and hands them to the abstract parent's
 * constructor. The class holds no variables and binds no values. Its dirty-flag cycle therefore
 * only raises and clears a single bit, and executeBindings changes no view.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.R;

public class FragmentRecipeLibraryBindingImpl extends FragmentRecipeLibraryBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so the array is sized 10: nine ids plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinnerView_choose_meal_type, 1);
        sViewsWithIds.put(R.id.spinnerView_dietary_requirement, 2);
        sViewsWithIds.put(R.id.recycler_dietary, 3);
        sViewsWithIds.put(R.id.spinnerView_min_calories, 4);
        sViewsWithIds.put(R.id.obwg_text_hint_min, 5);
        sViewsWithIds.put(R.id.spinnerView_max_calories, 6);
        sViewsWithIds.put(R.id.obwg_text_hint, 7);
        sViewsWithIds.put(R.id.edit_search_key_words, 8);
        sViewsWithIds.put(R.id.button_start_search, 9);
    }
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentRecipeLibraryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecipeLibraryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Accordingly, onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomItem) bindings[9]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[8]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[7]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView) bindings[1]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView) bindings[2]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView) bindings[6]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView) bindings[4]
            );
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's tag after mapBindings has found it. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0 is the only bit this class uses, and
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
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
        // No variables exist here: the id and value are ignored, and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only takes and resets the flags under the lock. After this, hasPendingBindings returns
        // false, and no view is touched.
        synchronized(this) {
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
