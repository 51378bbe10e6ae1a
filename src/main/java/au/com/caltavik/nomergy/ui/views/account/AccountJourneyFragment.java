/*
 * Shows the user's current journey as a title, caption and tinted image, picked by a 1-based id
 * passed in through newInstance, and lets the user change it. Tapping the change item opens a
 * confirmation dialog, and confirming calls requestOnboarding. That method marks the application
 * offboarded locally, shows the progress bar and sends an offboarding request.
 * SubmitRequestCallback then hides the progress bar and either restarts the main activity on
 * success or shows an error toast and restores the onboarded flag on failure. The dialog field is
 * shared between the click listener and onDestroy, which dismisses it.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class AccountJourneyFragment extends NomergyFragment
{
    /**
     * The three arrays are parallel and share a zero-based journey index, so the same index in
     * TITLE_IDS, CAPTION_IDS and IMAGE_IDS describes one journey. Any entry added to one array
     * must be added at the same position in all three.
     */
    private static final int[] TITLE_IDS = new int[] {
            R.string.obj_mass_title,
            R.string.obj_define_title,
            R.string.obj_weight_title,
            R.string.obj_reboot_title };

    private static final int[] CAPTION_IDS = new int[] {
            R.string.obj_mass_caption,
            R.string.obj_define_caption,
            R.string.obj_weight_caption,
            R.string.obj_reboot_caption };

    private static final int[] IMAGE_IDS = new int[] {
            R.drawable.ic_obj_mass,
            R.drawable.ic_obj_define,
            R.drawable.ic_obj_weight,
            R.drawable.ic_obj_reboot };

    /**
     * The id goes into the fragment arguments under "journey_id", so it survives fragment
     * recreation and onStart can read it back under the same key.
     */
    public static AccountJourneyFragment newInstance(int journeyId)
    {
        Bundle args = new Bundle();
        args.putInt("journey_id", journeyId);

        AccountJourneyFragment fragment = new AccountJourneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final View.OnClickListener mListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            FragmentActivity activity = getActivity();
            // Returns early when the fragment is detached or not resumed, so no dialog is built
            // without a host to show it in.
            if (activity == null || !isResumed())
            {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
            // The dialog is kept in a field so onDestroy can dismiss it if the fragment goes away
            // while the dialog is still showing.
            mAlertDialog = builder.setMessage(R.string.confirm_account_change_journey).setNegativeButton(
                    R.string.cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    requestOnboarding();
                }
            }).create();

            mAlertDialog.show();
        }
    };

    private AlertDialog mAlertDialog = null;
    private final SubmitRequestCallback mSubmitRequestCallback = new SubmitRequestCallback();

    @Override
    public int getFragmentTitle()
    {
        return R.string.account_journey;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_account_journey, container, false);

        CustomItem item = (CustomItem)view.findViewById(R.id.item_change);
        item.setOnClickListener(mListener);
        item.setSelected(true);

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Bundle args = getArguments();
        // Ids are 1-based, so subtracting 1 gives the array index; for example, id 3 gives index
        // 2, the weight entries. A missing key reads as 0 and becomes -1, and that or any other
        // out-of-range value leaves the layout's default views unchanged.
        int journeyId = args.getInt("journey_id") - 1;
        if (journeyId >= 0 && journeyId < TITLE_IDS.length)
        {
            View view = getView();
            ((CustomTextView)(view.findViewById(R.id.item_title))).setText(TITLE_IDS[journeyId]);
            ((CustomTextView)(view.findViewById(R.id.item_caption))).setText(CAPTION_IDS[journeyId]);

            // The journey image is tinted with the colour from ColorUtils.getSubjectColor.
            Context context = getContext();
            ((ImageView)(view.findViewById(R.id.item_image))).setImageDrawable(
                    Utils.getDrawable(context, IMAGE_IDS[journeyId], ColorUtils.getSubjectColor(context)));
        }
    }

    @Override
    public void onDestroy()
    {
        // Dismissing here keeps the dialog from outliving the fragment's activity window.
        if (mAlertDialog != null)
        {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        super.onDestroy();
    }

    private void requestOnboarding()
    {
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity)getActivity();
        if (activity == null || !isResumed())
        {
            return;
        }

        CustomApplication application = (CustomApplication)activity.getApplicationContext();
        // The offboarded flag is set before the request is sent. The callback's onFailure puts
        // back the onboarded value if the request fails.
        application.setOnboarded(ApiConstants.VAL_IS_OFFBOARDED);
        // The callback is a single shared instance, so the application reference it needs for that
        // rollback is refreshed before every request.
        mSubmitRequestCallback.mApplication = application;

        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
        // The request carries the application's access token, and its result arrives on
        // mSubmitRequestCallback.
        ApiClient.sendOffboardingRequest("https://explore-action-plans.example", mSubmitRequestCallback, application.getAccessToken());
    }

    private class SubmitRequestCallback implements ApiClient.IRequestCallback<Void>
    {
        private CustomApplication mApplication = null;
        @Override
        public void onResponse(Void response)
        {
            // The progress bar is hidden first, and then the host activity is restarted only if it
            // is still attached.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);

            MainActivity mainActivity = (MainActivity)getActivity();
            if (mainActivity != null)
            {
                mainActivity.restartActivity();
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable e)
        {
            // The error code and the callback's class name are logged along with the throwable.
            Utils.logError(errorCode, getClass().getName(), e);

            CustomCoordinatorLayoutActivity customActivity = (CustomCoordinatorLayoutActivity)getActivity();
            Utils.toggleProgressbarVisibility(customActivity, false);
            // The toast needs a live activity as its context, so it is shown only while the
            // fragment is still attached.
            if (customActivity != null)
            {
                Toast.makeText(customActivity, R.string.err_server_error, Toast.LENGTH_LONG).show();
            }

            // Restore the onboarded state since the offboarding request failed
            if (mApplication != null)
            {
                mApplication.setOnboarded(ApiConstants.VAL_IS_ONBOARDED);
            }
        }
    }
}
