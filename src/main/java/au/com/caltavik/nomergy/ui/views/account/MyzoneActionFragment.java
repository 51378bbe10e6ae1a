/*
 * Inflates the Myzone action layout. newInstance stores an int mode in the fragment's arguments,
 * and onCreate reads it back into mMode, using the option mode when the key is absent.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;

public class MyzoneActionFragment extends Fragment {
    private static final String ARG_PARAM_MODE = "myzone_option";
    private static final String ARG_PARAM2 = "param2";

    private static final int MYZONE_MODE_OPTION=0;
    private static final int MYZONE_MODE_LINK=1;
    private static final int MYZONE_MODE_CREATE=2;
    private static final int MYZONE_MODE_UNLINK=3;

    private int mMode;

    public MyzoneActionFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the mode in the arguments bundle lets it survive when the system re-creates the
     * fragment through the empty constructor.
     */
    public static MyzoneActionFragment newInstance(int mode) {
        MyzoneActionFragment fragment = new MyzoneActionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing mode falls back to MYZONE_MODE_OPTION.
            mMode = getArguments().getInt(ARG_PARAM_MODE, MYZONE_MODE_OPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_myzone_action, container, false);
    }
}
