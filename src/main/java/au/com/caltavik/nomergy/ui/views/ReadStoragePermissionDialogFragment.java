/*
 * Asks the user, in an OK/Cancel dialog, to allow reading external storage. OK makes the parent
 * fragment request READ_EXTERNAL_STORAGE with request code 8006, so the answer arrives in that
 * parent's permission-result callback, which must match that code. Cancel only closes the dialog.
 */
package au.com.caltavik.nomergy.ui.views;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import au.com.caltavik.nomergy.ui.R;

public class ReadStoragePermissionDialogFragment extends DialogFragment {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is read once when the dialog is built. It must be shown through a parent
        // fragment's child fragment manager, since a null parent would throw when OK is tapped.
        final Fragment parent = getParentFragment();
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.prompt_read_permission)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the parent fragment receives the permission result
                        parent.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 8006);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return dialog;
    }
}
