/*
 * Maps Android layout resource ids and view tags to data-binding classes for the 38 layouts of
 * this module. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local number
 * from 1 to 38. getDataBinder then switches on that number, checks the root view's tag against the
 * one string expected for that layout, and builds the matching binding object. getLayoutId works
 * the other way, from a tag string to a layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric binding-variable id into its name through InnerBrLookup. All
 * tables are static and filled once during class initialization, so instances hold no state of
 * their own; a layout is named in four places (constant, lookup entry, switch case, tag table),
 * and these must stay in step.
 */
package au.com.caltavik.nomergy.ui;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import au.com.caltavik.nomergy.ui.databinding.ActivityFlashBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentAccountMyZoneBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentAccountMyZoneOptionBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentCommunityHomeBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentContactMsgBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentDiaryMyDnaBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentFaqDetailBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentFaqListBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentLeaderboardListBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingActiveLevelBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingCompleteBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingJourneyBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingSnapBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaOnboardingTrainIntensityBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMydnaWorkoutBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentMyzoneActionBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentRecipeLibraryBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentShareProgressBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTabHomeBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTimeTopPanelLayoutBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTopPanelBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerClientSchedulerBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerFavouriteBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerSchedulerBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerSchedulerClassDetailBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.FragmentTrainerWorkoutFreeVersionBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.ItemDateBarBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.ItemDnaWeeklyItemBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.ItemDnaWorkoutBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.ItemFaqBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.ItemFaqDetailBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.ItemLeaderboardBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.RowDayClassContentBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.RowDayClassHeaderBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.RowFavouriteWorkoutBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.RowHomeNavigationBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.RowSchedulerBindingImpl;
import au.com.caltavik.nomergy.ui.databinding.RowTrainerWorkoutFreeVersionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method below reads only the static tables, so any number of instances behave identically
 * and can be created freely, as collectDependencies does with the library mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 38 with no gaps or repeats. 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts". Each value also serves as a switch case label, and Java rejects duplicate labels at
   * compile time.
   */
  private static final int LAYOUT_ACTIVITYFLASH = 1;

  private static final int LAYOUT_FRAGMENTACCOUNTMYZONE = 2;

  private static final int LAYOUT_FRAGMENTACCOUNTMYZONEOPTION = 3;

  private static final int LAYOUT_FRAGMENTCOMMUNITYHOME = 4;

  private static final int LAYOUT_FRAGMENTCONTACTMSG = 5;

  private static final int LAYOUT_FRAGMENTDIARYMYDNA = 6;

  private static final int LAYOUT_FRAGMENTFAQDETAIL = 7;

  private static final int LAYOUT_FRAGMENTFAQLIST = 8;

  private static final int LAYOUT_FRAGMENTLEADERBOARDLIST = 9;

  private static final int LAYOUT_FRAGMENTMYDNAONBOARDINGACTIVELEVEL = 10;

  private static final int LAYOUT_FRAGMENTMYDNAONBOARDINGCOMPLETE = 11;

  private static final int LAYOUT_FRAGMENTMYDNAONBOARDINGJOURNEY = 12;

  private static final int LAYOUT_FRAGMENTMYDNAONBOARDINGSNAP = 13;

  private static final int LAYOUT_FRAGMENTMYDNAONBOARDINGTRAININTENSITY = 14;

  private static final int LAYOUT_FRAGMENTMYDNAWORKOUT = 15;

  private static final int LAYOUT_FRAGMENTMYZONEACTION = 16;

  private static final int LAYOUT_FRAGMENTRECIPELIBRARY = 17;

  private static final int LAYOUT_FRAGMENTSHAREPROGRESS = 18;

  private static final int LAYOUT_FRAGMENTTABHOME = 19;

  private static final int LAYOUT_FRAGMENTTIMETOPPANELLAYOUT = 20;

  private static final int LAYOUT_FRAGMENTTOPPANEL = 21;

  private static final int LAYOUT_FRAGMENTTRAINERCLIENTSCHEDULER = 22;

  private static final int LAYOUT_FRAGMENTTRAINERFAVOURITE = 23;

  private static final int LAYOUT_FRAGMENTTRAINERSCHEDULER = 24;

  private static final int LAYOUT_FRAGMENTTRAINERSCHEDULERCLASSDETAIL = 25;

  private static final int LAYOUT_FRAGMENTTRAINERWORKOUTFREEVERSION = 26;

  /**
   * The item and row layouts continue the same numbering. The order is alphabetical by layout
   * name, but only distinct positive values matter to the code, so a new layout can simply take
   * 39.
   */
  private static final int LAYOUT_ITEMDATEBAR = 27;

  private static final int LAYOUT_ITEMDNAWEEKLYITEM = 28;

  private static final int LAYOUT_ITEMDNAWORKOUT = 29;

  private static final int LAYOUT_ITEMFAQ = 30;

  private static final int LAYOUT_ITEMFAQDETAIL = 31;

  private static final int LAYOUT_ITEMLEADERBOARD = 32;

  private static final int LAYOUT_ROWDAYCLASSCONTENT = 33;

  private static final int LAYOUT_ROWDAYCLASSHEADER = 34;

  private static final int LAYOUT_ROWFAVOURITEWORKOUT = 35;

  private static final int LAYOUT_ROWHOMENAVIGATION = 36;

  private static final int LAYOUT_ROWSCHEDULER = 37;

  /**
   * Highest local number, matching the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and the number
   * of switch cases in getDataBinder.
   */
  private static final int LAYOUT_ROWTRAINERWORKOUTFREEVERSION = 38;

  /**
   * Translates an R.layout id, a value assigned when resources are built and possibly large, into
   * the dense local number the switch uses. Capacity 38 matches the puts in the static block, so
   * the array need not grow while it is filled. This declaration must stay above the static block,
   * because Java runs static initializers in text order and the block would otherwise see null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put pairs one layout resource with its local number. A layout left out here is never
    // bound by this mapper, even if it has a switch case, because getDataBinder then gets 0 and
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.activity_flash, LAYOUT_ACTIVITYFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone, LAYOUT_FRAGMENTACCOUNTMYZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone_option, LAYOUT_FRAGMENTACCOUNTMYZONEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_community_home, LAYOUT_FRAGMENTCOMMUNITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_contact_msg, LAYOUT_FRAGMENTCONTACTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_diary_my_dna, LAYOUT_FRAGMENTDIARYMYDNA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_faq_detail, LAYOUT_FRAGMENTFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_faq_list, LAYOUT_FRAGMENTFAQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_leaderboard_list, LAYOUT_FRAGMENTLEADERBOARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_active_level, LAYOUT_FRAGMENTMYDNAONBOARDINGACTIVELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_complete, LAYOUT_FRAGMENTMYDNAONBOARDINGCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_journey, LAYOUT_FRAGMENTMYDNAONBOARDINGJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_snap, LAYOUT_FRAGMENTMYDNAONBOARDINGSNAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_train_intensity, LAYOUT_FRAGMENTMYDNAONBOARDINGTRAININTENSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_workout, LAYOUT_FRAGMENTMYDNAWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_myzone_action, LAYOUT_FRAGMENTMYZONEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_recipe_library, LAYOUT_FRAGMENTRECIPELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_share_progress, LAYOUT_FRAGMENTSHAREPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_time_top_panel_layout, LAYOUT_FRAGMENTTIMETOPPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_top_panel, LAYOUT_FRAGMENTTOPPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_client_scheduler, LAYOUT_FRAGMENTTRAINERCLIENTSCHEDULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_favourite, LAYOUT_FRAGMENTTRAINERFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_scheduler, LAYOUT_FRAGMENTTRAINERSCHEDULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_scheduler_class_detail, LAYOUT_FRAGMENTTRAINERSCHEDULERCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_workout_free_version, LAYOUT_FRAGMENTTRAINERWORKOUTFREEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.item_date_bar, LAYOUT_ITEMDATEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.item_dna_weekly_item, LAYOUT_ITEMDNAWEEKLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.item_dna_workout, LAYOUT_ITEMDNAWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.item_faq, LAYOUT_ITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.item_faq_detail, LAYOUT_ITEMFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.item_leaderboard, LAYOUT_ITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.row_day_class_content, LAYOUT_ROWDAYCLASSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.row_day_class_header, LAYOUT_ROWDAYCLASSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.row_favourite_workout, LAYOUT_ROWFAVOURITEWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.row_home_navigation, LAYOUT_ROWHOMENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.row_scheduler, LAYOUT_ROWSCHEDULER);
    // Last of the 38 puts; the count equals the capacity given to the array above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.caltavik.nomergy.ui.R.layout.row_trainer_workout_free_version, LAYOUT_ROWTRAINERWORKOUTFREEVERSION);
  }

  /**
   * Builds the binding for one inflated layout root. Example: layoutId R.layout.item_faq looks up
   * to 30, the view's tag must equal "layout/item_faq_0", and an ItemFaqBindingImpl wrapping
   * component and view is returned. An id missing from the table returns null without reading the
   * tag, while a known id with a null or different tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id with no entry, which is why 0 is never used as a
    // local number.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so views of other
      // layouts never reach the tag checks.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to its expected tag string, so this
      // is treated as an error rather than as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. Control can leave the switch only for a
      // local number without a case, and the lookup table above produces none.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFLASH: {
          // The literal is the receiver of equals, so a tag that is not a String compares false
          // and leads to the IllegalArgumentException below rather than a ClassCastException.
          if ("layout/activity_flash_0".equals(tag)) {
            return new ActivityFlashBindingImpl(component, view);
          }
          // Reaching here means the id is known but the tag names another layout or variant; the
          // message includes the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_flash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTMYZONE: {
          if ("layout/fragment_account_my_zone_0".equals(tag)) {
            return new FragmentAccountMyZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_my_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTMYZONEOPTION: {
          if ("layout/fragment_account_my_zone_option_0".equals(tag)) {
            return new FragmentAccountMyZoneOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_my_zone_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYHOME: {
          if ("layout/fragment_community_home_0".equals(tag)) {
            return new FragmentCommunityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTMSG: {
          if ("layout/fragment_contact_msg_0".equals(tag)) {
            return new FragmentContactMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIARYMYDNA: {
          if ("layout/fragment_diary_my_dna_0".equals(tag)) {
            return new FragmentDiaryMyDnaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diary_my_dna is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQDETAIL: {
          if ("layout/fragment_faq_detail_0".equals(tag)) {
            return new FragmentFaqDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQLIST: {
          if ("layout/fragment_faq_list_0".equals(tag)) {
            return new FragmentFaqListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARDLIST: {
          if ("layout/fragment_leaderboard_list_0".equals(tag)) {
            return new FragmentLeaderboardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDNAONBOARDINGACTIVELEVEL: {
          if ("layout/fragment_mydna_onboarding_active_level_0".equals(tag)) {
            return new FragmentMydnaOnboardingActiveLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mydna_onboarding_active_level is invalid. Received: " + tag);
        }
        // The onboarding cases follow the same pattern; each binding class is chosen only by its
        // own tag, so two layouts with similar names cannot be confused as long as their tag
        // strings differ.
        case  LAYOUT_FRAGMENTMYDNAONBOARDINGCOMPLETE: {
          if ("layout/fragment_mydna_onboarding_complete_0".equals(tag)) {
            return new FragmentMydnaOnboardingCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mydna_onboarding_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDNAONBOARDINGJOURNEY: {
          if ("layout/fragment_mydna_onboarding_journey_0".equals(tag)) {
            return new FragmentMydnaOnboardingJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mydna_onboarding_journey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDNAONBOARDINGSNAP: {
          if ("layout/fragment_mydna_onboarding_snap_0".equals(tag)) {
            return new FragmentMydnaOnboardingSnapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mydna_onboarding_snap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDNAONBOARDINGTRAININTENSITY: {
          if ("layout/fragment_mydna_onboarding_train_intensity_0".equals(tag)) {
            return new FragmentMydnaOnboardingTrainIntensityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mydna_onboarding_train_intensity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDNAWORKOUT: {
          if ("layout/fragment_mydna_workout_0".equals(tag)) {
            return new FragmentMydnaWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mydna_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYZONEACTION: {
          if ("layout/fragment_myzone_action_0".equals(tag)) {
            return new FragmentMyzoneActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myzone_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPELIBRARY: {
          if ("layout/fragment_recipe_library_0".equals(tag)) {
            return new FragmentRecipeLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREPROGRESS: {
          if ("layout/fragment_share_progress_0".equals(tag)) {
            return new FragmentShareProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMETOPPANELLAYOUT: {
          if ("layout/fragment_time_top_panel_layout_0".equals(tag)) {
            return new FragmentTimeTopPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_top_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPPANEL: {
          if ("layout/fragment_top_panel_0".equals(tag)) {
            return new FragmentTopPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINERCLIENTSCHEDULER: {
          if ("layout/fragment_trainer_client_scheduler_0".equals(tag)) {
            return new FragmentTrainerClientSchedulerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainer_client_scheduler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINERFAVOURITE: {
          if ("layout/fragment_trainer_favourite_0".equals(tag)) {
            return new FragmentTrainerFavouriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainer_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINERSCHEDULER: {
          if ("layout/fragment_trainer_scheduler_0".equals(tag)) {
            return new FragmentTrainerSchedulerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainer_scheduler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINERSCHEDULERCLASSDETAIL: {
          if ("layout/fragment_trainer_scheduler_class_detail_0".equals(tag)) {
            return new FragmentTrainerSchedulerClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainer_scheduler_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINERWORKOUTFREEVERSION: {
          if ("layout/fragment_trainer_workout_free_version_0".equals(tag)) {
            return new FragmentTrainerWorkoutFreeVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainer_workout_free_version is invalid. Received: " + tag);
        }
        // The item and row cases work the same way. Each expected tag ends in _0, and these are
        // the same strings InnerLayoutIdLookup maps back to layout ids.
        case  LAYOUT_ITEMDATEBAR: {
          if ("layout/item_date_bar_0".equals(tag)) {
            return new ItemDateBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDNAWEEKLYITEM: {
          if ("layout/item_dna_weekly_item_0".equals(tag)) {
            return new ItemDnaWeeklyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dna_weekly_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDNAWORKOUT: {
          if ("layout/item_dna_workout_0".equals(tag)) {
            return new ItemDnaWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dna_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQ: {
          if ("layout/item_faq_0".equals(tag)) {
            return new ItemFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQDETAIL: {
          if ("layout/item_faq_detail_0".equals(tag)) {
            return new ItemFaqDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERBOARD: {
          if ("layout/item_leaderboard_0".equals(tag)) {
            return new ItemLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDAYCLASSCONTENT: {
          if ("layout/row_day_class_content_0".equals(tag)) {
            return new RowDayClassContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_day_class_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDAYCLASSHEADER: {
          if ("layout/row_day_class_header_0".equals(tag)) {
            return new RowDayClassHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_day_class_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFAVOURITEWORKOUT: {
          if ("layout/row_favourite_workout_0".equals(tag)) {
            return new RowFavouriteWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_favourite_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHOMENAVIGATION: {
          if ("layout/row_home_navigation_0".equals(tag)) {
            return new RowHomeNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_home_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHEDULER: {
          if ("layout/row_scheduler_0".equals(tag)) {
            return new RowSchedulerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_scheduler is invalid. Received: " + tag);
        }
        // Last case. A layout added to the lookup table also needs a case like this one; without
        // it, getDataBinder returns null for that layout even though the lookup succeeded.
        case  LAYOUT_ROWTRAINERWORKOUTFREEVERSION: {
          if ("layout/row_trainer_workout_free_version_0".equals(tag)) {
            return new RowTrainerWorkoutFreeVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_trainer_workout_free_version is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, for which the lookup
    // returned 0.
    return null;
  }

  /**
   * Overload that receives an array of root views and reads only the first one's tag. A null or
   * empty array returns null at once. For a known layout id, a missing tag on the first view
   * throws a RuntimeException; otherwise, including when the tag is present, the result is null,
   * since none of the 38 layouts gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both an unknown id and a known id whose first view has a tag end here with null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/item_faq_0" gives back
   * R.layout.item_faq. Null and unknown tags both return 0, so callers get a single value meaning
   * "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. Holding the result as Integer and testing it
    // before unboxing avoids a NullPointerException. This first access also triggers the one-time
    // initialization of InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name, for example 3 into "itemData" and 0 into
   * "_all". An id outside 0 to 12 returns null, because SparseArray.get gives null for a missing
   * key, so callers must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here triggers the one-time initialization of InnerBrLookup, so the name
    // table is built only when a name is first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, holding one new instance of the library's base-adapters
   * mapper, so whoever walks these dependencies also reaches that mapper and the layouts and ids
   * it covers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 fits the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names keyed by numeric id. As a nested static class, it is initialized
   * on first use, so its table is filled when convertBrIdToString first reads it and not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 only sizes the initial storage; SparseArray grows when needed, and 13 entries
     * are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Ids run without gaps from 0 to 12, with "_all" at 0 and the named variables from 1 upward;
      // each lookup in convertBrIdToString is a direct key match on these numbers.
      sKeys.put(0, "_all");
      sKeys.put(1, "userdata");
      sKeys.put(2, "ad");
      sKeys.put(3, "itemData");
      sKeys.put(4, "colorTheme");
      sKeys.put(5, "callback");
      sKeys.put(6, "isNutrition");
      sKeys.put(7, "isBooked");
      sKeys.put(8, "position");
      sKeys.put(9, "isFull");
      sKeys.put(10, "isAttachment");
      sKeys.put(11, "isMarket");
      sKeys.put(12, "radio");
    }
  }

  /**
   * Maps each tag string back to its R.layout id for getLayoutId. Its keys must be exactly the tag
   * literals tested in getDataBinder, or a tag accepted there would give 0 here. It is initialized
   * on the first getLayoutId call with a non-null tag, since a null tag returns before this class
   * is touched.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 38 is only a starting size; HashMap grows as needed, so adding entries does not
     * require changing it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Keys follow the pattern layout/ plus the layout name plus _0, the same text getDataBinder
      // compares, and each value is the R.layout constant of that same layout.
      sKeys.put("layout/activity_flash_0", au.com.caltavik.nomergy.ui.R.layout.activity_flash);
      sKeys.put("layout/fragment_account_my_zone_0", au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone);
      sKeys.put("layout/fragment_account_my_zone_option_0", au.com.caltavik.nomergy.ui.R.layout.fragment_account_my_zone_option);
      sKeys.put("layout/fragment_community_home_0", au.com.caltavik.nomergy.ui.R.layout.fragment_community_home);
      sKeys.put("layout/fragment_contact_msg_0", au.com.caltavik.nomergy.ui.R.layout.fragment_contact_msg);
      sKeys.put("layout/fragment_diary_my_dna_0", au.com.caltavik.nomergy.ui.R.layout.fragment_diary_my_dna);
      sKeys.put("layout/fragment_faq_detail_0", au.com.caltavik.nomergy.ui.R.layout.fragment_faq_detail);
      sKeys.put("layout/fragment_faq_list_0", au.com.caltavik.nomergy.ui.R.layout.fragment_faq_list);
      sKeys.put("layout/fragment_leaderboard_list_0", au.com.caltavik.nomergy.ui.R.layout.fragment_leaderboard_list);
      sKeys.put("layout/fragment_mydna_onboarding_active_level_0", au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_active_level);
      sKeys.put("layout/fragment_mydna_onboarding_complete_0", au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_complete);
      sKeys.put("layout/fragment_mydna_onboarding_journey_0", au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_journey);
      sKeys.put("layout/fragment_mydna_onboarding_snap_0", au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_snap);
      sKeys.put("layout/fragment_mydna_onboarding_train_intensity_0", au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_onboarding_train_intensity);
      sKeys.put("layout/fragment_mydna_workout_0", au.com.caltavik.nomergy.ui.R.layout.fragment_mydna_workout);
      sKeys.put("layout/fragment_myzone_action_0", au.com.caltavik.nomergy.ui.R.layout.fragment_myzone_action);
      sKeys.put("layout/fragment_recipe_library_0", au.com.caltavik.nomergy.ui.R.layout.fragment_recipe_library);
      sKeys.put("layout/fragment_share_progress_0", au.com.caltavik.nomergy.ui.R.layout.fragment_share_progress);
      // As with every entry, a key that differed by a single character from the literal in the
      // switch would give 0 from getLayoutId, even though getDataBinder still binds that layout.
      sKeys.put("layout/fragment_tab_home_0", au.com.caltavik.nomergy.ui.R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_time_top_panel_layout_0", au.com.caltavik.nomergy.ui.R.layout.fragment_time_top_panel_layout);
      sKeys.put("layout/fragment_top_panel_0", au.com.caltavik.nomergy.ui.R.layout.fragment_top_panel);
      sKeys.put("layout/fragment_trainer_client_scheduler_0", au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_client_scheduler);
      sKeys.put("layout/fragment_trainer_favourite_0", au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_favourite);
      sKeys.put("layout/fragment_trainer_scheduler_0", au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_scheduler);
      sKeys.put("layout/fragment_trainer_scheduler_class_detail_0", au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_scheduler_class_detail);
      sKeys.put("layout/fragment_trainer_workout_free_version_0", au.com.caltavik.nomergy.ui.R.layout.fragment_trainer_workout_free_version);
      sKeys.put("layout/item_date_bar_0", au.com.caltavik.nomergy.ui.R.layout.item_date_bar);
      sKeys.put("layout/item_dna_weekly_item_0", au.com.caltavik.nomergy.ui.R.layout.item_dna_weekly_item);
      sKeys.put("layout/item_dna_workout_0", au.com.caltavik.nomergy.ui.R.layout.item_dna_workout);
      sKeys.put("layout/item_faq_0", au.com.caltavik.nomergy.ui.R.layout.item_faq);
      sKeys.put("layout/item_faq_detail_0", au.com.caltavik.nomergy.ui.R.layout.item_faq_detail);
      sKeys.put("layout/item_leaderboard_0", au.com.caltavik.nomergy.ui.R.layout.item_leaderboard);
      sKeys.put("layout/row_day_class_content_0", au.com.caltavik.nomergy.ui.R.layout.row_day_class_content);
      sKeys.put("layout/row_day_class_header_0", au.com.caltavik.nomergy.ui.R.layout.row_day_class_header);
      sKeys.put("layout/row_favourite_workout_0", au.com.caltavik.nomergy.ui.R.layout.row_favourite_workout);
      sKeys.put("layout/row_home_navigation_0", au.com.caltavik.nomergy.ui.R.layout.row_home_navigation);
      sKeys.put("layout/row_scheduler_0", au.com.caltavik.nomergy.ui.R.layout.row_scheduler);
      // Last of the 38 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the switch also
      // needs an entry here, so that getLayoutId recognises its tag.
      sKeys.put("layout/row_trainer_workout_free_version_0", au.com.caltavik.nomergy.ui.R.layout.row_trainer_workout_free_version);
    }
  }
}
