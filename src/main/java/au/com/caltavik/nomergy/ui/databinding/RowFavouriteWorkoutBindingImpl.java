/*
 * Binds the favourite-workout row and paints it from the colour theme. setColorTheme stores the
 * theme, sets dirty bit 0x1, announces the property change and schedules a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings takes the flags under the lock. When either bit is set, it
 * reads the title colour from the theme and hands the theme to BindingAdapters for the arrow icon,
 * the row background and the text backgrounds.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;

public class RowFavouriteWorkoutBindingImpl extends RowFavouriteWorkoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two images need id entries. The root and slots 1 to 3 are found by mapBindings
        // through their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.item_image, 4);
        sViewsWithIds.put(R.id.item_favourite_symbolic, 5);
    }

    public RowFavouriteWorkoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root container, the title, the description, the icon and
        // the two images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowFavouriteWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes rowContainer. Slot 3 becomes the icon, slot 2 the description,
        // slot 1 the title, and slots 4 and 5 the images.
        super(bindingComponent, root, 0
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that located these four views; the two images found by id are left
        // alone.
        this.imageViewWorkoutsIcon.setTag(null);
        this.rowContainer.setTag(null);
        this.textViewWorkoutsDescription.setTag(null);
        this.textViewWorkoutsTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass paints the row even when no theme has been set.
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
        if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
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
            // Bit 0x1 records a theme change. It is OR-ed in so that a pending full-rebind bit 0x2
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding's colorTheme property before the pass is
        // scheduled.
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
        // Stays 0 when there is no theme. As an ARGB colour, 0 is fully transparent, so the title
        // text becomes invisible.
        int colorThemeGetColorListRowTextUnPressed = 0;
        au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme = mColorTheme;

        // Mask 0x3 covers both the theme bit and the full-rebind bit. For example, flags of 0x1
        // after setColorTheme give 0x1 & 0x3 = 0x1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorTheme != null) {
                    // read colorTheme.getColorListRowTextUnPressed()
                    colorThemeGetColorListRowTextUnPressed = colorTheme.getColorListRowTextUnPressed();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The theme goes to each adapter even when it is null; BindingAdapters decides how a
            // null theme is handled.
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setRightArrowDrawable(this.imageViewWorkoutsIcon, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setListRowBackgroundColors(this.rowContainer, colorTheme);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setListRowTextBackgroundColors(this.textViewWorkoutsDescription, colorTheme);
            // The title colour is set directly from the theme first, and then the adapter applies
            // its background colours to the same view.
            this.textViewWorkoutsTitle.setTextColor(colorThemeGetColorListRowTextUnPressed);
            au.com.caltavik.nomergy.ui.views.BindingAdapters.setListRowTextBackgroundColors(this.textViewWorkoutsTitle, colorTheme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
