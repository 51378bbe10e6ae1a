/*
 * Wraps the goal step's layout, with its title and notes, two radio groups, five radio buttons and
 * the next button. The constructor casts the fourteen id slots into the base fields and records
 * this binding on the root view. It then calls invalidateAll to schedule a pass. As there are no
 * variables or observed fields, every later pass only clears the dirty flags.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.R;

/**
 * Finds every view of the goal step by id; there is nothing to bind.
 */
public class FragmentMydnaOnboardingJourneyBindingImpl extends FragmentMydnaOnboardingJourneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_note_description, 2);
        sViewsWithIds.put(R.id.tv_nutrition_goal, 3);
        sViewsWithIds.put(R.id.tv_nutrition_goal_des, 4);
        sViewsWithIds.put(R.id.radiogroup_nutrition, 5);
        sViewsWithIds.put(R.id.radioButton_1_1, 6);
        sViewsWithIds.put(R.id.radioButton_1_2, 7);
        sViewsWithIds.put(R.id.tv_fitness_goal, 8);
        sViewsWithIds.put(R.id.tv_fitness_goal_des, 9);
        sViewsWithIds.put(R.id.radiogroup_fitness, 10);
        sViewsWithIds.put(R.id.radioButton_2_1, 11);
        sViewsWithIds.put(R.id.radioButton_2_2, 12);
        sViewsWithIds.put(R.id.radioButton_2_3, 13);
        sViewsWithIds.put(R.id.button_next, 14);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentMydnaOnboardingJourneyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 and the fourteen ids mapped above at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slots filled by mapBindings. Slots 10 and 5 are both RadioGroup, and slots 1 to
     * 4, 8 and 9 are all TextView, so the casts would still pass if two indices were swapped; each
     * index must match its base parameter exactly.
     */
    private FragmentMydnaOnboardingJourneyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a pass, so hasPendingBindings stays true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag.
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
        // Every id is reported as set, though no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the constructor), so no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set by another thread after this point
        // stays for the next pass.
        synchronized(this) {
            // The layout declares no variables, so a pass only clears the pending flags.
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
