/*
 * Shows the details of one class, received as a TrainerClassDetail in the argument bundle, and
 * lets the trainer book or cancel that class. onCreate unpacks the detail, parses its class day
 * into a Date and takes its booking id. onCreateView fills the binding and wires the two buttons,
 * and onActivityCreated gets the TrainerSchedulerViewModel and subscribes to its booking and
 * cancel responses. A book-button click calls bookClass or cancelBookingClass depending on
 * classIsBooked. The matching observer then flips the binding flags and the mClassDetail fields,
 * so the next click takes the other branch.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerBookResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerCancelBookingResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerSchedulerClassDetailBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.Date;

public class TrainerSchedulerClassDetailFragment extends NomergyFragment {

    /**
     * Bundle key for the booking id saved in onSaveInstanceState. It is read back only from saved
     * state, never from the arguments.
     */
    private static final String ARG_PARAM_CLASS_ID = "param_booking_id";
    private static final String ARG_PARAM_CLASS_DETAIL = "param_class_detail";
    private static final String ARG_PARAM_CLASS_DATE = "param_class_date";

    // binding
    private FragmentTrainerSchedulerClassDetailBinding mBinding;
    /**
     * Set from outside through the setter. Nothing in this class reads it except the getter.
     */
    private TrainerSchedulerFragment mTrainerSchedulerFragment;

    // data
    private String mBookClassId;
    /**
     * Parsed from the detail's class day in onCreate, and sent with the class id when booking.
     */
    private Date mClassDate;
    /**
     * Shared by the click listener and both observers. The observers update classIsBooked and
     * classIsFull on it, so later clicks and checks see the current booking state.
     */
    private TrainerClassDetail mClassDetail;

    // VM
    private TrainerSchedulerViewModel viewModel;

    @Override
    public int getFragmentTitle() {
        return R.string.trainer_scheduler_class_title;
    }

    public TrainerSchedulerFragment getmTrainerSchedulerFragment() {
        return mTrainerSchedulerFragment;
    }

    public void setmTrainerSchedulerFragment(TrainerSchedulerFragment mTrainerSchedulerFragment) {
        this.mTrainerSchedulerFragment = mTrainerSchedulerFragment;
    }

    public TrainerSchedulerClassDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Only the detail goes into the arguments. The date and booking id are derived from it in
     * onCreate.
     */
    public static TrainerSchedulerClassDetailFragment newInstance(TrainerClassDetail classDetail) {
        TrainerSchedulerClassDetailFragment fragment = new TrainerSchedulerClassDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_CLASS_DETAIL, classDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassDetail = getArguments().getParcelable(ARG_PARAM_CLASS_DETAIL);
            // The parcelled detail is dereferenced without a check, so arguments built other than
            // through newInstance must still carry it.
            mClassDate = Utils.getDateFromString(mClassDetail.getClassClassDay());
            mBookClassId = mClassDetail.getClassBookingId();
        }

        // Runs after the argument read, so an id saved before recreation overrides the booking id
        // from the parcelled detail. The saved id may come from a booking made on this screen.
        if (savedInstanceState != null) {
            mBookClassId = savedInstanceState.getString(ARG_PARAM_CLASS_ID);
        }
    }

    // Reads the theme colour set from the application.
    ThemeColorSet mThemeColorSet;
    @Override
    public ThemeColorSet getThemeColor() {
        CustomApplication app = (CustomApplication) getActivity().getApplicationContext();
        return app.getThemeColorSet(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trainer_scheduler_class_detail, container, false);

        // Without a detail the text views keep their layout defaults.
        if (mClassDetail != null) {
            mBinding.textViewClassName.setText(mClassDetail.className);
            mBinding.setIsBooked(mClassDetail.classIsBooked);
            mBinding.setIsFull(mClassDetail.classIsFull);

            mBinding.textViewHeaderDay.setText(mClassDetail.classDay);
            mBinding.textViewHeaderMonth.setText(mClassDetail.classMonth);
            mBinding.textViewHeaderDayInweek.setText(mClassDetail.classDayInWeed);
            mBinding.textViewClassStartTime.setText(mClassDetail.classStartTime);
            mBinding.textViewClassDuration.setText(mClassDetail.classDuration);
            // With label L and name N the "%s: %s" format gives "L: N"; the location line below
            // works the same way.
            mBinding.textViewClassInstructorName.setText(String.format("%s: %s", getActivity().getString(R.string.trainer_scheduler_instructor), mClassDetail.classInstructorName));
            mBinding.textViewClassLocation.setText(String.format("%s: %s", getActivity().getString(R.string.trainer_scheduler_location), mClassDetail.classLocation));
            mBinding.textViewClassDescription.setText(mClassDetail.classDescription);
        }

        // Set the colour
        mThemeColorSet = getThemeColor();
        if (mThemeColorSet != null) {
            mBinding.setColorTheme(mThemeColorSet);
        }

        mBinding.textViewBooking.setTextColor(mThemeColorSet.getColorTextClassBooked());
        mBinding.textViewFull.setTextColor(mThemeColorSet.getColorTextClassBooked());

        mBinding.buttonBookClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A full class still passes this check when the trainer already holds a booking,
                // because the press then cancels it.
                if (mClassDetail.classIsFull && !mClassDetail.classIsBooked) {
                    Utils.showToastInfo(getActivity(), getString(R.string.err_class_is_full));
                    return;
                }
                // The progress bar is hidden again by whichever observer receives the response.
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

                CustomApplication app = (CustomApplication) getActivity().getApplicationContext();
                // Booking needs the class id and date. Cancelling needs only mBookClassId, which
                // comes from the detail, from saved state or from the last successful booking
                // response.
                if (!mClassDetail.classIsBooked)
                    viewModel.bookClass(app, mClassDetail.classId, mClassDate);
                else viewModel.cancelBookingClass(app, mBookClassId);
            }
        });

        mBinding.buttonViewScheduler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainerMySchedulerFragment fragment = TrainerMySchedulerFragment.newInstance();
                if(fragment != null) {
                    ((MainActivity) getActivity()).stackFragment(fragment);
                }
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observe view model
        if (viewModel == null) {
            // Guarding on null keeps the observers from being registered twice if
            // onActivityCreated runs again on the same instance.
            viewModel = ViewModelProviders.of(this).get(TrainerSchedulerViewModel.class);

            subscribeUi(viewModel);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the booking id is saved. The detail and date are rebuilt from the arguments on
        // recreation.
        outState.putString(ARG_PARAM_CLASS_ID, mBookClassId);
        super.onSaveInstanceState(outState);
    }

    private void subscribeUi(TrainerSchedulerViewModel model) {
        // Both observers are tied to this fragment's lifecycle, so callbacks arrive only while it
        // is active.
        model.getObservableBookingResponse().observe(this, new Observer<TrainerBookResponse>() {
            @Override
            public void onChanged(@Nullable TrainerBookResponse response) {
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
                // A null response is reported as a generic server error. A non-success response
                // shows the server's own message instead.
                if (response != null) {
                    if (response.isSuccessResponse()) {
                        // Keeps the new booking id so a following cancel targets this booking.
                        mBookClassId = response.getBookingId();
                        mBinding.setIsBooked(true);
                        mClassDetail.classIsBooked = true;
                    } else {
                        Utils.showPromptDialog(TrainerSchedulerClassDetailFragment.this,
                                response.getMessage(), false);
                    }
                } else {
                    Utils.showPromptDialog(TrainerSchedulerClassDetailFragment.this,
                            R.string.err_server_error, false);
                }
            }
        });
        model.getObservableCancelResponse().observe(this, new Observer<TrainerCancelBookingResponse>() {
            @Override
            public void onChanged(@Nullable TrainerCancelBookingResponse response) {
                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
                if (response != null) {
                    if (response.isSuccessResponse()) {
                        // A successful cancel also clears the full flag, since giving up the place
                        // frees one spot.
                        mBinding.setIsBooked(false);
                        mClassDetail.classIsBooked = false;
                        mClassDetail.classIsFull = false;
                        mBinding.setIsFull(false);
                    } else {
                        // The error text is a format resource filled with the response status.
                        Utils.showPromptDialog(TrainerSchedulerClassDetailFragment.this,
                                getActivity().getString(R.string.err_server_request_failure, response.getStatus()),
                                false);
                    }
                } else {
                    Utils.showPromptDialog(TrainerSchedulerClassDetailFragment.this,
                            R.string.err_server_error, false);
                }
            }
        });
    }
}
