/*
 * Concrete binding for the class detail layout that turns the theme, isBooked and isFull values
 * into texts, icon visibility and colours. Each setter stores its value, sets its own bit in
 * mDirtyFlags under a lock, notifies listeners and requests a rebind, while invalidateAll sets bit
 * 0x8 instead. executeBindings takes and clears the bits and derives the button text, booking text
 * and icon visibility from isBooked. It derives whether to show the full label from both booleans,
 * then applies each group of results only when a bit it depends on was set. A theme change by
 * itself updates only the four theme adapter calls.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.caltavik.nomergy.ui.BR;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.BindingAdapters;

public class FragmentTrainerSchedulerClassDetailBindingImpl extends FragmentTrainerSchedulerClassDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with plain ids take slots 8 to 19. Slots 1 to 7 are tagged views found through
        // their tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout_container, 8);
        sViewsWithIds.put(R.id.textView_className, 9);
        sViewsWithIds.put(R.id.divider_2, 10);
        sViewsWithIds.put(R.id.textView_header_day, 11);
        sViewsWithIds.put(R.id.textView_header_month, 12);
        sViewsWithIds.put(R.id.textView_header_day_inweek, 13);
        sViewsWithIds.put(R.id.textView_class_start_time, 14);
        sViewsWithIds.put(R.id.textView_class_duration, 15);
        sViewsWithIds.put(R.id.textView_class_instructor_name, 16);
        sViewsWithIds.put(R.id.textView_class_location, 17);
        sViewsWithIds.put(R.id.textView_class_description, 18);
        sViewsWithIds.put(R.id.button_view_scheduler, 19);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView rootScrollView;
    /**
     * Frame in slot 5 that receives the general button colours for the book button.
     */
    @NonNull
    private final android.widget.FrameLayout bookButtonFrame;
    /**
     * Frame in slot 7 that receives the same colours as bookButtonFrame.
     */
    @NonNull
    private final android.widget.FrameLayout viewButtonFrame;

    public FragmentTrainerSchedulerClassDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots, for indices 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTrainerSchedulerClassDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, or a view lands in the wrong field
        // or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[19]
            , (android.view.View) bindings[10]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[1]
            , (au.com.caltavik.nomergy.ui.views.widgets.TintableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // The tags were only needed to locate these views during mapping, so they are cleared.
        this.buttonBookClass.setTag(null);
        this.imageViewBooked.setTag(null);
        this.imageViewUnbooked.setTag(null);
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.bookButtonFrame = (android.widget.FrameLayout) bindings[5];
        this.bookButtonFrame.setTag(null);
        this.viewButtonFrame = (android.widget.FrameLayout) bindings[7];
        this.viewButtonFrame.setTag(null);
        this.textViewBooking.setTag(null);
        this.textViewFull.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so texts, visibility and colours are set even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and replaces the all-ones starting value. It lies
                // inside the masks 0xe, 0xc and 0x9, so every derived value is recomputed and
                // every view group is written.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are checked in turn, and an unknown id returns false. The Boolean casts unbox into
        // primitive setters, so a null for isFull or isBooked throws NullPointerException.
        if (BR.colorTheme == variableId) {
            setColorTheme((au.com.caltavik.nomergy.ui.models.ThemeColorSet) variable);
        }
        else if (BR.isFull == variableId) {
            setIsFull((Boolean) variable);
        }
        else if (BR.isBooked == variableId) {
            setIsBooked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorTheme(@Nullable ThemeColorSet colorTheme) {
        // Theme uses bit 0x1. The value is stored before the bit is set, so the next pass reads
        // it.
        this.mColorTheme = colorTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorTheme);
        super.requestRebind();
    }
    @Override
    public void setIsFull(boolean isFull) {
        // isFull uses bit 0x2.
        this.mIsFull = isFull;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFull);
        super.requestRebind();
    }
    @Override
    public void setIsBooked(boolean isBooked) {
        // isBooked uses bit 0x4.
        this.mIsBooked = isBooked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isBooked);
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
            // Taking and zeroing under the lock keeps bits set by a concurrent setter for the
            // following pass.
            mDirtyFlags = 0;
        }
        // These defaults never reach the views, because each value is written only under the same
        // mask that computes it.
        int bookedIconVisibility = 0;
        int unbookedIconVisibility = 0;
        int bookingVisibility = 0;
        int fullVisibility = 0;
        boolean showFull = false;
        java.lang.String bookClassText = null;
        java.lang.String bookingText = null;
        // Fields are read once after the flags are taken, so every branch below works from the
        // same values.
        au.com.caltavik.nomergy.ui.models.ThemeColorSet step = mColorTheme;
        boolean isFull = mIsFull;
        boolean isBooked = mIsBooked;

        // Mask 0xe covers isFull, isBooked and invalidate-all. This step sets the mark 0x2000 when
        // the class is full and 0x1000 otherwise, and the block below tests 0x2000.
        if ((dirtyFlags & 0xeL) != 0) {
                if(isFull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
        }
        // Mask 0xc covers isBooked and invalidate-all only, so changing isFull alone leaves the
        // button text, booking text and icons untouched.
        if ((dirtyFlags & 0xcL) != 0) {
                if(isBooked) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                }
                    // When booked, the button offers cancelling, the booking text reads booked,
                    // the booked icon shows and the unbooked icon is gone. When not booked, each
                    // of these is reversed, using the book and available strings.
                    if (isBooked) {
                        bookClassText = this.buttonBookClass.getResources().getString(R.string.trainer_scheduler_cancel_class);
                    } else {
                        bookClassText = this.buttonBookClass.getResources().getString(R.string.trainer_scheduler_book_class);
                    }
                    if (isBooked) {
                        bookedIconVisibility = android.view.View.VISIBLE;
                    } else {
                        bookedIconVisibility = android.view.View.GONE;
                    }
                    if (isBooked) {
                        bookingText = this.textViewBooking.getResources().getString(R.string.trainer_scheduler_booked);
                    } else {
                        bookingText = this.textViewBooking.getResources().getString(R.string.trainer_scheduler_avaiable);
                    }
                    if (isBooked) {
                        unbookedIconVisibility = android.view.View.GONE;
                    } else {
                        unbookedIconVisibility = android.view.View.VISIBLE;
                    }
        }
        // Runs only when the 0x2000 full mark was set above. Here showFull becomes the inverse of
        // isBooked, and the nested block repeats branch bits already set for isBooked.
        if ((dirtyFlags & 0x2000L) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                        if(isBooked) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000L;
                        }
                }
                    showFull = !isBooked;
        }
        // Worked cases: full and not booked gives showFull true, so the booking text hides and the
        // full label shows. Full and booked gives false, so the booking text stays. Not full
        // forces false whatever isBooked is.
        if ((dirtyFlags & 0xeL) != 0) {
                // the class shows as full only when it is full and not booked
                if (!isFull) {
                    showFull = false;
                }
                    if(showFull) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x10000L;
                    }
                // Booking text and full label are exclusive: one is VISIBLE and the other GONE.
                if(showFull) {
                    bookingVisibility = android.view.View.GONE;
                }
                else {
                    bookingVisibility = android.view.View.VISIBLE;
                }
                    if(showFull) {
                        fullVisibility = android.view.View.VISIBLE;
                    } else {
                        fullVisibility = android.view.View.GONE;
                    }
        }
        // Applies the isBooked results under the same 0xc mask that computed them.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBookClass, bookClassText);
            this.imageViewBooked.setVisibility(bookedIconVisibility);
            this.imageViewUnbooked.setVisibility(unbookedIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBooking, bookingText);
        }
        // Mask 0x9 is theme or invalidate-all. Both icons go through the same booked-icon adapter
        // with the theme, and both button frames get the general button colours.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setBookedIconDrawable(this.imageViewBooked, step);
            BindingAdapters.setBookedIconDrawable(this.imageViewUnbooked, step);
            BindingAdapters.setGeneralButtonColors(this.bookButtonFrame, step);
            BindingAdapters.setGeneralButtonColors(this.viewButtonFrame, step);
        }
        // Label visibility follows mask 0xe, so a change to either boolean refreshes it.
        if ((dirtyFlags & 0xeL) != 0) {
            this.textViewBooking.setVisibility(bookingVisibility);
            this.textViewFull.setVisibility(fullVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorTheme
        flag 1 (0x2L): isFull
        flag 2 (0x4L): isBooked
        flag 3 (0x8L): null
    flag mapping end*/
}
