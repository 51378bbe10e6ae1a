/*
 * Lists addition questions in a RecyclerView and keeps each answer inside its AdditionQuestion
 * object. Each onStart reloads the list, taking the profile's saved copy over the application's
 * fetched response, and gives it to a new adapter with this fragment as the click handler. A click
 * opens a QuestionDialogFragment, whose listener redraws the changed row. storeDataToProfile puts
 * this same mQuestions list in the profile, and validateInputAndShowError checks it for empty
 * answers.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.widgets.QuestionDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding step for the partner's additional questions. Text questions are answered in place;
 * option questions open a QuestionDialogFragment. The answers live in the question objects, and
 * the list is stored in the profile.
 */
public class OnboardingAdditionQuestionFragment extends OnboardingFragment implements AdditionInterface {

    /**
     * The questions shown, taken from the profile when it already holds them, else from the
     * questions the application fetched.
     */
    private List<AdditionQuestion> mQuestions = new ArrayList<>();

    /**
     * One listener object serves every dialog this fragment opens.
     */
    private final QuestionDialogFragment.OnQuestionDialogListener mDialogListener =
            new QuestionDialogFragment.OnQuestionDialogListener() {
                @Override
                public void OnClick(AdditionQuestion question) {
                    // The dialog has already stored the answer in the question; only the row
                    // needs redrawing.
                    View view = getView();
                    // getView is null once the fragment's view is gone, so a dialog that closes
                    // after that redraws nothing.
                    if (view != null) {
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.obaq_recycler);
                        // indexOf matches by equals, so the row is found when the dialog hands
                        // back a question held in mQuestions, the list the adapter was given.
                        recyclerView.getAdapter().notifyItemChanged(mQuestions.indexOf(question));
                    }
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_addition_question, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.obaq_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not scroll on its own and moves with an
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is reloaded before each new adapter is built, so a list already saved in the
        // profile wins over the fetched one.
        retrieveInputFromProfile();
        View view = getView();
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.obaq_recycler);
            // The adapter gets mQuestions itself, so the rows show the same question objects that
            // the dialog listener and validation use.
            recyclerView.setAdapter(new AdditionQuestionItemRecyclerViewAdapter(getContext(), mQuestions, this));
        }
    }

    /**
     * If neither the profile nor the application has a list, mQuestions keeps its old value. On a
     * first start that is an empty list, and validation then passes with nothing to answer.
     */
    private void retrieveInputFromProfile() {
        Profile profile = getProfile();
        if (profile != null && profile.getmAdditionQuestion() != null) {
            mQuestions = profile.getmAdditionQuestion();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AdditionQuestionResponse response = ((CustomApplication) activity.getApplication()).getAdditionQuestion();
                if (response != null && response.getAddition_question() != null) {
                    mQuestions = response.getAddition_question();
                }
            }
        }
    }

    @Override
    public void OnClick(AdditionQuestion additionQuestion) {
        // A click that arrives while the fragment is not resumed is dropped, so no dialog opens
        // over a paused screen.
        if (isResumed()) {
            QuestionDialogFragment dialog = new QuestionDialogFragment();
            dialog.initParam(getContext(), additionQuestion, mDialogListener);
            dialog.show(getActivity().getFragmentManager(), "question");
        }
    }

    @Override
    protected void setViewColor(@NonNull View view) {

    }

    /**
     * Text answers are written into the questions as they are typed, so there is nothing to read.
     */
    @Override
    public void readDataFromInput() {

    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // The whole list is stored as it stands, whether or not every answer is filled in.
        profile.setmAdditionQuestion(mQuestions);
    }

    /**
     * Every question needs an answer. One toast lists all the questions left unanswered.
     */
    @Override
    public boolean validateInputAndShowError() {
        boolean isDataValid = true;
        FragmentActivity activity = getActivity();
        // Without an activity no toast can be shown, the loop is skipped and the method returns
        // true.
        if (activity != null) {
            // With questions A and B unanswered, the toast reads the required-fields message, then
            // A, then B, each on its own line.
            String prompt = getString(R.string.err_fields_required) + "\n";
            for (AdditionQuestion question : mQuestions) {
                // TextUtils.isEmpty treats both null and "" as unanswered, while an answer of only
                // spaces counts as given.
                if (TextUtils.isEmpty(question.getAnswer())) {
                    prompt = prompt + question.getQuestion() + "\n";
                    isDataValid = false;
                }
            }
            if (!isDataValid) {
                Toast.makeText(activity, prompt, Toast.LENGTH_LONG).show();
            }
        }
        return isDataValid;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }
}
