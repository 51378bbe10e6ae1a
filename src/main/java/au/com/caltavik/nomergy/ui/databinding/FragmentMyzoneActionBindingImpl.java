/*
 * Fills in the action-screen binding and keeps its buttons and icon in step with the theme.
 * mapBindings fills a 21-slot array, and the constructor passes those views up and clears the tags
 * on the six views that are found by tag. Two dirty bits under the object lock record work: 0x1
 * when setColorTheme runs and 0x2 from invalidateAll. executeBindings swaps the flags out and, if
 * either bit is set, passes the current theme to BindingAdapters for each of the five buttons and
 * the icon.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class FragmentMyzoneActionBindingImpl extends FragmentMyzoneActionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id map starts at 7 because slot 0 is the root and slots 1 to 6 hold the six views
        // whose tags are cleared in the constructor. Those six are located through their tags
        // rather than through this map.
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.linearLayout_header, 7);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.image_zone, 8);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.text_title, 9);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.text_description, 10);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.linearLayout_options, 11);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.linearLayout_action, 12);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.select_gym, 13);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.editView_device_id, 14);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.textView_password, 15);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.editView_device_password, 16);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.editView_emailAddress, 17);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.linearLayout_myzone_detail, 18);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.textView_club_name, 19);
        sViewsWithIds.put(au.com.caltavik.nomergy.ui.R.id.textView_BeltId, 20);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentMyzoneActionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are needed: 1 root, 6 tagged views and the 14 ids mapped to slots 7 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMyzoneActionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from two sources. Tagged views fill the low slots, for example buttonLink at
        // 1 and buttonUnlink at 6. Id-mapped views fill the rest, for example selectGym at 13 and
        // textViewBeltId at 20. The arguments follow the superclass order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[14]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[16]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[17]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView) bindings[13]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[10]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[9]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[20]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[19]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomTextView) bindings[15]
            );
        // Once the views are captured, their tags are cleared so that only the root keeps a
        // binding tag.
        this.buttonCheck.setTag(null);
        this.buttonCreate.setTag(null);
        this.buttonLink.setTag(null);
        this.buttonRegister.setTag(null);
        this.buttonUnlink.setTag(null);
        this.imageViewWorkoutsIcon.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag. It is assigned rather than OR-ed, which discards
                // the initial all-ones value; the next pass still redraws because it tests both
                // bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit being set means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.colorTheme is accepted. The cast throws ClassCastException if a variable of
        // another type is supplied under that id.
        if (BR.colorTheme == variableId) {
            setColorTheme((ThemeColorSet) variable);
        }
        else {
            // Any other id is reported as not handled, so the caller can tell that this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable ThemeColorSet ColorTheme) {
        // The field is written before the flag so that the next executeBindings reads the new
        // value.
        this.mColorTheme = ColorTheme;
        synchronized(this) {
            // OR keeps an earlier 0x2 from invalidateAll, so a full rebind still happens.
            mDirtyFlags |= 0x1L;
        }
        // Listeners that observe this binding through BR.colorTheme are told about the change
        // before the rebind is scheduled.
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a setColorTheme that lands during the pass sets a
            // fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read outside the lock and may be null; it is handed to each adapter
        // unchanged.
        ThemeColorSet colorThemeJavaLangObjectNull = mColorTheme;
        // The mask 0x3 covers both bits. setColorTheme alone leaves 0x1, and 0x1 & 0x3 is 1.
        // invalidateAll alone leaves 0x2, and 0x2 & 0x3 is 2. Either way the adapters run, and
        // with neither bit set nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                    // Each of the five buttons gets two adapter calls:
                    // setGeneralButtonColorsReverse and then setGeneralButtonDefaultTextColor,
                    // both with the same theme.
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.buttonCheck, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonCheck, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.buttonCreate, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonCreate, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.buttonLink, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonLink, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.buttonRegister, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonRegister, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonColorsReverse(this.buttonUnlink, colorThemeJavaLangObjectNull);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonUnlink, colorThemeJavaLangObjectNull);
                    // Of the six themed views, the icon is the only one styled through
                    // setTopPanelDrawable instead of the button adapters.
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setTopPanelDrawable(this.imageViewWorkoutsIcon, colorThemeJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
