package au.com.caltavik.nomergy.ui.views.forum;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.forum.ContactResponse;
import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoard;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentContactMsgBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment for handling contact us message module details.
 */

public class ContactMessageFragment extends NomergyFragment {

    List<LeaderBoard> mLeaderBoardList;
    FragmentContactMsgBinding mBinding;
    public static String ARG_DATA = "leader_data";

    public ContactMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static ContactMessageFragment newInstance() {
        return new ContactMessageFragment();
    }

    /**
     * Gets the title of the fragment to be used for the ActionBar.
     */
    @Override
    public int getFragmentTitle() {
        return R.string.txt_contact_lowercase;
    }

    /**
     * Standard Android onCreate method that is called to initialize the fragment.
     *
     * @param savedInstanceState A Bundle that contains a map of saved values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
    }

    /**
     * Standard Android onCreateView method that is called after onCreate to create the View hierarchy associated with the fragment.
     * Populates the Views with data to display.
     *
     * @param inflater           A LayoutInflater to inflate and display different Views.
     * @param container          A ViewGroup object containing other Views.
     * @param savedInstanceState A Bundle that contains a map of saved values.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_msg, container, false);

        if (getThemeColor() != null)
            mBinding.setColorTheme(getThemeColor());

        // Fields are checked in the order first name, email, message. Only the first empty one is
        // reported, and last name is optional. StringUtils.isEmpty rejects only null or "", so
        // whitespace-only input passes.
        mBinding.buttonSend.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {

                                                           String firstname = mBinding.evFirstName.getText().toString();
                                                           String lastname = mBinding.evLastName.getText().toString();
                                                           String email = mBinding.evEmail.getText().toString();
                                                           // The text is read at click time, so edits made
                                                           // after an earlier failed send are picked up.
                                                           String msg = mBinding.evMessage.getText().toString();

                                                           if (StringUtils.isEmpty(firstname)) {
                                                               Toast.makeText(
                                                                       getContext(),
                                                                       getString(R.string.txt_please_input_something, getString(R.string.account_basics_firstname)),
                                                                       Toast.LENGTH_LONG)
                                                                       .show();
                                                           } else if (StringUtils.isEmpty(email)) {
                                                               Toast.makeText(
                                                                       getContext(),
                                                                       getString(R.string.txt_please_input_something, getString(R.string.account_basics_email)),
                                                                       Toast.LENGTH_LONG)
                                                                       .show();
                                                           } else if (StringUtils.isEmpty(msg)) {
                                                               Toast.makeText(
                                                                       getContext(),
                                                                       getString(R.string.txt_please_input_something, getString(R.string.account_basics_message)),
                                                                       Toast.LENGTH_LONG)
                                                                       .show();
                                                           } else {
                                                               //send contact message
                                                               sentContactMessage(firstname, lastname, email, msg);
                                                           }
                                                       }
                                                   }
        );

        // Puts the send button in its selected state so it draws with the selected-state
        // appearance from the start.
        mBinding.buttonSend.setSelected(true);

        return mBinding.getRoot();
    }

    /**
     * method for sending the contact message
     */
    private void sentContactMessage(String firstname, String lastname, String email, String msg) {

        CustomApplication app = (CustomApplication) getActivity().getApplication();
        // The progress bar is shown before the post. Both callbacks hide it again, whether the
        // send succeeds or fails.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        // Sends the message fields unchanged along with the application's access token.
        ApiClient.postContacts("https://forum-api.example", new SendContackMessageCallback(), app.getAccessToken(), firstname, lastname, email, msg);

    }

    /**
     * Implementation for 'ApiClient.postContacts()'
     */
    private class SendContackMessageCallback implements ApiClient.IRequestCallback<ContactResponse> {

        /**
         * Callback method executed when a response is received from the API for sending the contact message
         *
         * @param contactResponse Response object from the Nomergy API server
         */
        @Override
        public void onResponse(ContactResponse contactResponse) {
            // The progress bar is hidden on any response, even if the fragment is no longer
            // attached.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);

            // The response can arrive after the fragment has left its activity. In that case no
            // dialog is shown.
            if ((CustomCoordinatorLayoutActivity) getActivity() != null && contactResponse != null) {
                // Only the exact status "success" is treated as sent. Any other status keeps the
                // user on the form with the server's message.
                if (contactResponse.getStatus().equals("success")) {

                    Utils.showPromptDialog(ContactMessageFragment.this, getString(R.string.txt_thank_you_your_message_has), false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming the thank-you dialog navigates back, leaving the contact
                            // form.
                            getActivity().onBackPressed();
                        }
                    });
                } else {
                    // Falls back to the generic server error text when the server sends no
                    // message.
                    String errorMessage = contactResponse.getMessage() != null ? contactResponse.getMessage() : getString(R.string.err_server_error);
                    Utils.showPromptDialog(ContactMessageFragment.this, errorMessage, false);
                }
            }
        }

        /**
         * Callback method executed when a failure received from the API for sending the contact message
         *
         * @param statusCode The HTTP status code that occurred.
         * @param t          An Exception that has thrown.
         */
        @Override
        public void onFailure(int statusCode, Throwable t) {
            // Failures log the status code and throwable, then show the generic server error
            // without leaving the form.
            Utils.logError(statusCode, getClass().getName(), t);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(ContactMessageFragment.this, R.string.err_server_error, false);
        }
    }

}
