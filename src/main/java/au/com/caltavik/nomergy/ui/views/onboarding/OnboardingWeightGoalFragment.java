/*
 * Collects a whole-number weight goal as text for onboarding. The profile's goal is shown as a
 * string, validation copies the edit text into mInput and rejects an empty value with a toast, and
 * storeGoalToProfile parses the text to an int. onStart limits input length and sets the unit hint
 * from the profile's units system: 3 characters for metric and 4 otherwise.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class OnboardingWeightGoalFragment extends OnboardingGoalFragment
{


    @Override
    protected String retrieveInputFromProfile(@NonNull Profile profile)
        {
            // A null goal becomes an empty string. Otherwise the number is turned into text by
            // string concatenation.
            return profile.getWeightGoal() != null ? profile.getWeightGoal() + "" : "";
        }

    /**
     * Reads the field on every call, so mInput always holds the latest text. When the fragment has
     * no view, it returns true without checking.
     */
    @Override
    public boolean validateInputAndShowError()
        {

            Log.d("mydna", "validateInputAndShowError:"+getClass().getName());
            final View rootView = getView();
            if (rootView != null)
                {
                    final CustomEditText editText = (CustomEditText) rootView.findViewById(R.id.obg_edit_goal);
                    mInput = editText.getText().toString();
                    if (TextUtils.isEmpty(mInput))
                        {
                            Toast.makeText(getContext(), R.string.err_obwg_mandatory , Toast.LENGTH_LONG).show();
                            return false;
                        }
                }
            return true;
        }

    @Override
    protected int getTitleRes()
    {
        return R.string.obwg_title;
    }

    @Override
    protected int getCaptionRes()
    {
        return R.string.obwg_caption;
    }

    /**
     * Text that is not an int, such as "72.5" or a value beyond int range, throws
     * NumberFormatException. That exception is swallowed and the profile's previous goal is kept,
     * while "85" stores 85.
     */
    @Override
    public void storeGoalToProfile(@NonNull Profile profile, String input)
        {
            try
                {
                    final int i = Integer.parseInt(input);
                    profile.setWeightGoal(i);
                }
            catch (NumberFormatException e) {  }
        }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
        {
            // The layout supplies the title and caption views, which are filled from getTitleRes
            // and getCaptionRes.
            final View rootView = inflater.inflate(R.layout.fragment_onboarding_weightgoal, container, false);

            ((CustomTextView)rootView.findViewById(R.id.obg_text_title)).setText(getTitleRes());
            ((CustomTextView)rootView.findViewById(R.id.obg_text_caption)).setText(getCaptionRes());

            return rootView;
        }

    @Override
    public void onStart()
        {
            super.onStart();

            final Profile profile = getProfile();
            final View rootView = getView();

            // A missing profile counts as non-metric, so the imperial unit label and the
            // 4-character limit apply.
            final boolean isMetric = profile != null &&
                    Utils.isMetrics(getResources(), profile.getUnitsSystem());
            if (isMetric)
                {
                    Utils.setMaxTextLengthWithExternalHint(rootView, R.id.obg_edit_goal, R.id.obwg_text_hint, R.string.weight_unit, 3);
                }
            else
                {
                    Utils.setMaxTextLengthWithExternalHint(rootView, R.id.obg_edit_goal, R.id.obwg_text_hint, R.string.weight_unit_imperial, 4);
                }
        }

    @Override
    protected int getNextStepButtonString() { return R.string.onboarding_next; }

}
