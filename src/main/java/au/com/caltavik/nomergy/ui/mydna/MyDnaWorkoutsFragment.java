/*
 * A fragment with no content of its own; it only supplies the workout screen's title resource.
 */
package au.com.caltavik.nomergy.ui.mydna;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

public class MyDnaWorkoutsFragment extends NomergyFragment {

    @Override
    public int getFragmentTitle() {
        return R.string.trainer_start_workout;
    }
}
