/*
 * Builds the trainer tab's menu screen by reusing the home tab's card layout and filling its
 * option cards with text, icons and background images. What it shows depends on state read from
 * CustomApplication: the user type picks the first title, a non-empty date shows a highlighted
 * start-date bar, and the slug plus the free-subscription flag decide whether card 1 is hidden and
 * how large card 5's title is. Cards 2 to 4 are filled but end hidden, card 5 always ends visible,
 * and card 1 shows unless hideCards holds. Each visible card's click stacks a new fragment onto
 * MainActivity.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentTabHomeBinding;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.MyDnaFitnessFragment;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps no arguments or saved state of its own; everything it shows is rebuilt from the
 * application and inherited getters each time the view is created.
 */
public class TrainerMenuFragment extends NomergyFragment {

    public static TrainerMenuFragment newInstance() {
        return new TrainerMenuFragment();
    }

    /**
     * Assigned only in onCreateView, so it is null until the first view has been created.
     */
    FragmentTabHomeBinding mBinding;

    public TrainerMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    public void refreshViews(@NonNull Context context, int userDayId, int userWeek) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_home, container, false);
        // The color theme is bound only when one is available; with null the layout keeps its
        // binding's default.
        if (getThemeColor() != null) {
            mBinding.setColorTheme(getThemeColor());
        }
        mBinding.setIsNutrition(true);
        mBinding.buttonGeneticResults.setSelected(true);
        mBinding.buttonGeneticResults.setTitle(getString(R.string.txt_genetic_results));
        // ACTION_VIEW with an https URI lets the system choose an app, such as a browser, to show
        // the genetic results page outside this app.
        mBinding.buttonGeneticResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://explore.mydna.life/#/fitness"));
                startActivity(intent);
            }
        });
        CustomApplication customApplication = (CustomApplication) getActivity().getApplication();
        TypeUser typeUser = ((CustomApplication) getActivity().getApplication()).getUserType();
        // Fitness_Only and every type other than Nutrition_Only show the uppercased fitness
        // program text, so getFitnessProgramText must not return null for them; Nutrition_Only
        // gets a fixed string resource instead.
        if (typeUser == TypeUser.Fitness_Only) {
            mBinding.textViewTitle1.setText(customApplication.getFitnessProgramText().toUpperCase());

        } else if (typeUser == TypeUser.Nutrition_Only) {
            mBinding.textViewTitle1.setText(getString(R.string.txt_your_fitness_plan));

        } else {
            mBinding.textViewTitle1.setText(customApplication.getFitnessProgramText().toUpperCase());

        }


        // A non-empty getDate turns the top panel blue with the subscription start date in white;
        // StringUtils.isEmpty treats null and "" alike, and both remove the date view with GONE so
        // it takes no space.
        if (!StringUtils.isEmpty(getDate())) {
            mBinding.textDate.setText(getSubsriptionStartDate());
            mBinding.textDate.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            mBinding.linearLayoutTopPanel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorDnaBlue));
            mBinding.textDate.setVisibility(View.VISIBLE);
        } else
            mBinding.textDate.setVisibility(View.GONE);
        mBinding.cardViewOption4.setVisibility(View.GONE);

        CustomCoordinatorLayoutActivity customCoordinatorLayoutActivity = (CustomCoordinatorLayoutActivity) getActivity();
        boolean isSnapFittness = false;
        boolean isStaticPlay = false;
        String slug = customApplication.getSlug();
        isSnapFittness = Profile.isSnapFittness(slug);
        isStaticPlay = Profile.isNineRoundStatic(slug);
        // True only for a free subscription whose slug passes at least one of the two Profile
        // checks; for example a matching slug on a paid plan gives false, so card 1 stays visible
        // and card 5's title uses 20sp.
        boolean hideCards = (isSnapFittness || isStaticPlay) && customApplication.isSubscriptionFree();


        // Cloning the live layout first keeps every existing constraint, so only card 5's frame
        // changes: ratio 1:0.4 makes its height 0.4 of its width, e.g. 300dp wide gives 120dp
        // tall, and applyTo writes the set back.
        ConstraintSet set = new ConstraintSet();
        // clone the existing constraint layout
        set.clone(mBinding.constrainLayoutCard5);
        // set the frame layout dimension ratio
        set.setDimensionRatio(mBinding.framLayoutCard5.getId(), "1:0.4");
        // apply the constraints
        set.applyTo(mBinding.constrainLayoutCard5);
        // The single-argument setTextSize takes scaled pixels, so the title is 24sp when cards are
        // hidden and 20sp otherwise.
        mBinding.textViewTitle5.setTextSize(hideCards ? 24 : 20);

        mBinding.cardViewOption1.setVisibility(hideCards ? View.GONE : View.VISIBLE);
        String dnaDes = getString(R.string.txt_your_improve_cardio_workout_program).toUpperCase();
        mBinding.textViewDescription1.setText(Html.fromHtml(customApplication.getFitnessProgramDes()));
        // INVISIBLE, unlike GONE, keeps the description's space, so card 1 keeps its height while
        // the text is hidden in the static case.
        mBinding.textViewDescription1.setVisibility(isStaticPlay ? View.INVISIBLE : View.VISIBLE);
        mBinding.imageViewIcon1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_navigation_trainer));
        mBinding.imageViewBackground1.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                isStaticPlay
                        ? R.drawable.image_nineround_challenge
                        : R.drawable.image_trainer_workout_s));
        // The visibility and title set here are replaced further down, so card 5 ends up always
        // visible with the uppercased favourites title and description; the icon and background
        // set next are kept.
        mBinding.cardViewOption5.setVisibility((isSnapFittness || isStaticPlay) ? View.VISIBLE : View.GONE);
        mBinding.textViewTitle5.setText(isStaticPlay
                ? getString(R.string.the_9round_playbook)
                : getString(R.string.snap_trusted_workouts));
        mBinding.imageViewIcon5.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trainer_favourites));
        mBinding.imageViewBackground5.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_trainer_favourites_s));

        // Cards 2 to 4 are fully filled even though they are hidden below, so showing one needs
        // only a visibility change.
        mBinding.textViewTitle2.setText(getString(R.string.trainer_tab_navigation_favourites));
        mBinding.textViewDescription2.setText(getString(R.string.trainer_tab_navigation_favourites_description));
        mBinding.imageViewIcon2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trainer_favourites));
        mBinding.imageViewBackground2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_trainer_favourites_s));

        mBinding.textViewTitle3.setText(getString(R.string.trainer_tab_navigation_scheduler));
        mBinding.textViewDescription3.setText(getString(R.string.trainer_tab_navigation_scheduler_description));
        mBinding.imageViewIcon3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trainer_scheduler));
        mBinding.imageViewBackground3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_trainer_scheduler_s));

        mBinding.textViewTitle4.setText(getString(R.string.trainer_tab_navigation_notes));
        mBinding.textViewDescription4.setText(getString(R.string.trainer_tab_navigation_notes_description));
        mBinding.imageViewIcon4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trainer_notes));
        mBinding.imageViewBackground4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_trainer_notes_s));

        // GONE takes these cards out of layout and touch handling, so the click listeners attached
        // to cards 2 and 3 below do not fire while hidden.
        mBinding.cardViewOption2.setVisibility(View.GONE);
        mBinding.cardViewOption3.setVisibility(View.GONE);
        mBinding.cardViewOption4.setVisibility(View.GONE);

        mBinding.cardViewOption5.setVisibility(View.VISIBLE);
        mBinding.textViewDescription5.setText(getString(R.string.trainer_tab_navigation_favourites_description));
        mBinding.textViewTitle5.setText(getString(R.string.trainer_tab_navigation_favourites).toUpperCase());

        // Every card listener casts the host to MainActivity and stacks a new fragment instance
        // per click, so this fragment must be hosted by a MainActivity.
        mBinding.cardViewOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity mainActivity = (MainActivity) getActivity();
                boolean isSubscriptionFree = ((CustomApplication) mainActivity.getApplicationContext()).isSubscriptionFree();
                if (mainActivity != null) {
                    mainActivity.stackFragment(new MyDnaFitnessFragment());
                }
            }
        });

        mBinding.cardViewOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.stackFragment(TrainerFavouriteFragment.newInstance());
                }
            }
        });

        mBinding.cardViewOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.stackFragment(TrainerSchedulerFragment.newInstance());
                }
            }
        });
        // Card 5 opens the same favourites screen as card 2, matching the favourites text it is
        // given above.
        mBinding.cardViewOption5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    String slug = ((CustomApplication) mainActivity.getApplicationContext()).getSlug();
                    mainActivity.stackFragment(TrainerFavouriteFragment.newInstance());
                }
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getContext();
        // getContext is null once the fragment is detached, so the application is only read while
        // attached.
        if (context != null) {
            CustomApplication customApplication = (CustomApplication) context.getApplicationContext();
            int dayId = customApplication.getUserDayId();
            int week = customApplication.getUserWeek();

        }
    }

}
