/*
 * Shows an AdditionQuestion as a tappable list of its options. Tapping one writes that option back
 * as the question's answer and hands the question to the listener. initParam must be called before
 * the fragment is shown, since the question, context and listener live only in fields; a fragment
 * created without them dismisses itself in onCreate.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;
import au.com.caltavik.nomergy.ui.R;

public class QuestionDialogFragment extends DialogFragment {

    AdditionQuestion mQuestion;
    Context mContex;
    OnQuestionDialogListener mListener;

    /**
     * Stores references only, and the question object is changed in place when the user picks an
     * option.
     */
    public void initParam(Context context, AdditionQuestion question, OnQuestionDialogListener listener) {
        this.mQuestion = question;
        this.mContex = context;
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, initParam was never called: with no question to show, the
        // dialog closes and the row can be tapped again.
        if (mQuestion == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null question text falls back to a generic prompt string, read through the stored
        // context.
        builder.setTitle((mQuestion.getQuestion() != null) ? mQuestion.getQuestion() : mContex.getString(R.string.pick_a_choices));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContex, android.R.layout.simple_list_item_single_choice, mQuestion.getOptions());

        // setItems takes an array, so the options are copied; the copy keeps list order, so
        // indexes match.
        String[] optionList = new String[mQuestion.getOptions().size()];
        mQuestion.getOptions().toArray(optionList);

        builder.setItems(optionList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // which indexes the options list again, not the copied array, so the list must not
                // change while the dialog is open.
                mQuestion.setAnswer(mQuestion.getOptions().get(which));
                mListener.OnClick(mQuestion);
            }
        });

        return builder.create();
    }

    public interface OnQuestionDialogListener {
        void OnClick(AdditionQuestion question);
    }
}
