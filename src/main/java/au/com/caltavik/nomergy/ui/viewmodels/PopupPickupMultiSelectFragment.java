/*
 * Shows a titled list of strings as checkboxes and, when OK is pressed, hands the checked labels
 * to a MultiChoiceDialogClickItemListener. newInstance puts the choices and title into the
 * arguments Bundle but keeps the listener only in a field. onCreateDialog starts the selection
 * list empty each time, and the checkbox callback adds or removes labels as boxes change. The list
 * is therefore in the order items were checked, not the array order. Cancel closes the dialog with
 * no callback.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import au.com.caltavik.nomergy.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PopupPickupMultiSelectFragment extends DialogFragment {

    public static String ARG_CHOICE_ARRAY = "choice_array";
    public static String ARG_TITLE = "title";
    /**
     * Holds labels, not indexes, so two identical labels cannot be told apart.
     */
    public List<String> mSelectedItems;

    MultiChoiceDialogClickItemListener mListener;

    public void setmParentFragment(Fragment mParentFragment) {
    }

    /**
     * The listener is set on the instance directly and is not part of the arguments Bundle.
     */
    public static PopupPickupMultiSelectFragment newInstance(String strTitle, String[] arrowAssets, MultiChoiceDialogClickItemListener listener) {
        PopupPickupMultiSelectFragment f = new PopupPickupMultiSelectFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_CHOICE_ARRAY, arrowAssets);
        args.putString(ARG_TITLE, strTitle);
        f.setmListener(listener);
        f.setArguments(args);
        return f;
    }

    public void setmListener(MultiChoiceDialogClickItemListener mListener) {
        this.mListener = mListener;
    }

    public interface MultiChoiceDialogClickItemListener {
        public void GetSelectedChoicesListerer(List<String> arrSelected);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reset each time the dialog is created, so every showing starts with nothing selected,
        // which matches the null checked-state array below.
        mSelectedItems = new ArrayList<String>();
        // Final so the anonymous click listener can index into it.
        final String[] arrar = this.getArguments().getStringArray(ARG_CHOICE_ARRAY);
        String title = this.getArguments().getString(ARG_TITLE);
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (title != null)
            builder.setTitle(title);

        // Passing null as the checked array starts every box unchecked.
        builder.setMultiChoiceItems(arrar, null,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        // Example: checking B, then A, then unchecking B leaves [A]. Checking B
                        // again then gives [A, B].
                        if (isChecked) {
                            // If the user checked the item, add it to the selected items
                            mSelectedItems.add(arrar[which]);
                        } else if (mSelectedItems.contains(arrar[which])) {
                            // Else, if the item is already in the array, remove it
                            mSelectedItems.remove(arrar[which]);
                        }
                    }
                })
                        // Set the action buttons
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Passes the live mSelectedItems list, not a copy. Nothing is sent if no
                    // listener was set.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK, so return the selected items to the listener
                        if (mListener != null)
                            mListener.GetSelectedChoicesListerer(mSelectedItems);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // The handler is empty, so the button only dismisses the dialog and the
                    // listener is not called.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        return builder.create();
    }
}
