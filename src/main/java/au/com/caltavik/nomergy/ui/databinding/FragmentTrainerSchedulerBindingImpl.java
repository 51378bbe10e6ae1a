/*
 * Concrete binding for fragment_trainer_scheduler that finds the layout's views and pushes the
 * colour theme into them. The constructor maps the hierarchy into a 13-slot array and passes the
 * public views to the superclass. It keeps the root scroll view and an inner frame privately, then
 * calls invalidateAll so the first pass applies everything. Setters and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and, when the theme or invalidate bit is set, calls the BindingAdapters helpers on the frames,
 * icon and radio buttons.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.BindingAdapters;

public class FragmentTrainerSchedulerBindingImpl extends FragmentTrainerSchedulerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with plain ids get slots 6 to 12. Slots 1 to 5 are absent from this table and are
        // found through their layout tags, while slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout_top_panel_container, 6);
        sViewsWithIds.put(R.id.radioGroup_class_session, 7);
        sViewsWithIds.put(R.id.divider_1, 8);
        sViewsWithIds.put(R.id.button_select_trainer, 9);
        sViewsWithIds.put(R.id.divider_2, 10);
        sViewsWithIds.put(R.id.recycler_scheduler, 11);
        sViewsWithIds.put(R.id.button_view_scheduler, 12);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView rootScrollView;
    /**
     * Inner frame in slot 5. It receives button colours but has no public field, so within this
     * class only executeBindings touches it.
     */
    @NonNull
    private final android.widget.FrameLayout containerFrame;

    public FragmentTrainerSchedulerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one slot per index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTrainerSchedulerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor. Swapping two lines would store a
        // view in the wrong field or fail its cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[4]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            );
        // The tags were only needed to locate these views during mapping, so they are cleared
        // here.
        this.frameLayoutButtonSelect.setTag(null);
        this.imageViewWorkoutsIcon.setTag(null);
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[5];
        this.containerFrame.setTag(null);
        this.radioButtonBookClass.setTag(null);
        this.radioButtonBookSession.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first full pass, so the theme adapters run even if setColorTheme is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate-all. It replaces the all-ones starting value, and
                // because executeBindings tests 0x3 it triggers the same work as a theme change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind was requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // colorTheme is the one id handled here. Any other id changes nothing and returns false.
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
        // The field is stored before the flag is raised, so the pass that sees bit 0x1 reads the
        // new theme.
        this.mColorTheme = colorTheme;
        synchronized(this) {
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
            // Copying and zeroing under the lock means that a setter running during this pass sets
            // fresh bits, and those bits survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
          ThemeColorSet step = mColorTheme;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
        // theme (possibly null) is applied. After setColorTheme the flags hold 0x1, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
                    // Both frames, the icon and both radio buttons receive the same theme, each
                    // through the adapter for its kind of view.
                    BindingAdapters.setGeneralButtonColors(this.frameLayoutButtonSelect, step);


                    BindingAdapters.setRightArrowDrawable(this.imageViewWorkoutsIcon, step);







                    BindingAdapters.setGeneralButtonColors(this.containerFrame, step);



                    BindingAdapters.setRadioButtonBackgroundColors(this.radioButtonBookClass, step);
                    BindingAdapters.setRadioButtonTextColor(this.radioButtonBookClass, step);


                    BindingAdapters.setRadioButtonBackgroundColors(this.radioButtonBookSession, step);
                    BindingAdapters.setRadioButtonTextColor(this.radioButtonBookSession, step);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
