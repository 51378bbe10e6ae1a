/*
 * Shows a list dialog, with an optional title, and reports the tapped item's text to an
 * InterfaceOptionPopup. Items come either from a string-array resource or from a list of strings,
 * set through one of the two factories; if both are present, the resource wins. The Bundle
 * attached as arguments is empty, so all state lives in fields that the factory sets on the
 * instance before the dialog is built.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import au.com.caltavik.nomergy.ui.R;

import java.util.List;

public class PickupArrayItemDialogFragment extends DialogFragment {

    /**
     * Boxed so that null can mean no resource was given. It is checked before mOptionList.
     */
    private Integer mItemsResourceId;
    private List<String> mOptionList;

    private InterfaceOptionPopup mListener;
    private String mTitle;

    /**
     * arrayId must not be null, because setmItemsResourceId unboxes it to int.
     */
    public static PickupArrayItemDialogFragment newInstance(String title, Integer arrayId, InterfaceOptionPopup listenner) {

        Bundle bundle = new Bundle();
        PickupArrayItemDialogFragment fragment = new PickupArrayItemDialogFragment();
        fragment.setmListener(listenner);
        fragment.setmItemsResourceId(arrayId);
        fragment.setmTitle(title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PickupArrayItemDialogFragment newInstance(String title, List<String> optionlist, InterfaceOptionPopup listenner) {

        Bundle bundle = new Bundle();
        PickupArrayItemDialogFragment fragment = new PickupArrayItemDialogFragment();
        fragment.setmListener(listenner);
        fragment.setmOptionList(optionlist);
        fragment.setmTitle(title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<String> getmOptionList() {
        return mOptionList;
    }

    public void setmOptionList(List<String> mOptionList) {
        this.mOptionList = mOptionList;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.WarningListDialogStyle);

        // A null title leaves the dialog with no title shown.
        if (mTitle != null) {
            builder.setTitle(mTitle);
        }

        if (mItemsResourceId != null) {
            // The array is resolved when the dialog is built, and the click handler indexes this
            // same array, so positions match the items given to the adapter.
            final String[] itemNames = getResources().getStringArray(mItemsResourceId);
            // Create the adapter that will return a view for each item
            AlertDialogListAdapter adapter = new AlertDialogListAdapter(getActivity().getBaseContext(), R.layout.item_alert_dialog_list_text, itemNames);

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {
                    // position is the tapped row index. mListener must have been set, or the tap
                    // throws.
                    mListener.onSelect(itemNames[position]);
                }
            });
        } else if (mOptionList != null) {
            AlertDialogListAdapter adapter = new AlertDialogListAdapter(getActivity().getBaseContext(), R.layout.item_alert_dialog_list_text, mOptionList);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {
                    // The field is read at tap time, so replacing the list after the dialog is
                    // built would make indexes refer to a different list than the one shown.
                    mListener.onSelect(mOptionList.get(position));
                }
            });
        }

        return builder.create();
    }

    public void setmListener(InterfaceOptionPopup mListener) {
        this.mListener = mListener;
    }

    public void setmItemsResourceId(int mItemsResourceId) {
        this.mItemsResourceId = mItemsResourceId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmTitle() {
        return mTitle;
    }
}
