/*
 * Binds the active-level onboarding fragment layout. The static table gives slots 1 to 6 to the
 * radio group, the four radio buttons and the next button. mapBindings then fills a seven-slot
 * array from the root view, and the constructor passes those views to the superclass. The layout
 * declares no variables, so a binding pass has nothing to write; the single dirty bit only records
 * that a rebind was requested.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMydnaOnboardingActiveLevelBindingImpl extends FragmentMydnaOnboardingActiveLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the array passed to mapBindings has 7 entries: the root plus
        // these six ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.radiogroup_active, 1);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.radioButton_1, 2);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.radioButton_2, 3);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.radioButton_3, 4);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.radioButton_4, 5);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.button_next, 6);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentMydnaOnboardingActiveLevelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMydnaOnboardingActiveLevelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: buttonNext comes from
        // slot 6 and radiogroupActive from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            );
        // Slot 0 holds the root NestedScrollView, and its tag is cleared once it has been mapped.
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind, so the first pass runs even without
        // variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is pending. Once executeBindings clears it, this
            // returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the layout has no variables to set.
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
        synchronized(this) {
            // No variables, so a pass only clears the flags.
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
