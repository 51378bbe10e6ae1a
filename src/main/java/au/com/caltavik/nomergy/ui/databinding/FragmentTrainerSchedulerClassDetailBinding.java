/*
 * Declares the typed view holder for the fragment_trainer_scheduler_class_detail layout. It covers
 * the book and schedule buttons, the booked and unbooked icons, and text views for the date
 * header, class details, booking status and full state. Three bindable values drive it: a nullable
 * colour theme and the booleans isBooked and isFull. Each has a getter here and an abstract setter
 * that the implementation supplies. Static inflate and bind methods pass the layout id to the base
 * ViewDataBinding, and the implementation hands the located views to the constructor, which stores
 * them in final fields.
 */
package au.com.caltavik.nomergy.ui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.widgets.TintableImageView;

public abstract class FragmentTrainerSchedulerClassDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Nullable theme, returned unchanged by getColorTheme.
     */
    @Bindable
    protected ThemeColorSet mColorTheme;
    /**
     * Booking state. It is false by Java default until setIsBooked is called.
     */
    @Bindable
    protected boolean mIsBooked;
    /**
     * Capacity state, also false by default. The implementation shows the full label only when
     * this is true and isBooked is false.
     */
    @Bindable
    protected boolean mIsFull;

    /**
     * Stores the views the implementation found. The seventeen view parameters must arrive in the
     * same order as the subclass's casts, or fields get the wrong views.
     */
    protected FragmentTrainerSchedulerClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonBookClass
        , Button buttonViewScheduler
        , View divider2
        , TintableImageView imageViewBooked
        , TintableImageView imageViewUnbooked
        , LinearLayout linearLayoutContainer
        , TextView textViewBooking
        , TextView textViewClassDescription
        , TextView textViewClassDuration
        , TextView textViewClassInstructorName
        , TextView textViewClassLocation
        , TextView textViewClassName
        , TextView textViewClassStartTime
        , TextView textViewFull
        , TextView textViewHeaderDay
        , TextView textViewHeaderDayInweek
        , TextView textViewHeaderMonth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBookClass = buttonBookClass;
        this.buttonViewScheduler = buttonViewScheduler;
        this.divider2 = divider2;
        this.imageViewBooked = imageViewBooked;
        this.imageViewUnbooked = imageViewUnbooked;
        this.linearLayoutContainer = linearLayoutContainer;
        this.textViewBooking = textViewBooking;
        this.textViewClassDescription = textViewClassDescription;
        this.textViewClassDuration = textViewClassDuration;
        this.textViewClassInstructorName = textViewClassInstructorName;
        this.textViewClassLocation = textViewClassLocation;
        this.textViewClassName = textViewClassName;
        this.textViewClassStartTime = textViewClassStartTime;
        this.textViewFull = textViewFull;
        this.textViewHeaderDay = textViewHeaderDay;
        this.textViewHeaderDayInweek = textViewHeaderDayInweek;
        this.textViewHeaderMonth = textViewHeaderMonth;
    }
    /**
     * Abstract, so the implementation can flag the change and request a rebind after storing it.
     */
    public abstract void setColorTheme(@Nullable ThemeColorSet colorTheme);
    @Nullable
    public ThemeColorSet getColorTheme() {
        return mColorTheme;
    }
    /**
     * Setter is abstract for the same reason. The getter returns the stored flag.
     */
    public abstract void setIsBooked(boolean isBooked);
    public boolean getIsBooked() {
        return mIsBooked;
    }
    /**
     * Same pattern as isBooked, using its own dirty bit in the implementation.
     */
    public abstract void setIsFull(boolean isFull);
    public boolean getIsFull() {
        return mIsFull;
    }

    @NonNull
    public final Button buttonBookClass;
    @NonNull
    public final Button buttonViewScheduler;
    @NonNull
    public final View divider2;
    @NonNull
    public final TintableImageView imageViewBooked;
    @NonNull
    public final TintableImageView imageViewUnbooked;
    @NonNull
    public final LinearLayout linearLayoutContainer;
    @NonNull
    public final TextView textViewBooking;
    @NonNull
    public final TextView textViewClassDescription;
    @NonNull
    public final TextView textViewClassDuration;
    @NonNull
    public final TextView textViewClassInstructorName;
    @NonNull
    public final TextView textViewClassLocation;
    @NonNull
    public final TextView textViewClassName;
    @NonNull
    public final TextView textViewClassStartTime;
    @NonNull
    public final TextView textViewFull;
    @NonNull
    public final TextView textViewHeaderDay;
    @NonNull
    public final TextView textViewHeaderDayInweek;
    @NonNull
    public final TextView textViewHeaderMonth;
    @NonNull
    public static FragmentTrainerSchedulerClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrainerSchedulerClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id given here ties this binding to the class detail layout. Inflation and
        // view lookup happen in the base class.
        return (FragmentTrainerSchedulerClassDetailBinding)android.databinding.ViewDataBinding.<FragmentTrainerSchedulerClassDetailBinding>inflateInternal(inflater, R.layout.fragment_trainer_scheduler_class_detail, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentTrainerSchedulerClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrainerSchedulerClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, the new root is returned unattached.
        return (FragmentTrainerSchedulerClassDetailBinding)android.databinding.ViewDataBinding.<FragmentTrainerSchedulerClassDetailBinding>inflateInternal(inflater, R.layout.fragment_trainer_scheduler_class_detail, null, false, bindingComponent);
    }
    public static FragmentTrainerSchedulerClassDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrainerSchedulerClassDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands the component, the view and this layout id to the base class's bind and casts the
        // result.
        return (FragmentTrainerSchedulerClassDetailBinding)bind(bindingComponent, view, R.layout.fragment_trainer_scheduler_class_detail);
    }
}
