/*
 * Binds a home navigation card. It fills the title and description from the item, colours the
 * frame from the theme, tints the icon white and sends clicks on the inner ConstraintLayout to the
 * callback. The theme, item and callback setters each store their value and OR in their own dirty
 * bit (theme 0x2, item 0x4, callback 0x8) before requesting a rebind, while invalidateAll sets
 * 0x10. executeBindings copies and clears those bits under the lock and updates only the views
 * whose mask matches.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;

public class RowHomeNavigationBindingImpl extends RowHomeNavigationBinding implements au.com.caltavik.nomergy.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the background image and the guideline are looked up by id. The other slots are
        // found through their tags, which the constructor clears.
        sViewsWithIds.put(R.id.backimage_image, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public RowHomeNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: card root 0, ConstraintLayout 1, title 2, description 3,
        // frame 4, icon 5, background image 6 and guideline 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowHomeNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (Guideline) bindings[7]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.frameLayout.setTag(null);
        this.imageViewWorkoutsIcon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewWorkoutsDescription.setTag(null);
        this.textViewWorkoutsTitle.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener in _internalCallbackOnClick. The listener is
        // created once here and attached during a full pass.
        mCallback3 = new au.com.caltavik.nomergy.ui.generated.callback.OnClickListener(this, 1);
        // Sets 0x10 so the first pass also runs the steps that only happen on a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that enables the white icon tint and the click listener, so
                // those two are applied only after invalidateAll.
                mDirtyFlags = 0x10L;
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
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((au.com.caltavik.nomergy.ui.models.HomeNavigationItem) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((au.com.caltavik.nomergy.ui.views.CallbackTabHomeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value, with no dirty bit and no rebind request; executeBindings never
        // reads position.
        this.mPosition = Position;
    }
    @Override
    public void setColorTheme(@Nullable au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme) {
        this.mColorTheme = colorTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable au.com.caltavik.nomergy.ui.models.HomeNavigationItem ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable au.com.caltavik.nomergy.ui.views.CallbackTabHomeItem callback) {
        this.mCallback = callback;
        synchronized(this) {
            // Bit 0x8 is set, but no mask in executeBindings tests it. The click handler reads
            // mCallback at click time, so a new callback takes effect without a pass.
            mDirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock means setter calls made during the pass set
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // colorTheme.getColorAppSubjest(), 0 without a theme
        int colorThemeGetColorAppSubjest = 0;
        // itemData.mDescription
        java.lang.String itemDataMDescription = null;
        // itemData.mTitle
        java.lang.String itemDataMTitle = null;
        au.com.caltavik.nomergy.ui.models.HomeNavigationItem itemData = mItemData;
        au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme = mColorTheme;

        // 0x12 is the theme bit 0x2 plus the full-rebind bit 0x10. For example, after
        // setColorTheme alone, 0x2 & 0x12 = 0x2 and this block runs; after setItemData alone, 0x4
        // & 0x12 = 0 and it is skipped.
        if ((dirtyFlags & 0x12L) != 0) {

                if (colorTheme != null) {
                    // read colorTheme.getColorAppSubjest()
                    colorThemeGetColorAppSubjest = colorTheme.getColorAppSubjest();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // With no item, both strings stay null and null is passed to both text views.
                if (itemData != null) {
                    // read itemData.mDescription
                    itemDataMDescription = itemData.mDescription;
                    // read itemData.mTitle
                    itemDataMTitle = itemData.mTitle;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The frame receives only the resolved colour int, not the whole theme, so a missing
            // theme gives it colour 0.
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.frameLayout, colorThemeGetColorAppSubjest);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The icon colour is the platform white, resolved from resources through the icon
            // view.
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewWorkoutsIcon, getColorFromResource(this.imageViewWorkoutsIcon, android.R.color.white));
            // Clicks on the inner ConstraintLayout reach _internalCallbackOnClick; clicks on the
            // card root do not.
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.textViewWorkoutsDescription, itemDataMDescription);
            TextViewBindingAdapter.setText(this.textViewWorkoutsTitle, itemDataMTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // Callback and item are read at click time, so the latest values set are used even if no
        // pass has run since. sourceId is not checked because only the listener with id 1 exists.
        au.com.caltavik.nomergy.ui.views.CallbackTabHomeItem callback = mCallback;
        au.com.caltavik.nomergy.ui.models.HomeNavigationItem itemData = mItemData;



        callbackJavaLangObjectNull = (callback) != (null);
        // Without a callback the click is dropped; when a callback exists, a null item is still
        // passed to it.
        if (callbackJavaLangObjectNull) {



            callback.onClickOptionItem(itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
