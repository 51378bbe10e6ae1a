/*
 * Shows a modal dialog that holds only a progress bar, tinted with the color
 * ColorUtils.getTextColor returns, and passes its dismissal on to an optional listener. Callers
 * build it through either newInstance factory. The listener lives in a field, not in the argument
 * bundle, so a copy the system recreates through the no-argument constructor has none.
 * onCreateDialog inflates the layout, tints the bar and adds a back-key handler that follows
 * isCancelable(). onDismiss forwards the close to the stored listener.
 */
package au.com.caltavik.nomergy.ui.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

/**
 * Progress dialog, a prompt with a {@link ProgressBar}.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ProgressDialogFragment extends DialogFragment {
    /**
     * May be null. Only the one-argument constructor sets it, and it is read both when the dialog
     * is built and in onDismiss.
     */
    private DialogInterface.OnDismissListener mDismissListener;

    public static ProgressDialogFragment newInstance(){
        return new ProgressDialogFragment();
    }

    public static ProgressDialogFragment newInstance(DialogInterface.OnDismissListener dismissListener){
        return new ProgressDialogFragment(dismissListener);
    }


    public ProgressDialogFragment() {
        // Delegates with a null listener, so onDismiss skips the callback for dialogs made this
        // way.
        this(null);
    }

    @SuppressLint("ValidFragment")
    public ProgressDialogFragment(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        View view = View.inflate(context, R.layout.dialog_progress, null);

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        // ColorStateList.valueOf maps every state to one color, so the spinner keeps that tint in
        // any state.
        ColorStateList colorStateList = ColorStateList.valueOf(ColorUtils.getTextColor(context));
        progressBar.setIndeterminateTintList(colorStateList);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view)
                .setOnDismissListener(mDismissListener)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back closes the dialog only while the fragment is cancelable. Otherwise
                        // returning false leaves the key to the dialog's default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (ProgressDialogFragment.this.isCancelable()) {
                                dialog.dismiss();
                                return true;
                            }
                        }

                        return false;
                    }
                });

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This check is needed because the no-argument path stores null here.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
