/*
 * Applies a ThemeColorSet to the community home layout, colouring backgrounds, text and three
 * icons across a NestedScrollView of leaderboard, forum, FAQ and contact cards. setColorTheme
 * stores the theme, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * When the rebind runs, executeBindings reads and clears the bits under the instance lock. Bit 0x1
 * or 0x2 repaints every theme-driven view. Only bit 0x2 sets the icons to white. mDirtyFlags is
 * the only state shared between the setter, invalidateAll, hasPendingBindings and executeBindings,
 * and each of them touches it inside synchronized(this).
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;

/**
 * Concrete binding behind FragmentCommunityHomeBinding; the public view fields it fills come from
 * the parent constructor.
 */
public class FragmentCommunityHomeBindingImpl extends FragmentCommunityHomeBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12 to 34 of the bindings array; slots 0 to 11 are views the layout
     * marks with binding tags, which mapBindings finds by tag instead of by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameLayout_congratulation, 12);
        sViewsWithIds.put(R.id.cardView_leader, 13);
        sViewsWithIds.put(R.id.fragment_image, 14);
        sViewsWithIds.put(R.id.image_logo, 15);
        sViewsWithIds.put(R.id.list_leaderboard, 16);
        sViewsWithIds.put(R.id.cardView_forum, 17);
        sViewsWithIds.put(R.id.constrainLayout_forum, 18);
        sViewsWithIds.put(R.id.framLayout_forum, 19);
        sViewsWithIds.put(R.id.imageView_background_forum, 20);
        sViewsWithIds.put(R.id.textView_title_forum, 21);
        sViewsWithIds.put(R.id.textView_description_forum, 22);
        sViewsWithIds.put(R.id.cardView_faq, 23);
        sViewsWithIds.put(R.id.constrainLayout_faq, 24);
        sViewsWithIds.put(R.id.framLayout_faq, 25);
        sViewsWithIds.put(R.id.imageView_background_faq, 26);
        sViewsWithIds.put(R.id.textView_title_faq, 27);
        sViewsWithIds.put(R.id.textView_description_faq, 28);
        sViewsWithIds.put(R.id.cardView_contact, 29);
        sViewsWithIds.put(R.id.constrainLayout_contact, 30);
        sViewsWithIds.put(R.id.framLayout_contact, 31);
        sViewsWithIds.put(R.id.imageView_background_contact, 32);
        sViewsWithIds.put(R.id.textView_title_contact, 33);
        sViewsWithIds.put(R.id.textView_description_contact, 34);
    }
    /**
     * Bound views with no public field; they are kept here because executeBindings sets their
     * backgrounds or colours.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    /**
     * Bit 0x1 is the theme and bit 0x2 is a full invalidation; the starting value of -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCommunityHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, one for each index 0 to 34 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[29]
            , (android.support.v7.widget.CardView) bindings[23]
            , (android.support.v7.widget.CardView) bindings[17]
            , (android.support.v7.widget.CardView) bindings[13]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[11]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[9]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to let mapBindings locate these views, so only the app's
        // own tags remain on them.
        this.buttonViewLeaderboarder.setTag(null);
        this.imageViewIconContact.setTag(null);
        this.imageViewIconFaq.setTag(null);
        this.imageViewIconForum.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Queues the first full binding pass; without it the views keep their layout colours until
        // a theme is set.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. 0x2 also passes the 0x3 test in executeBindings, so
     * every binding is redone either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own bits, since the layout has no included child bindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the colorTheme id is accepted; for any other id it returns false and leaves state
        // unchanged. A value of the wrong type fails at the cast.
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
            // Sets 0x1 under the lock so a bind already running cannot erase the mark before the
            // new theme is painted.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that colorTheme changed, then schedules executeBindings.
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
        // Reads and zeroes the flags in one locked step; a setter that runs after this marks a
        // fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the theme once so the whole pass uses one object even if the setter runs
        // meanwhile.
        au.com.caltavik.nomergy.ui.models.ThemeColorSet colorTheme = mColorTheme;
        // Colours default to 0, so a null theme paints colour int 0, which is fully transparent.
        int colorThemeAppSubjectColor = 0;
        int colorThemeRowTextUnPressed = 0;
        int colorThemeRowContainer = 0;

        // Mask 0x3 covers both bits. After setColorTheme, dirtyFlags is 0x1, and 0x1 & 0x3 is 0x1,
        // so this block runs. After invalidateAll it is 0x2, and 0x2 & 0x3 is 0x2, so it also
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme skips these reads and leaves all three colours at 0.
                if (colorTheme != null) {
                    // read colorTheme.appSubjectColor
                    colorThemeAppSubjectColor = colorTheme.getColorAppSubjest();
                    // read colorTheme.rowTextUnPressed
                    colorThemeRowTextUnPressed = colorTheme.getColorRowTextUnPressed();
                    // read colorTheme.rowContainer
                    colorThemeRowContainer = colorTheme.getColorRowContainer();
                }


                // Repeats the outer test, so it is true whenever it is reached.
                if ((dirtyFlags & 0x3L) != 0) {

                    // The subject colour fills the leaderboard button and the third linear layout
                    // and is also passed to the three frame-layout adapter calls; row-container
                    // colour fills the first two linear layouts; unpressed text colour goes to the
                    // button text and tvName.
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonViewLeaderboarder, android.databinding.adapters.Converters.convertColorToDrawable(colorThemeAppSubjectColor));
                    this.buttonViewLeaderboarder.setTextColor(colorThemeRowTextUnPressed);
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(colorThemeRowContainer));
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView10, colorThemeAppSubjectColor);
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, android.databinding.adapters.Converters.convertColorToDrawable(colorThemeRowContainer));
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, android.databinding.adapters.Converters.convertColorToDrawable(colorThemeAppSubjectColor));
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView6, colorThemeAppSubjectColor);
                    au.com.caltavik.nomergy.ui.views.BindingAdapters.setRadioButtonBackgroundColors(this.mboundView8, colorThemeAppSubjectColor);
                    this.tvName.setTextColor(colorThemeRowTextUnPressed);
                }
        }
        // Only a full invalidation sets this bit. With dirtyFlags 0x1 from setColorTheme, 0x1 &
        // 0x2 is 0, so the icons are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {

                // Each icon's white is looked up through its own view with android.R.color.white
                // and then passed to the app's icon adapter.
                au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIconContact, getColorFromResource(this.imageViewIconContact, android.R.color.white));
                au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIconFaq, getColorFromResource(this.imageViewIconFaq, android.R.color.white));
                au.com.caltavik.nomergy.ui.views.BindingAdapters.setIconColor(this.imageViewIconForum, getColorFromResource(this.imageViewIconForum, android.R.color.white));
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
