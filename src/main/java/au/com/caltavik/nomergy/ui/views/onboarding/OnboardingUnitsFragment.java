/*
 * Handles the units step of onboarding, offering metric or imperial. INDEXES, BUTTON_RES_IDS and
 * the R.array.obus_unit_val strings are parallel by position, so entry i of each describes the
 * same option. The profile's units string is mapped to an option index when reading, and
 * mCurrentChecked is mapped back to a string when storing.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingUnitsFragment extends OnboardingSelectionFragment
{
    /**
     * Option indexes start at 1, so the -1 returned for an unknown value matches no option.
     */
    private final static int IDX_METRICS = 1,
                             IDX_IMPERIAL = 2;
    private final static int[] INDEXES = new int[] { IDX_METRICS, IDX_IMPERIAL };
    private final static int[] BUTTON_RES_IDS = new int[] { R.id.obus_itemobj_metrics, R.id.obus_itemobj_imperial };


    /**
     * Finds the position of the profile's units string in the value array and returns the option
     * index at that position: a match at position 1 returns 2 (imperial). A null or unknown units
     * string returns -1.
     */
    @Override
    protected int retrieveInputFromProfile(@NonNull Profile profile)
        {
            final String[] values = getResources().getStringArray(R.array.obus_unit_val);
            for (int i = 0; i < values.length; i++)
                {
                    if (values[i].equals(profile.getUnitsSystem()))
                        return INDEXES[i];
                }
            return -1;
        }

    @Override
    protected int[] getOptionResIds()
        {
            return BUTTON_RES_IDS;
        }

    @Override
    protected int[] getIndexes()
        {
            return INDEXES;
        }

    @Override
    protected int getValidationErrorResId()
        {
            return R.string.err_units_mandatory;
        }

    @Override
    protected int getLayoutResId()
        {
            return R.layout.fragment_onboarding_units;
        }

    @Override
    public void storeDataToProfile(@NonNull Profile profile)
        {
            // Cleared first, so if mCurrentChecked matches no option the profile ends up with null
            // units. With mCurrentChecked 1, the loop stops at i = 0 and stores values[0].
            profile.setUnitsSystem(null);

            final String[] values = getResources().getStringArray(R.array.obus_unit_val);
            for (int i = 0; i < INDEXES.length; i++)
                {
                    if (mCurrentChecked == INDEXES[i])
                        {
                            profile.setUnitsSystem(values[i]);
                            break;
                        }
                }
        }

    @Override
    protected int getNextStepButtonString() { return R.string.onboarding_next; }

    @Override
    public void readDataFromInput() { }

    @Override
    protected void setViewColor(@NonNull View view) { }

    @Override
    protected void showClickedItemCaption(@NonNull View view) { }
}
