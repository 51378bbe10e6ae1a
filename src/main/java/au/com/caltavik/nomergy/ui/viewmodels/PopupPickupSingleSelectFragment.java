/*
 * Shows a titled plain list of strings and reports the tapped item's index and label to a
 * SingleChoiceDialogClickItemListener. The choices and title travel in the arguments Bundle, while
 * the listener is kept only in a field set by newInstance. Tapping an item in a setItems list also
 * closes the dialog.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;

public class PopupPickupSingleSelectFragment extends DialogFragment {

    public static String ARG_CHOICE_ARRAY = "choice_array";
    public static String ARG_TITLE = "title";

    SingleChoiceDialogClickItemListener mListener;

    public static PopupPickupSingleSelectFragment newInstance(String strTitle, String[] arrowAssets, SingleChoiceDialogClickItemListener listener) {
        PopupPickupSingleSelectFragment f = new PopupPickupSingleSelectFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_CHOICE_ARRAY, arrowAssets);
        args.putString(ARG_TITLE, strTitle);
        f.setmListener(listener);
        f.setArguments(args);
        return f;
    }

    public void setmListener(SingleChoiceDialogClickItemListener mListener) {
        this.mListener = mListener;
    }

    public interface SingleChoiceDialogClickItemListener {
        public void onSelectItem(int which, String strItem);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the click callback can return arrar[which], the label at the tapped index.
        final String[] arrar = this.getArguments().getStringArray(ARG_CHOICE_ARRAY);
        String title = this.getArguments().getString(ARG_TITLE);
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null title leaves the dialog without a title.
        if (title != null)
            builder.setTitle(title);

        builder.setItems(arrar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.e("which", "onClick: "+which );
                // Without a listener, the tap still dismisses the dialog but nothing is reported.
                if (mListener != null)
                    mListener.onSelectItem(which, arrar[which]);
            }
        });

        return builder.create();
    }
}
