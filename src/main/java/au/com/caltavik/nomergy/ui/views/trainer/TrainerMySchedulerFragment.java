/*
 * Shows the client's booked classes or sessions in one RecyclerView, with a radio group choosing
 * which list is shown. The ViewModel is fetched and observed once in onActivityCreated, and each
 * onResume asks it to query again, so the list refreshes whenever the screen returns. Each
 * delivered response, and each radio change once a response is held, builds a new
 * TrainerSchedulerClassAdapter from the class or session list. isClassViewType follows the checked
 * radio and is saved in the instance state, so the same list comes back after recreation.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClientSchedulerResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerClientSchedulerBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

/**
 * Shows the client's own scheduled classes and sessions.
 */
public class TrainerMySchedulerFragment extends NomergyFragment {


    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key under which isClassViewType is saved and restored.
     */
    private static final String TAG_VIEW_TYPE = "viewType";

    private String mParam1;
    private String mParam2;
    private TrainerSchedulerViewModel viewModel;

    protected FragmentTrainerClientSchedulerBinding mBinding;

    /**
     * Starts true, so the class list is shown unless a saved state says otherwise.
     */
    private boolean isClassViewType = true;

    public static TrainerMySchedulerFragment newInstance() {
        TrainerMySchedulerFragment fragment = new TrainerMySchedulerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public TrainerMySchedulerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    ThemeColorSet mThemeColorSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Restored before the radios are set below, so they show the saved choice.
        if (savedInstanceState != null) {
            isClassViewType = savedInstanceState.getBoolean(TAG_VIEW_TYPE);
        }

        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trainer_client_scheduler, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerScheduler.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the recycler so it does not take part in scrolling with
        // an enclosing scrolling parent.
        mBinding.recyclerScheduler.setNestedScrollingEnabled(false);
        mThemeColorSet = getThemeColor();
        mBinding.setColorTheme(mThemeColorSet);

        // The radios are checked before the listener is attached, so these calls do not run the
        // listener, which would read viewModel while it can still be null.
        mBinding.radioButtonBookClass.setChecked(isClassViewType);
        mBinding.radioButtonBookSession.setChecked(!isClassViewType);
        mBinding.radioGroupClassSession.setOnCheckedChangeListener(mRadioGroupChangeListener);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check subscribes only once per fragment instance, so a recreated view does not
        // add a second observer; ViewModelProviders returns the same ViewModel for this fragment
        // across configuration changes.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(TrainerSchedulerViewModel.class);

            subscribeUi(viewModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomApplication customApplication = (CustomApplication) getActivity().getApplicationContext();
        // Runs after onActivityCreated, so viewModel is already set; the result arrives through
        // the observer registered in subscribeUi.
        viewModel.queryMyScheduler(customApplication);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(TAG_VIEW_TYPE, isClassViewType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Switching lists rebuilds the adapter from the last delivered response. If no response is
     * held yet, only the chosen list type is remembered.
     */
    RadioGroup.OnCheckedChangeListener mRadioGroupChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (viewModel.getObservableMySchedulerResponse().getValue() == null) {
                isClassViewType = checkedId == R.id.radioButton_book_class;
                return;
            }
            // Both branches use the held response, pick either its class list or its session list,
            // and update isClassViewType so the saved state matches the radio.
            if (checkedId == R.id.radioButton_book_class) {
                TrainerSchedulerClassAdapter classAdapter = new TrainerSchedulerClassAdapter(getActivity(), viewModel.getObservableMySchedulerResponse().getValue().getClassList(), mThemeColorSet, callbackClickClass);
                mBinding.recyclerScheduler.setAdapter(classAdapter);
                isClassViewType = true;
            } else if (checkedId == R.id.radioButton_book_session) {
                TrainerSchedulerClassAdapter classAdapter = new TrainerSchedulerClassAdapter(getActivity(), viewModel.getObservableMySchedulerResponse().getValue().getSessionList(), mThemeColorSet, callbackClickClass);
                mBinding.recyclerScheduler.setAdapter(classAdapter);
                isClassViewType = false;
            }
        }
    };

    /**
     * Opens the detail screen for a tapped class by stacking it on the host, which must be a
     * MainActivity; nothing is stacked when newInstance returns null.
     */
    TrainerSchedulerFragment.CallbackClickClass callbackClickClass = new TrainerSchedulerFragment.CallbackClickClass() {
        @Override
        public void clickClassItem(TrainerClassDetail object) {
            TrainerSchedulerClassDetailFragment trainerSchedulerClassDetailFragment = TrainerSchedulerClassDetailFragment.newInstance(object);
            if (trainerSchedulerClassDetailFragment != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.stackFragment(trainerSchedulerClassDetailFragment);
            }
        }
    };

    private void subscribeUi(TrainerSchedulerViewModel viewModel) {
        viewModel.getObservableMySchedulerResponse().observe(this, new Observer<TrainerClientSchedulerResponse>() {
            @Override
            public void onChanged(@Nullable TrainerClientSchedulerResponse trainerSchedulerResponse) {

                CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
                // The progress bar is hidden for every delivery, whether the response succeeded,
                // failed or was null.
                Utils.toggleProgressbarVisibility(activity, false);
                if (trainerSchedulerResponse != null) {
                    if (trainerSchedulerResponse.isSuccessResponse()) {
                        // The checked radio, not isClassViewType, picks the list, and
                        // isClassViewType is then synced to it; a failed status or a null response
                        // shows a prompt dialog instead and leaves the current adapter in place.
                        int idResource = mBinding.radioGroupClassSession.getCheckedRadioButtonId();
                        TrainerSchedulerClassAdapter classAdapter = new TrainerSchedulerClassAdapter(getActivity(),
                                idResource == R.id.radioButton_book_class
                                        ? trainerSchedulerResponse.getClassList()
                                        : trainerSchedulerResponse.getSessionList(), mThemeColorSet,
                                callbackClickClass);
                        isClassViewType = idResource == R.id.radioButton_book_class;

                        mBinding.recyclerScheduler.setAdapter(classAdapter);
                    } else
                        Utils.showPromptDialog(TrainerMySchedulerFragment.this, getActivity().getString(R.string.err_server_request_failure, trainerSchedulerResponse.getStatus()), false);

                } else
                    Utils.showPromptDialog(TrainerMySchedulerFragment.this, R.string.err_server_error, false);
            }
        });

    }

    /**
     * The theme comes from the application for the current activity and is cached in
     * mThemeColorSet when the view is created.
     */
    @Override
    public ThemeColorSet getThemeColor() {
        return ((CustomApplication) getActivity().getApplicationContext()).getThemeColorSet(getActivity());
    }
}
