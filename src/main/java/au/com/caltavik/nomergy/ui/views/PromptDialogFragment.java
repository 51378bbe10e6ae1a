package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

/**
 * Dialog fragment class when you want to simply show a message to user.
 *
 * <h3>How to use</h3>
 * Use {@link DialogFragment} in your activity.
 * Then create dialog by passing message like this.
 * <pre>
 * {@code
 *  PromptDialogFragment dialog = PromptDialogFragment.newInstance("This is a sample message!!", false);
 *  dialog.show(getSupportFragmentManager(), "dialog");
 * }
 * </pre>
 * In order to do some action after the positive button is clicked, pass a listener when you create a
 *  {@link PromptDialogFragment}.
 * See {@link #newInstance(String, boolean, DialogInterface.OnClickListener)
 * #newInstance(String, boolean, DialogInterface.OnClickListener)}
 * for more details.
 */
public class PromptDialogFragment extends DialogFragment {
    /**
     * Listeners live in fields, not in the argument bundle, so only the factory methods can set
     * them. A dialog the system recreates has lost them, so it closes in onCreate.
     */
    protected DialogInterface.OnClickListener mPositiveOnClickListener = null;
    /**
     * When null, no negative button is added to the dialog.
     */
    protected DialogInterface.OnClickListener mNagitiveOnClickListener = null;

    /**
     * Created a new dialog.
     *
     * @param message is the body text of dialog box.
     * @param finishActivity If true, call {@link Activity#finish()}method after click listener is called.
     */
    public static PromptDialogFragment newInstance(String message, boolean finishActivity) {
        return newInstance(message, finishActivity, null);
    }

    /**
     * Created a new dialog.
     *
     * @param message is the body text of dialog box.
     * @param finishActivity If true, call {@link Activity#finish()} method after click listener is called.
     * @param positiveOnClickListener is listener to do something after user clicked a
     * positive button on displayed dialog.
     */
    public static PromptDialogFragment newInstance(String message, boolean finishActivity, DialogInterface.OnClickListener positiveOnClickListener) {
        PromptDialogFragment fragment = new PromptDialogFragment();
        fragment.mPositiveOnClickListener = positiveOnClickListener;

        Bundle args = new Bundle();
        // These keys are read back in onCreate, onCreateDialog and getArgumentCancelable, so all
        // places must use the same strings.
        args.putString("EXTRA_MESSAGE", message);
        args.putBoolean("EXTRA_FINISH_ACTIVITY", finishActivity);
        args.putBoolean("EXTRA_HAS_LISTENERS", positiveOnClickListener != null);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as the three-argument factory, but a non-null negative listener also adds a Cancel
     * button.
     */
    public static PromptDialogFragment newInstance(String message, boolean finishActivity, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        PromptDialogFragment fragment = new PromptDialogFragment();
        fragment.mPositiveOnClickListener = positiveOnClickListener;
        fragment.mNagitiveOnClickListener = negativeOnClickListener;

        Bundle args = new Bundle();
        args.putString("EXTRA_MESSAGE", message);
        args.putBoolean("EXTRA_FINISH_ACTIVITY", finishActivity);
        args.putBoolean("EXTRA_HAS_LISTENERS", positiveOnClickListener != null || negativeOnClickListener != null);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without the caller's listeners: OK would skip the caller's
        // action, so the dialog closes and the user repeats the step that showed it.
        if (getArguments().getBoolean("EXTRA_HAS_LISTENERS")
                && mPositiveOnClickListener == null && mNagitiveOnClickListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    protected int getTextColor(@NonNull Activity activity) {
        return ColorUtils.getTextColor(activity);
    }

    /**
     * Cancelable is the inverse of the finish flag. A dialog that finishes the activity can't be
     * dismissed by Back or an outside touch, so the user must press OK. This needs the arguments
     * that the factory methods set.
     */
    protected boolean getArgumentCancelable() {
        return !getArguments().getBoolean("EXTRA_FINISH_ACTIVITY");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final int textColor = getTextColor(activity);
        // Captured as final for the click listener. The caller's listener runs first, then the
        // activity finishes.
        final boolean finishActivity = getArguments().getBoolean("EXTRA_FINISH_ACTIVITY");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(getArguments().getString("EXTRA_MESSAGE"))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPositiveOnClickListener != null) {
                            mPositiveOnClickListener.onClick(dialog, which);
                        }
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                });
        // The negative button exists only when a negative listener was given. It just forwards to
        // that listener.
        if(mNagitiveOnClickListener != null)
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mNagitiveOnClickListener.onClick(dialog, which);
                }
            });
        final AlertDialog dialog = builder.create();
        // Buttons are coloured in onShow because AlertDialog creates its button views only once
        // the dialog is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE ).setTextColor(textColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColor);
            }
        });

        // Applied on every dialog creation, so the cancel policy always follows the stored
        // argument.
        setCancelable(getArgumentCancelable());
        return dialog;
    }
}
