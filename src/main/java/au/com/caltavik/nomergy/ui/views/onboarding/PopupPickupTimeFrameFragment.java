package au.com.caltavik.nomergy.ui.views.onboarding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import au.com.caltavik.nomergy.ui.R;

/**
 * Dialog listing time frames. The tapped position is reported to the fragment given to
 * newInstance.
 */
public class PopupPickupTimeFrameFragment extends DialogFragment {
    private Fragment mParentFragment;
    NoticeDialogListener mListener;

    /**
     * The parent must implement NoticeDialogListener, because onCreateDialog casts it.
     */
    public static PopupPickupTimeFrameFragment newInstance(Fragment parentFragment) {
        PopupPickupTimeFrameFragment fragment = new PopupPickupTimeFrameFragment();
        fragment.setmParentFragment(parentFragment);

        return fragment;
    }

    public PopupPickupTimeFrameFragment() {
        // Required empty public constructor
    }

    public void setmParentFragment(Fragment mParentFragment) {
        this.mParentFragment = mParentFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A parent that does not implement NoticeDialogListener throws ClassCastException here.
        if (mParentFragment == null && getParentFragment() instanceof NoticeDialogListener) {
            // Recreated by the system: the parent reference is not restored, but the fragment
            // that showed this dialog on its child fragment manager is its parent again.
            mParentFragment = getParentFragment();
        }
        mListener = (NoticeDialogListener) mParentFragment;
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_a_time_frame)
                .setItems(R.array.time_frame_month_array, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        Log.e("which", "onClick: "+ which);
                        // which is the zero-based position in time_frame_month_array.
                        if (mListener != null) {
                            mListener.onSelectItem(which);
                        }
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    public interface NoticeDialogListener {
        void onSelectItem(int which);
    }
}
