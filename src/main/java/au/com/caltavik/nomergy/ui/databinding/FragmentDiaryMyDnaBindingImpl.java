/*
 * Binds the diary layout's views into the parent binding. A static table assigns 26 view ids to
 * slots 3–28 and declares one included date-bar layout at slot 2, inside the container at slot 1.
 * mapBindings fills a 29-slot array from the root view, and the private constructor passes those
 * slots, cast to their widget types, to the superclass. No bound values are applied to this
 * layout's own views, so the bind cycle only clears its dirty flag. Invalidation, pending checks,
 * lifecycle owner and execution are all forwarded to the included date-bar binding.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.R;

public class FragmentDiaryMyDnaBindingImpl extends FragmentDiaryMyDnaBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 29 slots are the root at 0, the container at 1, the include at 2 and 26 id'd views
        // at 3–28. The same count must be passed to mapBindings in the public constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(29);
        // The include lives under the view at slot 1; its binding is stored at slot 2 and inflates
        // R.layout.item_date_bar.
        sIncludes.setIncludes(1,
                new String[] {"item_date_bar"},
                new int[] {2},
                new int[] {R.layout.item_date_bar});
        // Each put gives the array slot where mapBindings stores that view, and the constructor
        // reads back the same slots. Changing a number on only one side would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_your_recipes, 3);
        sViewsWithIds.put(R.id.diary_panel_space, 4);
        sViewsWithIds.put(R.id.obav_container, 5);
        sViewsWithIds.put(R.id.diary_avatar, 6);
        sViewsWithIds.put(R.id.diary_salute, 7);
        sViewsWithIds.put(R.id.diary_text_goalweight, 8);
        sViewsWithIds.put(R.id.diary_text_fitness, 9);
        sViewsWithIds.put(R.id.button_refresh_page, 10);
        sViewsWithIds.put(R.id.diary_recycler, 11);
        sViewsWithIds.put(R.id.start_myzone, 12);
        sViewsWithIds.put(R.id.fragment_start_my_zone, 13);
        sViewsWithIds.put(R.id.button_open_myzone, 14);
        sViewsWithIds.put(R.id.diary_before, 15);
        sViewsWithIds.put(R.id.diary_beforeinfo, 16);
        sViewsWithIds.put(R.id.diary_addphoto, 17);
        sViewsWithIds.put(R.id.diary_addphoto_img, 18);
        sViewsWithIds.put(R.id.diary_deletephoto, 19);
        sViewsWithIds.put(R.id.diary_deletephoto_img, 20);
        sViewsWithIds.put(R.id.diary_playphoto, 21);
        sViewsWithIds.put(R.id.diary_playphoto_img, 22);
        sViewsWithIds.put(R.id.diary_playphoto_txt, 23);
        sViewsWithIds.put(R.id.diary_export, 24);
        sViewsWithIds.put(R.id.diary_export_img, 25);
        sViewsWithIds.put(R.id.diary_seekbar, 26);
        sViewsWithIds.put(R.id.button_share_progress, 27);
        sViewsWithIds.put(R.id.button_share_progress1, 28);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final au.com.caltavik.nomergy.ui.databinding.ItemDateBarBinding mboundView11;

    public FragmentDiaryMyDnaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor so mapBindings runs once and its array feeds both
        // super and the field assignments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentDiaryMyDnaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches onFieldChange
        // always returning false. Arguments follow the superclass parameter order, not slot order;
        // for example, bindings[14] comes first.
        super(bindingComponent, root, 0
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomItem) bindings[14]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomItem) bindings[10]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomItem) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[7]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBar) bindings[26]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[9]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageButton) bindings[12]
            );
        // The root and container have no public field; they are kept so their tags can be reset to
        // null once mapBindings has located them.
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (au.com.caltavik.nomergy.ui.databinding.ItemDateBarBinding) bindings[2];
        // Registers the included date-bar binding as a child of this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Starts the binding dirty so a first pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to make hasPendingBindings true; executeBindings clears
                // it again.
                mDirtyFlags = 0x1L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately here.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the whole layout.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include observes with it too.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so a change made during the pass dirties the
        // binding again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in a pass is running the included binding.
        executeBindingsOn(mboundView11);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
