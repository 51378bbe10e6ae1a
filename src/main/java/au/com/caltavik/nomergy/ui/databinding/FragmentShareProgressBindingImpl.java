/*
 * Concrete binding for the share-progress form that copies theme colours and user details into its
 * views. A setter stores its value and ORs a bit into mDirtyFlags. executeBindings later swaps the
 * flags out under the lock and, by testing masks, reapplies the theme adapters, the user text, or
 * both. Slots 9 to 14 of the bindings array come from sViewsWithIds, while mapBindings fills slots
 * 1 to 8 from the views the bindings update.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.models.UserInformation;
import au.com.caltavik.nomergy.ui.views.BindingAdapters;

import java.util.Date;

public class FragmentShareProgressBindingImpl extends FragmentShareProgressBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the six id-only views to slots 9 to 14. mapBindings sizes the array at 15 to hold
        // these, the root at slot 0 and the eight updated views at slots 1 to 8.
        sViewsWithIds.put(R.id.editView_email_id, 9);
        sViewsWithIds.put(R.id.textView_club, 10);
        sViewsWithIds.put(R.id.textView_program, 11);
        sViewsWithIds.put(R.id.editView_share_info, 12);
        sViewsWithIds.put(R.id.linearLayout_check_attachment, 13);
        sViewsWithIds.put(R.id.linearLayout_check_market, 14);
    }
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentShareProgressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentShareProgressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type stored in that slot. For example, slot 8 is the send
        // Button and slot 1 is the name text view, and a wrong index throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[9]
            , (au.com.caltavik.nomergy.ui.views.widgets.CustomEditText) bindings[12]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[6]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags of the views the bindings update, once mapBindings has located them.
        this.buttonSendShare.setTag(null);
        this.imageViewCheckAttachment.setTag(null);
        this.imageViewCheckMarketing.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBirthday.setTag(null);
        this.textViewEmail.setTag(null);
        this.textViewGendar.setTag(null);
        this.textViewName.setTag(null);
        this.textViewPhone.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run both update blocks, even if no setter has been
        // called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is inside both masks used by executeBindings, 0x11 and 0x18, so one
                // invalidateAll refreshes the theme adapters and the user text together.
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
        // Routes a BR id to the matching setter. A value of the wrong type throws
        // ClassCastException in the cast. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.colorTheme == variableId) {
            setColorTheme((ThemeColorSet) variable);
        }
        else if (BR.isAttachment == variableId) {
            setIsAttachment((Boolean) variable);
        }
        else if (BR.isMarket == variableId) {
            setIsMarket((Boolean) variable);
        }
        else if (BR.userdata == variableId) {
            setUserdata((UserInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable ThemeColorSet colorTheme) {
        this.mColorTheme = colorTheme;
        synchronized(this) {
            // The bit is raised under the lock before requestRebind, so the scheduled
            // executeBindings sees it. notifyPropertyChanged informs anything observing this
            // binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    @Override
    public void setIsAttachment(@Nullable Boolean isAttachment) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // does not read mIsAttachment. setIsMarket behaves the same way.
        this.mIsAttachment = isAttachment;
    }
    @Override
    public void setIsMarket(@Nullable Boolean isMarket) {
        this.mIsMarket = isMarket;
    }
    @Override
    public void setUserdata(@Nullable UserInformation userdata) {
        this.mUserdata = userdata;
        synchronized(this) {
            // Bit 3 is only in mask 0x18, so a userdata change reruns the text block but not the
            // theme adapters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userdata);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during the view
        // updates below raises its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColorSet colorTheme = mColorTheme;
        UserInformation userdata = mUserdata;
        String userdataEmailAddress = null;
        String userdataLastName = null;
        String userdataFirstName = null;
        String userdataPhoneNum = null;
        Date userdataBirthday = null;
        String userdataGender = null;
        String userdataBirthdayString = null;
        String userdataFullName = null;

        // Mask 0x18 is bit 3 (userdata) or bit 4 (invalidateAll). When userdata is null, every
        // local stays null and is still passed on to getCurrentDayString and the text views.
        if ((dirtyFlags & 0x18L) != 0) {
            if (userdata != null) {
                userdataEmailAddress = userdata.getEmailAddress();
                userdataLastName = userdata.getLastName();
                userdataFirstName = userdata.getFirstName();
                userdataPhoneNum = userdata.getPhoneNum();
                userdataBirthday = userdata.getBirthday();
                userdataGender = userdata.getGender();
            }
            // shown as "last first"
            userdataFullName = userdataLastName + " " + userdataFirstName;
            userdataBirthdayString = Utils.getCurrentDayString(userdataBirthday);
        }
        // Mask 0x11 is bit 0 (colorTheme) or bit 4. For example, flags of 0x1 after setColorTheme
        // pass this test but fail 0x18, so only these four adapters run, with a theme that may be
        // null.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setGeneralButtonColorsReverse(this.buttonSendShare, colorTheme);
            BindingAdapters.setGeneralButtonDefaultTextColor(this.buttonSendShare, colorTheme);
            BindingAdapters.setTopPanelDrawable(this.imageViewCheckAttachment, colorTheme);
            BindingAdapters.setTopPanelDrawable(this.imageViewCheckMarketing, colorTheme);
        }
        // Repeats the first test, so the locals applied here are exactly the ones computed in the
        // first 0x18 block.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.textViewBirthday, userdataBirthdayString);
            TextViewBindingAdapter.setText(this.textViewEmail, userdataEmailAddress);
            TextViewBindingAdapter.setText(this.textViewGendar, userdataGender);
            TextViewBindingAdapter.setText(this.textViewName, userdataFullName);
            TextViewBindingAdapter.setText(this.textViewPhone, userdataPhoneNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): isAttachment
        flag 2 (0x4L): isMarket
        flag 3 (0x8L): userdata
        flag 4 (0x10L): null
    flag mapping end*/
}
