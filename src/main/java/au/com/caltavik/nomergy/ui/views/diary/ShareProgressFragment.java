/*
 * Lets the signed-in user email their progress to a list of addresses, with an optional message,
 * an attachment flag and a marketing opt-in flag. onCreateView inflates the layout through data
 * binding, fills it from the application's UserInformation, and wires two tick boxes that each
 * flip a boolean and refresh both the binding flag and the tick image. The send button validates
 * the addresses, shows the progress bar and starts an ApiClient request, and ShareDataCallback
 * later hides the bar and either leaves the screen or shows a toast. Form state survives
 * recreation in three steps: onSaveInstanceState copies the text into fields and the bundle,
 * onCreateView reads them back, and onResume puts the text into the edit views.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.account.ShareProgressResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentShareProgressBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.UserInformation;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

public class ShareProgressFragment extends NomergyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Bundle keys under which the form state is kept across fragment recreation.
     */
    private static final String SAVEDATA_EMAIL = "share_save_email";
    private static final String SAVEDATA_WANT_TO_SAY = "share_save_say";
    private static final String SAVEDATA_ATTACHMENT = "share_save_attachment";
    private static final String SAVEDATA_MARKET = "share_save_market";

    /**
     * Created in onCreateView; onResume, onSaveInstanceState and every click handler dereference
     * it, so they expect the view to exist.
     */
    private FragmentShareProgressBinding mBinding;
    /**
     * Null until text is restored from the bundle or captured on send or save; onResume writes
     * back only non-null values.
     */
    private String mEmailAddress;
    private String mWantToSay;
    /**
     * Sent to the server as "1" when true and as null when false; the same applies to mMarket.
     */
    private boolean mAttachment = false;
    private boolean mMarket = false;

    /**
     * One callback instance serves every send; as an inner class it reaches this fragment's
     * current activity when the response arrives.
     */
    private ShareDataCallback shareDataCallback = new ShareDataCallback();


    @Override
    public int getFragmentTitle() {
        return R.string.share_progress_title;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ShareProgressFragment.
     */
    public static ShareProgressFragment newInstance() {
        ShareProgressFragment fragment = new ShareProgressFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_progress, container, false);
        View view = mBinding.getRoot();
        // The bundle is non-null only when the fragment is recreated, and the fields are restored
        // before the binding setters below so that the tick boxes show the saved state.
        if (savedInstanceState != null) {
            mEmailAddress = savedInstanceState.getString(SAVEDATA_EMAIL);
            mWantToSay = savedInstanceState.getString(SAVEDATA_WANT_TO_SAY);
            mAttachment = savedInstanceState.getBoolean(SAVEDATA_ATTACHMENT);
            mMarket = savedInstanceState.getBoolean(SAVEDATA_MARKET);
        }
        CustomApplication customApplication = ((CustomApplication) getContext().getApplicationContext());
        final UserInformation userInfo = customApplication.getUserInformation();
        mBinding.setUserdata(userInfo);

        mBinding.setColorTheme(getThemeColor());
        mBinding.setUserdata(userInfo);
        mBinding.setIsAttachment(mAttachment);
        mBinding.setIsMarket(mMarket);


        // Tick images are set directly as well as through the binding flags, and every toggle
        // handler below repeats both updates.
        mBinding.imageViewCheckMarketing.setImageDrawable(ContextCompat
                .getDrawable(getActivity(), mMarket ? R.drawable.checkbox_tick : R.drawable.checkbox_no_tick));
        mBinding.imageViewCheckAttachment.setImageDrawable(ContextCompat
                .getDrawable(getActivity(), mAttachment ? R.drawable.checkbox_tick : R.drawable.checkbox_no_tick));

        // An empty subscription or club name shows a placeholder string instead of a blank.
        mBinding.textViewProgram.setText(userInfo.getSubscriptionName().equals("") ?
                getString(R.string.share_invalid_no_any_program) : userInfo.getSubscriptionName());

        mBinding.textViewClub.setText(userInfo.getClubName().equals("") ?
                getString(R.string.share_invalid_no_any_club) : userInfo.getClubName() );

        mBinding.buttonSendShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read at click time, so the fields hold whatever was typed when the
                // request is built.
                mEmailAddress = mBinding.editViewEmailId.getText().toString();
                mWantToSay = mBinding.editViewShareInfo.getText().toString();

                MainActivity mainActivity = (MainActivity) getActivity();
                // If the address list fails validation, only a toast is shown and no request is
                // sent.
                if (!Utils.validateEmailAddressList(mEmailAddress)) {
                    Utils.showToastInfo(mainActivity, getString(R.string.share_invalid_emails));
                } else {
                    // The bar is shown before the asynchronous call; both onResponse and onFailure
                    // hide it again.
                    Utils.toggleProgressbarVisibility(mainActivity, true);

                    CustomApplication customApplication = ((CustomApplication) mainActivity.getApplicationContext());

                    // The flags become "1" or null, so attachment on with marketing off sends "1"
                    // and null.
                    ApiClient.sendShareProgressRequest("https://api.example",
                            shareDataCallback,
                            customApplication.getAccessToken(),
                            mEmailAddress,
                            mWantToSay,
                            mAttachment ? "1" : null,
                            mMarket ? "1" : null);
                }
            }
        });

        // The row and its image each carry a listener for the same flag, so a tap on either flips
        // the flag exactly once.
        mBinding.linearLayoutCheckAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachment = !mAttachment;
                mBinding.setIsAttachment(mAttachment);
                mBinding.imageViewCheckAttachment.setImageDrawable(ContextCompat
                        .getDrawable(getActivity(), mAttachment ? R.drawable.checkbox_tick : R.drawable.checkbox_no_tick));
            }
        });

        mBinding.linearLayoutCheckMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarket = !mMarket;
                mBinding.setIsMarket(mMarket);
                mBinding.imageViewCheckMarketing.setImageDrawable(ContextCompat
                        .getDrawable(getActivity(), mMarket ? R.drawable.checkbox_tick : R.drawable.checkbox_no_tick));
            }
        });

        mBinding.imageViewCheckAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachment = !mAttachment;
                mBinding.setIsAttachment(mAttachment);
                mBinding.imageViewCheckAttachment.setImageDrawable(ContextCompat
                        .getDrawable(getActivity(), mAttachment ? R.drawable.checkbox_tick : R.drawable.checkbox_no_tick));
            }
        });

        mBinding.imageViewCheckMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarket = !mMarket;
                mBinding.setIsMarket(mMarket);
                mBinding.imageViewCheckMarketing.setImageDrawable(ContextCompat
                        .getDrawable(getActivity(), mMarket ? R.drawable.checkbox_tick : R.drawable.checkbox_no_tick));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // On first display both fields are null and the edit views keep their layout defaults;
        // after recreation the saved text is written back here.
        super.onResume();

        if (mEmailAddress != null) {
            mBinding.editViewEmailId.setText(mEmailAddress);
        }

        if (mWantToSay != null) {
            mBinding.editViewShareInfo.setText(mWantToSay);
        }
    }

    /* This function is used to store the state of data in the fields of the fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The text is read from the views because the fields are otherwise updated only when
        // sending.
        mEmailAddress = mBinding.editViewEmailId.getText().toString();
        mWantToSay = mBinding.editViewShareInfo.getText().toString();

        outState.putString(SAVEDATA_EMAIL, mEmailAddress);
        outState.putString(SAVEDATA_WANT_TO_SAY, mWantToSay);
        outState.putBoolean(SAVEDATA_ATTACHMENT, mAttachment);
        outState.putBoolean(SAVEDATA_MARKET, mMarket);
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the result of the share request on behalf of the fragment.
     */
    private class ShareDataCallback implements ApiClient
            .IRequestCallback<ShareProgressResponse> {
        @Override
        public void onResponse(ShareProgressResponse response) {

            // The activity is null if the fragment was detached while the request was pending, and
            // then nothing is updated.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity == null) {
                return;
            }

            Utils.toggleProgressbarVisibility(mainActivity, false);

            if (response.isSuccessResponse()) {
                // On success the fragment is popped off the back stack right away, which returns
                // to the previous screen.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else {
                Toast toast = Toast.makeText(mainActivity, response.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }

        @Override
        public void onFailure(int id, Throwable t) {
            // The error is logged before the activity is checked, so it is recorded even when the
            // fragment is detached.
            Utils.logError(id, getClass().getName(), t);
            CustomCoordinatorLayoutActivity mainActivity = (CustomCoordinatorLayoutActivity) getActivity();

            Utils.toggleProgressbarVisibility(mainActivity, false);

            // The toast needs a context, so it is shown only while the fragment is attached.
            if (mainActivity != null) {
                Toast toast = Toast.makeText(mainActivity, R.string.err_server_error, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
