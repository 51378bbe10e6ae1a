package au.com.caltavik.nomergy.ui.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentTabHomeBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.HomeNavigationItem;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.viewmodels.HomeNavigationAdapter;

import java.util.List;

/**
 * This class shows navigation list that the user can choose.
 * User select an item from the list, it moves to different fragment.
 * This acts like a nav drawer.
 * It's really to just show navigation item.
 */
@SuppressWarnings("FieldCanBeLocal")
public abstract class TabHomeFragment extends NomergyFragment {
    private static final String TAG = "TabHomeFragment";

    protected FragmentTabHomeBinding mBinding;

    public TabHomeFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
    }

    /**
     * Needs mBinding, so call it only after onCreateView. A null date leaves that text view
     * unchanged. The customer date is hidden when the subscription is free. With no activity, the
     * subscription counts as not free.
     */
    public void refreshBindingDates() {
        if (getDate() != null) {
            mBinding.textDate.setText(getDate());
        }
        if (getDateUser() != null) {
            // The host activity must be a CustomCoordinatorLayoutActivity, or this cast throws.
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity)getActivity();
            boolean subscriptionFree = false;
            if(activity != null)
                subscriptionFree = ((CustomApplication)activity.getApplicationContext()).isSubscriptionFree();
            mBinding.textCustomerDate.setText(getDateUser());
            // Once hidden here, the customer date is never made visible again by this method.
            if(subscriptionFree)
                mBinding.textCustomerDate.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_home, container, false);

        // With a null theme the layout keeps its default colours.
        if (getThemeColor() != null) {
            mBinding.setColorTheme(getThemeColor());
        }

        refreshBindingDates();

        // Two columns. Every position where position % 3 == 0 spans both, e.g. 0 full width, 1 and
        // 2 side by side, 3 full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        // every third item spans the full width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int relativePosition = position % 3;
                if (relativePosition == 0)
                    return 2;
                else
                    return 1;
            }
        });
        mBinding.recyclerViewTabHome.setLayoutManager(gridLayoutManager);

        // A null item list leaves the grid without an adapter, so nothing is shown.
        if (getNavigationItemList() != null) {
            HomeNavigationAdapter adapter = new HomeNavigationAdapter(this.getActivity(), getNavigationItemList(), getThemeColor(), getCallback());
            mBinding.recyclerViewTabHome.setAdapter(adapter);
            mBinding.recyclerViewTabHome.setNestedScrollingEnabled(false);
        }

        return mBinding.getRoot();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * May return null. It is called twice in onCreateView, so it should return the same list each
     * time.
     */
    public abstract List<HomeNavigationItem> getNavigationItemList();

    public abstract CallbackTabHomeItem getCallback();
    /**
     * Called when determining which color theme is used for this fragment.
     *
     * @return {@link au.com.caltavik.nomergy.ui.models.ThemeColorSet} instance.
     */
    public abstract ThemeColorSet getThemeColor();

    /**
     * Called when determining the date String to be shown in this fragment.
     *
     * @return date String you want to show.
     */
    public abstract String getDate();
    /**
     * Called when determining the customer date String to be shown in this fragment.
     *
     * @return date String you want to show.
     */
    public abstract String getDateUser();

}
