/*
 * Wraps the trainer scheduler layout and keeps its two radio buttons coloured from one
 * ThemeColorSet variable. setColorTheme stores the theme, sets dirty bit 0x1 and schedules a pass;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock.
 * If either bit is set, it passes the current theme to the background and text colour adapters for
 * both buttons. The radio group and the list are only exposed as fields and are never bound.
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
 * Maps the two tagged radio buttons (slots 1 and 2) and the id-only group and list (slots 3 and 4)
 * into the fields. It pushes the colour theme into both radio buttons.
 */
public class FragmentTrainerClientSchedulerBindingImpl extends FragmentTrainerClientSchedulerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 3 and 4; slots 0 to 2 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup_class_session, 3);
        sViewsWithIds.put(R.id.recycler_scheduler, 4);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentTrainerClientSchedulerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total slot count, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTrainerClientSchedulerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters take the two tagged buttons, then the group, then the list, so the
        // slot indices run 1 to 4 in order.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by tag have their tags cleared; the id-only group and list are left as
        // they are.
        this.radioButtonBookClass.setTag(null);
        this.radioButtonBookSession.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2, so the first pass colours the buttons even
        // before any theme is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 alone still matches the 0x3 mask, so the
                // theme is applied anyway.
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
        // Any other id returns false, so the caller learns the variable is not part of this
        // layout; a value of the wrong type fails the cast.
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
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that colorTheme changed, then schedules a pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four adapter calls use the same theme, which may be null.
        ThemeColorSet colorTheme = mColorTheme;
        // 0x3 is theme (0x1) plus invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                    // Example: after a pass the flags are 0; setColorTheme makes them 0x1, and 0x1
                    // & 0x3 is 0x1, so both buttons are recoloured.
                    BindingAdapters.setRadioButtonBackgroundColors(this.radioButtonBookClass, colorTheme);
                    BindingAdapters.setRadioButtonTextColor(this.radioButtonBookClass, colorTheme);
                    BindingAdapters.setRadioButtonBackgroundColors(this.radioButtonBookSession, colorTheme);
                    BindingAdapters.setRadioButtonTextColor(this.radioButtonBookSession, colorTheme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
