/*
 * Binds fragment_tab_home concretely: it locates the layout's views into a 41-slot array, fills
 * the public fields from it and keeps a bitmask of pending changes in mDirtyFlags. Bit 0x2 marks a
 * new colour theme and bit 0x8 marks a full refresh. setColorTheme and invalidateAll set these
 * bits and call requestRebind, which has the library run executeBindings later. executeBindings
 * takes and clears the bits under the object's lock. It then tints the five icons white on a full
 * refresh, and applies the theme's colours to six container views when either bit is set.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;

public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array, and slots 12 to 40 are found this
     * way. Slots 0 to 11 are absent here because mapBindings locates those views through tags that
     * the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout_top_panel, 12);
        sViewsWithIds.put(R.id.text_date, 13);
        sViewsWithIds.put(R.id.text_customer_date, 14);
        sViewsWithIds.put(R.id.cardView_option_1, 15);
        sViewsWithIds.put(R.id.imageView_background_1, 16);
        sViewsWithIds.put(R.id.textView_title_1, 17);
        sViewsWithIds.put(R.id.textView_description_1, 18);
        sViewsWithIds.put(R.id.frameLayout_lock, 19);
        sViewsWithIds.put(R.id.image_lock, 20);
        sViewsWithIds.put(R.id.cardView_option_5, 21);
        sViewsWithIds.put(R.id.constrainLayout_card5, 22);
        sViewsWithIds.put(R.id.framLayout_card5, 23);
        sViewsWithIds.put(R.id.imageView_background_5, 24);
        sViewsWithIds.put(R.id.textView_title_5, 25);
        sViewsWithIds.put(R.id.textView_description_5, 26);
        sViewsWithIds.put(R.id.cardView_option_2, 27);
        sViewsWithIds.put(R.id.imageView_background_2, 28);
        sViewsWithIds.put(R.id.textView_title_2, 29);
        sViewsWithIds.put(R.id.textView_description_2, 30);
        sViewsWithIds.put(R.id.cardView_option_3, 31);
        sViewsWithIds.put(R.id.imageView_background_3, 32);
        sViewsWithIds.put(R.id.textView_title_3, 33);
        sViewsWithIds.put(R.id.textView_description_3, 34);
        sViewsWithIds.put(R.id.cardView_option_4, 35);
        sViewsWithIds.put(R.id.imageView_background_4, 36);
        sViewsWithIds.put(R.id.textView_title_4, 37);
        sViewsWithIds.put(R.id.textView_description_4, 38);
        sViewsWithIds.put(R.id.button_genetic_results, 39);
        sViewsWithIds.put(R.id.recyclerView_tab_home, 40);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    /**
     * mboundView1 and the five FrameLayouts below have no public field and are used only by
     * executeBindings to apply theme colours.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView8;

    /**
     * Walks root once through mapBindings into an array of 41 slots (indices 0 to 40), using
     * sViewsWithIds for id lookups, then hands the array to the private constructor.
     */
    public FragmentTabHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentTabHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable fields are registered. Slot indices must line up
        // with the parent constructor's parameter order: for example, slot 39 becomes
        // buttonGeneticResults and slot 3 becomes imageViewIcon1.
        super(bindingComponent, root, 0
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomItem) bindings[39]
            , (android.support.v7.widget.CardView) bindings[15]
            , (android.support.v7.widget.CardView) bindings[27]
            , (android.support.v7.widget.CardView) bindings[31]
            , (android.support.v7.widget.CardView) bindings[35]
            , (android.support.v7.widget.CardView) bindings[21]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[24]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[3]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[7]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[9]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[11]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            );
        // The tags on the views in slots 0 to 11 served only to locate them during mapBindings, so
        // they are cleared once the references are held.
        this.imageViewIcon1.setTag(null);
        this.imageViewIcon2.setTag(null);
        this.imageViewIcon3.setTag(null);
        this.imageViewIcon4.setTag(null);
        this.imageViewIcon5.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding and bind can later
        // return it instead of building a new one.
        setRootTag(root);
        // Sets bit 0x8 and schedules the first pass, so the white icon tint and the default theme
        // colours are applied even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them, so any pending 0x2 is folded into the full
     * refresh. The 0xa mask in executeBindings already covers the theme block for a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit awaits executeBindings. The read is locked because the
     * setters and executeBindings change the flags under the same monitor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to the typed setter. It returns false for ids this layout does not
     * declare, so callers can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isNutrition == variableId) {
            // The cast unboxes the value, so isNutrition must be given a non-null Boolean. A null
            // would throw NullPointerException here.
            setIsNutrition((boolean) variable);
        }
        else if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
        }
        else if (BR.radio == variableId) {
            setRadio((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and executeBindings does not read mIsNutrition,
     * so no view depends on it.
     */
    @Override
    public void setIsNutrition(boolean IsNutrition) {
        this.mIsNutrition = IsNutrition;
    }
    @Override
    public void setColorTheme(@Nullable au.com.caltavik.nomergy.ui.models.ThemeColorSet ColorTheme) {
        this.mColorTheme = ColorTheme;
        synchronized(this) {
            // Bit 0x2 selects the theme block in executeBindings. It is ORed in so that a pending
            // full refresh (0x8) is kept.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered for BR.colorTheme. The field is already updated at this
        // point, so getColorTheme returns the new value to them.
        notifyPropertyChanged(BR.colorTheme);
        // requestRebind merges repeated calls into one pending executeBindings pass, so several
        // theme changes before that pass cost a single update.
        super.requestRebind();
    }
    /**
     * Like setIsNutrition, this stores mRadio without marking anything dirty or scheduling a
     * rebind.
     */
    @Override
    public void setRadio(@Nullable java.lang.String Radio) {
        this.mRadio = Radio;
    }

    /**
     * No observable local fields were registered, so no field change is ever handled and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter that runs during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme = mColorTheme;
        // Both colours default to 0, so a null theme still yields defined values. For the
        // background, 0 becomes a transparent ColorDrawable; for the FrameLayout adapter, 0 is
        // passed unchanged.
        int androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorRowContainer = 0;
        int androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest = 0;

        // 0xa is 0x2 | 0x8, so the theme colours are read after setColorTheme or a full refresh.
        // For example, flags 0x2 give 0x2 & 0xa = 0x2, which is non-zero.
        if ((dirtyFlags & 0xaL) != 0) {
                if (colorTheme != null) {
                    // read colorTheme.colorAppSubjest
                    androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest = colorTheme.getColorAppSubjest();
                    // read colorTheme.colorRowContainer
                    androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorRowContainer = colorTheme.getColorRowContainer();
                }
        }
        // Only a full refresh tints the icons, since the colour is fixed white from the icon's own
        // resources. After setColorTheme alone, 0x2 & 0x8 = 0, so this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIcon1, getColorFromResource(this.imageViewIcon1, android.R.color.white));
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIcon2, getColorFromResource(this.imageViewIcon2, android.R.color.white));
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIcon3, getColorFromResource(this.imageViewIcon3, android.R.color.white));
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIcon4, getColorFromResource(this.imageViewIcon4, android.R.color.white));
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIcon5, getColorFromResource(this.imageViewIcon5, android.R.color.white));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // convertColorToDrawable wraps the int in a ColorDrawable, and that drawable becomes
            // mboundView1's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorRowContainer));
            // The same colorAppSubjest value goes to all five FrameLayouts through the app's own
            // adapter.
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView10, androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxcolorThemeColorAppSubjest);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
