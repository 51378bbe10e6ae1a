/*
 * Shows a nutrition home screen with three tiles for the meal plan, the shopping list and
 * favourites, plus a header with the subscription date, a week and day label and a round avatar.
 * onCreateView wires every tile to one shared listener, which stacks the chosen screen on the
 * hosting MainActivity. onStart reads the week and day from the application object and calls
 * refreshViews only when both are non-negative. refreshViews then fills the header and needs the
 * fragment's view to exist.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class NutritionHomeFragment extends NomergyFragment {
    /**
     * The screen to open is chosen from the clicked view's id, so adding a tile needs a branch
     * here and a setOnClickListener call in onCreateView.
     */
    private final View.OnClickListener mListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // The cast assumes the host is a MainActivity. getActivity returns null once the
            // fragment is detached, so a late click does nothing.
            MainActivity activity = (MainActivity)getActivity();
            if(activity != null) {
                NomergyFragment fragment = null;
                if (view.getId() == R.id.nut_home_mealplan) {
                    fragment = new NutritionMealPlanFragment();
                } else if(view.getId() == R.id.nut_home_shopping) {
                    fragment = new NutritionShoppingListFragment();
                } else if (view.getId() == R.id.nut_home_favourites) {
                    fragment = new NutritionFavouritesFragment();
                }
                // An id that matches no branch leaves fragment null, and the click is ignored.
                if(fragment != null) {
                    activity.stackFragment(fragment);
                }
            }
        }
    };

    @Override
    public int getFragmentTitle() {
        return R.string.title_nutrition;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nutrition_home, container, false);
        v.findViewById(R.id.nut_home_mealplan).setOnClickListener(mListener);
        v.findViewById(R.id.nut_home_shopping).setOnClickListener(mListener);
        v.findViewById(R.id.nut_home_favourites).setOnClickListener(mListener);
        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        // getView is null if no view was created or it has been destroyed, so nothing is refreshed
        // then.
        View v = getView();
        if(context != null && v != null) {
            CustomApplication app = (CustomApplication)context.getApplicationContext();
            final int dayID = app.getUserDayId();
            final int week = app.getUserWeek();
            // If either value is negative the whole refresh is skipped, so the date and the avatar
            // also keep their layout defaults.
            if (dayID >= 0 && week >= 0)
                refreshViews(context,week, dayID);
        }
    }

    /**
     * Does nothing when the view is gone. The week and day are checked again here because a caller
     * may pass other values than onStart.
     */
    public void refreshViews(@NonNull Context context, int week, int dayNumber){
        final View v = getView();
        if(v != null) {
            CustomApplication app = (CustomApplication)context.getApplicationContext();
            String avatar = app.getAvatar();
            final CustomTextView subDate = v.findViewById(R.id.text_date);
            subDate.setText(getSubsriptionStartDate());
            Log.d("sampleapp", String.format("refreshViews %d %d", week, dayNumber));
            // For example, week 3 and day 5 are passed to the panel_weekday format in that order.
            if(week >= 0 && dayNumber >= 0) {
                final CustomTextView weekDays = v.findViewById(R.id.text_weekdays);
                weekDays.setText(getString(R.string.panel_weekday, week, dayNumber));
            }
            final ImageView avatarView = v.findViewById(R.id.nut_home_avatar);
            Log.d("sampleapp","Avatar = " + avatar);
            // A null or empty avatar falls back to the bundled ic_avatar. Both branches apply
            // circleCropTransform, so the picture stays round either way.
            if(TextUtils.isEmpty(avatar)){
                Glide.with(context)
                        .load(R.drawable.ic_avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(avatarView);
            }
            else {
                // Any color filter is removed only before loading a remote avatar, so it cannot
                // tint the photo. The placeholder branch leaves it in place.
                avatarView.clearColorFilter();
                Glide.with(context)
                        .load(Utils.formUrl(context,avatar))
                        .apply(RequestOptions.circleCropTransform())
                        .into(avatarView);
            }
        }
    }
}
