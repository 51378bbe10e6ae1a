/*
 * Wires the contact message form by placing its name, email, message and send views into mapped
 * slots. It tracks dirty bits as the other bindings do, but it binds no values. setColorTheme only
 * stores the theme, and executeBindings only clears the flags, so no view is changed when a pass
 * runs.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;

public class FragmentContactMsgBindingImpl extends FragmentContactMsgBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 5 to the five form views by id; slot 0 is the tagged root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ev_first_name, 1);
        sViewsWithIds.put(R.id.ev_last_name, 2);
        sViewsWithIds.put(R.id.ev_email, 3);
        sViewsWithIds.put(R.id.ev_message, 4);
        sViewsWithIds.put(R.id.button_send, 5);
    }
    /**
     * Root LinearLayout, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 but is set to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentContactMsgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, for the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentContactMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomItem) bindings[5]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[3]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[1]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[2]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pending pass; the pass itself only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only the colorTheme id; any other id returns false.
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
    }
}
