/*
 * Concrete binding for row_trainer_workout_free_version that finds its views by slot index and
 * recolours the row whenever the theme changes or everything is invalidated. The public
 * constructor has mapBindings fill a six-slot array, passes the slots to the parent, resets tags
 * and calls invalidateAll, which sets bit 0x4. setColorTheme sets bit 0x1, notifies listeners and
 * asks for a rebind; setCallback only stores its value. executeBindings takes and clears the mask
 * under the lock and, when either bit is set, applies theme colours to the icon, the row container
 * and both text views.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.BindingAdapters;

public class RowTrainerWorkoutFreeVersionBindingImpl extends RowTrainerWorkoutFreeVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_image, 4);
        sViewsWithIds.put(R.id.item_favourite_symbolic, 5);
    }

    public RowTrainerWorkoutFreeVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the highest slot index, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowTrainerWorkoutFreeVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.imageViewWorkoutsIcon.setTag(null);
        this.rowContainer.setTag(null);
        this.textViewWorkoutsDescription.setTag(null);
        this.textViewWorkoutsTitle.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which the 0x5 test in executeBindings accepts, so the full
                // recolouring runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // All ones before the constructor runs invalidateAll, so true until the first
            // executeBindings clears the mask.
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
            setCallback((au.com.caltavik.nomergy.ui.views.trainer.CallbackClickWorkoutItemFreeVersion) variable);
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
            // ORs so a pending invalidateAll bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable au.com.caltavik.nomergy.ui.views.trainer.CallbackClickWorkoutItemFreeVersion Callback) {
        this.mCallback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        au.com.caltavik.nomergy.ui.models.ThemeColorSet ColorTheme = mColorTheme;
        // Stays 0 when the theme is null, and colour 0 has zero alpha, so the title text is drawn
        // transparent in that case.
        int colorThemeColorListRowTextUnPressedInt0 = 0;

        // 0x5 covers bit 0 (theme) and bit 2 (invalidateAll); for example, dirtyFlags 0x4 gives
        // 0x4 & 0x5 = 4, so the block runs.
        if ((dirtyFlags & 0x5L) != 0) {

            if (ColorTheme != null) {
                // read colorTheme.colorListRowTextUnPressed
                colorThemeColorListRowTextUnPressedInt0 = ColorTheme.getColorListRowTextUnPressed();
            }

                // The adapters are called even with a null theme, so each must handle null itself.
                BindingAdapters.setRightArrowDrawable(this.imageViewWorkoutsIcon, ColorTheme);
                BindingAdapters.setListRowBackgroundColors(this.rowContainer, ColorTheme);
                BindingAdapters.setListRowTextBackgroundColors(this.textViewWorkoutsDescription, ColorTheme);
                // The title gets the plain text colour first and then the adapter call; the
                // description gets only the adapter call.
                this.textViewWorkoutsTitle.setTextColor(colorThemeColorListRowTextUnPressedInt0);
                BindingAdapters.setListRowTextBackgroundColors(this.textViewWorkoutsTitle, ColorTheme);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 2 (0x4L): null
    flag mapping end*/
}
