package au.com.caltavik.nomergy.ui.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentTopPanelBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TopPanelFragment#newInstance} factory method to
 * create an instance of this fragment.
 * This shows the panel of date and action button such as moving next day
 * and previous day.
 * Callback has to implement all method from provided interface.
 *
 * @see au.com.caltavik.nomergy.ui.views.CallbackTopPanel
 */
public class TopPanelFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected FragmentTopPanelBinding mBinding;

    /**
     * Bound into the layout once in onCreateView. Set it before the view is created, because later
     * changes do not reach the binding.
     */
    protected CallbackTopPanel mCallbackTopPanel;

    private String mParam1;
    private String mParam2;

    /**
     * The callback is kept in a field, not the argument bundle, so only this factory or
     * setCallbackTopPanel supplies it.
     */
    public static TopPanelFragment newInstance(String param1, String param2, CallbackTopPanel callback){
        TopPanelFragment fragment = new TopPanelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        fragment.setCallbackTopPanel(callback);

        return fragment;
    }

    /**
     * You must set this before using this fragment.
     *
     * @param callbackTopPanel the call back on click events on this fragment.
     *                         This plays significant role for this fragment.
     */
    public void setCallbackTopPanel(CallbackTopPanel callbackTopPanel) {
        this.mCallbackTopPanel = callbackTopPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Both text setters need mBinding and work only after onCreateView has run.
     */
    public void setFirstLineText(String text){
        mBinding.textViewToday.setText(text);
    }
    public void setSecondLineText(String text){
        mBinding.textViewClientDay.setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_top_panel, container, false);
        if(getThemeColor() != null){
            mBinding.setColorTheme(getThemeColor());
        }
        mBinding.setCallback(mCallbackTopPanel);
        return mBinding.getRoot();
    }


    /**
     * Requires an attached activity. getActivity() is null outside attach and detach, and this
     * then throws.
     */
    public ThemeColorSet getThemeColor(){
        return ((CustomApplication)getActivity().getApplicationContext()).getThemeColorSet(this.getActivity());
    }

    /**
     * INVISIBLE keeps the arrow's space, so the date text does not shift when an arrow hides.
     */
    public void setVisiblePreviousDay(boolean visiblePreviousDay) {
        mBinding.imageViewPreviousDay.setVisibility(visiblePreviousDay ? View.VISIBLE : View.INVISIBLE);
    }

    public void setVisibleNextDay(boolean visibleNextDay) {
        mBinding.imageViewNextDay.setVisibility(visibleNextDay ? View.VISIBLE : View.INVISIBLE);
    }
}
