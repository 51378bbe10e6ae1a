/*
 * Callback the question list uses to report which addition question was tapped.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;

public interface AdditionInterface {
    void OnClick(AdditionQuestion additionQuestion);
}
