/*
 * Base fragment that binds to its host activity's shared MainActivityViewModel and callback
 * interfaces, and gives subclasses helpers for the toolbar title, theme colours and date labels.
 * onAttach requires the host to be a NetworkInterface, takes InterfaceWorkout when available, and
 * onDetach clears both. onActivityCreated gets the view model scoped to the activity, so fragments
 * in the same activity share one instance. It then runs the subscription hook and pushes the
 * toolbar title, which onResume pushes again.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.Log;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.NetworkInterface;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * A base class for implementing the fragment behaviour.
 *
 */
public abstract class NomergyFragment extends Fragment {
protected InterfaceWorkout mInterfaceWorkout;
protected NetworkInterface mNetworkInterfaceListener;
public MainActivityViewModel mMainViewModel;


/**
 * String resource id of the fragment's title, supplied by each subclass.
 */
public abstract
@StringRes
int getFragmentTitle();

/**
 * Default null leaves the MainActivity title unchanged in both onActivityCreated and onResume.
 */
protected
@Nullable
String updateToolbarTitle(){
    return null;
}

/**
 * Empty hook, run after mMainViewModel is assigned, where subclasses can start observing it.
 */
protected void subscription() {

}

protected boolean isSubscriptionFree(@NonNull final
Context context){
    return ((CustomApplication) context.getApplicationContext()).isSubscriptionFree();
}

@Override
public void onDestroy() {
    super.onDestroy();
    System.gc();
}

public ThemeColorSet getThemeColor() {
    return ((CustomApplication) getActivity().getApplicationContext()).getThemeColorSet(getActivity());
}

@Override
public void onActivityCreated(@Nullable final
Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    MainActivityViewModel.Factory factory = new
            MainActivityViewModel.Factory(getActivity().getApplication());

    // Scoped to the activity rather than the fragment, so the instance outlives this fragment and
    // is shared with sibling fragments.
    mMainViewModel=ViewModelProviders.of(getActivity(), factory)
            .get(MainActivityViewModel.class);
            subscription();
    Log.d("start","startMainActivity: "+ new
            DateTime().getMillis()+"onActivityCreated");
    // Only a MainActivity host gets a title update; other hosts are skipped.
    if (getActivity() instanceof MainActivity){
        if (updateToolbarTitle()!=null){
            ((MainActivity) getActivity()).updateTitle(updateToolbarTitle());

        }
    }
}

@Override
public void onResume() {
    super.onResume();
    if (getActivity() instanceof MainActivity){
        if (updateToolbarTitle()!=null){
            ((MainActivity) getActivity()).updateTitle(updateToolbarTitle());
        }
    }
}

@Override
public void onAttach(final
Context context) {
    super.onAttach(context);
    // The host must implement NetworkInterface; attaching to any other context throws.
    // InterfaceWorkout is optional (OnboardingActivity hosts the tour without it), so
    // mInterfaceWorkout stays null there.
    if (context instanceof NetworkInterface) {
        mNetworkInterfaceListener = (NetworkInterface) context;
    } else {
        throw new RuntimeException(context.toString()
                + " must implement InterfaceWorkout");
    }

    if (context instanceof InterfaceWorkout) {
        mInterfaceWorkout = (InterfaceWorkout) context;
    }
}

@Override
public void onDetach() {
    super.onDetach();
    mNetworkInterfaceListener = null;
    mInterfaceWorkout = null;
}


public String getDate() {
    // Returns an empty string once the fragment has no activity.
    return getActivity() != null ? Utils.getDisplayDateString(getActivity(), System.currentTimeMillis()) : "";
}
/**
 * Shows the later of the subscription start date and the start of today. For example, a start date
 * of yesterday shows today, and a start date next week shows that date; when the stored string
 * parses to null, today is shown.
 */
public String getSubsriptionStartDate() {
    final CustomApplication app = (CustomApplication)getActivity().getApplicationContext();
    app.getSubscriptionStartDate();
    Date date= Utils.getDateFromString(app.getSubscriptionStartDate());
    Date startDate=Utils.getTodayStartTime();
    if (date!=null){

        return Utils.getDisplayDateString(getActivity(), date.getTime()>startDate.getTime()
                ? date.getTime() :startDate.getTime());
    } else return Utils.getDisplayDateString(getActivity(), startDate.getTime());
    }
public String getDateUser() {
   Activity activity = getActivity();
    if (activity != null) {
        CustomApplication app = (CustomApplication) activity.getApplicationContext();
        int dayId = app.getUserDayId();
        int dayWeek = app.getUserWeek();
        // Both values must be non-negative. For example, week 2 and day 3 are formatted into
        // panel_weekday, while -1 in either gives an empty string.
        return (dayId >= 0 & dayWeek >= 0 ? getString(R.string.panel_weekday, dayWeek, dayId) : "");
    }
    return "";
}
}
