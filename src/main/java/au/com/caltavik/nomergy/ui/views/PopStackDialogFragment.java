/*
 * Dialog fragment that shows a message with a single OK button, which dismisses the dialog and
 * triggers the host activity's back handling. newInstance stores the message in the arguments, so
 * it is kept when the fragment is recreated. onCreateDialog reads it back and colours the OK
 * button with the theme text colour once the dialog is shown.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

public class PopStackDialogFragment extends DialogFragment {
    /**
     * Puts the message under EXTRA_MESSAGE, the key onCreateDialog reads from getArguments().
     */
    public static PopStackDialogFragment newInstance(String message){
        PopStackDialogFragment fragment = new PopStackDialogFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_MESSAGE", message);
        fragment.setArguments(args);

        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();

        // Colour is resolved once, when the dialog is built, and reused by the show listener.
        final int textColor = ColorUtils.getTextColor(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(getArguments().getString("EXTRA_MESSAGE"))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap is ignored unless the fragment is resumed, so onBackPressed never
                        // runs on a paused activity.
                        if (isResumed()){
                            dialog.dismiss();
                            getActivity().onBackPressed();
                        }
                    }
                })
                .create();
        // The positive button only exists after the dialog is shown, so its colour is set in the
        // show listener rather than on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(textColor);
            }
        });
        return dialog;
    }
}
