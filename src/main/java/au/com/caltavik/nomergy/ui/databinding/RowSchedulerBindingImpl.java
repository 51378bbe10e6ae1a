/*
 * Concrete binding for row_scheduler that finds its views by slot index, records pending work in a
 * two-bit dirty mask, and on rebind applies the colour theme to the workouts icon only. The public
 * constructor has mapBindings fill a nine-slot array, hands the slots to the parent, resets tags
 * and calls invalidateAll. setColorTheme, directly or through setVariable, sets bit 0x1, while
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under the lock and calls
 * BindingAdapters.setRightArrowDrawable when either bit is set.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.BindingAdapters;

public class RowSchedulerBindingImpl extends RowSchedulerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 8; slots 0 and 1 are not listed, and the constructor reads them
     * as the root LinearLayout and the icon.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView_header_day, 2);
        sViewsWithIds.put(R.id.textView_header_month, 3);
        sViewsWithIds.put(R.id.textView_header_class, 4);
        sViewsWithIds.put(R.id.textView_header_day_inweek, 5);
        sViewsWithIds.put(R.id.divider_1, 6);
        sViewsWithIds.put(R.id.recycler_day_class, 7);
        sViewsWithIds.put(R.id.textView_no_class, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public RowSchedulerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine matches the highest slot index, 8, plus one; a smaller count would leave later
        // views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowSchedulerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // just returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.imageViewWorkoutsIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Forces a first pass even when no theme is ever set, so the adapter runs once with a null
        // theme.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 lies inside the 0x3 test, so the whole row
                // rebinds either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll the field is all ones, so this reports true;
            // it turns false only after executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable au.com.caltavik.nomergy.ui.models.ThemeColorSet ColorTheme) {
        this.mColorTheme = ColorTheme;
        synchronized(this) {
            // ORs so a pending invalidateAll bit is not lost.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing under the lock means a setter running meanwhile sets a fresh
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        au.com.caltavik.nomergy.ui.models.ThemeColorSet ColorTheme = mColorTheme;

        // Example: after only setColorTheme, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so the icon is
        // rebound; with 0 nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setRightArrowDrawable(this.imageViewWorkoutsIcon, ColorTheme);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
