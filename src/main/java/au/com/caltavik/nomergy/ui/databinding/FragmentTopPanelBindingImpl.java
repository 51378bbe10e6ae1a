package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;

/**
 * Implements Listener so the shared OnClickListener can route both arrow clicks back here: source
 * id 1 is the previous-day arrow and source id 2 the next-day arrow.
 */
public class FragmentTopPanelBindingImpl extends FragmentTopPanelBinding implements au.com.caltavik.nomergy.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every mapped view carries a binding tag, so no view is found by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentTopPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 LinearLayout root, 1 previous arrow, 2 today text, 3 client day text, 4 next
        // arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTopPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageViewNextDay.setTag(null);
        this.imageViewPreviousDay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewClientDay.setTag(null);
        this.textViewToday.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new au.com.caltavik.nomergy.ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new au.com.caltavik.nomergy.ui.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 colorTheme, 0x2 callback, 0x4 invalidate-all.
                mDirtyFlags = 0x4L;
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
        if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((au.com.caltavik.nomergy.ui.views.CallbackTopPanel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme) {
        this.mColorTheme = colorTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable au.com.caltavik.nomergy.ui.views.CallbackTopPanel callback) {
        this.mCallback = callback;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, because the click handler reads mCallback
            // when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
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
        // colorTheme.colorTopPanel, 0 without a theme
        int colorThemeColorTopPanel = 0;
        // colorTheme.colorTopPanelText, 0 without a theme
        int colorThemeColorTopPanelText = 0;
        au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme = mColorTheme;

        // 0x5 means invalidate-all (0x4) or a colorTheme change (0x1).
        if ((dirtyFlags & 0x5L) != 0) {

                if (colorTheme != null) {
                    // read colorTheme.colorTopPanel
                    colorThemeColorTopPanel = colorTheme.getColorTopPanel();
                    // read colorTheme.colorTopPanelText
                    colorThemeColorTopPanelText = colorTheme.getColorTopPanelText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            au.com.caltavik.nomergy.ui.views.BindingAdapters.setTopPanelDrawable(this.imageViewNextDay, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setTopPanelDrawable(this.imageViewPreviousDay, colorTheme);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(colorThemeColorTopPanel));
            this.textViewClientDay.setTextColor(colorThemeColorTopPanelText);
            this.textViewToday.setTextColor(colorThemeColorTopPanelText);
        }
        // Runs only on full invalidation: the click listeners never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageViewNextDay.setOnClickListener(mCallback2);
            this.imageViewPreviousDay.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // Read at click time, so the latest callback is used even before a rebind runs.
                au.com.caltavik.nomergy.ui.views.CallbackTopPanel callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickPreviousDay();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                au.com.caltavik.nomergy.ui.views.CallbackTopPanel callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickNextDay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
