/*
 * Shows diary entries as rows built from row_diaryentry: a status card first, then one card per
 * entity of the entry. The constructor appends extra display-only entities to each entry's own
 * entity list, covering MyZone calories and MEPs, the energy goal and weekly points. It also
 * records the largest entity count, which onCreateViewHolder uses to give every row the same
 * number of entity cards. onBindViewHolder fills the cards for one entry and hides the spare ones.
 * Icons are decoded once per adapter and cached in fields. The updateValue methods change one
 * entry's status and values in place.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntry;
import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntryEntity;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.diary.widgets.DiaryElementContainer;

import java.util.List;

public class DiaryEntriesAdapter extends RecyclerView.Adapter<DiaryEntriesAdapter.ViewHolder> {
   /**
    * The entries are the caller's own objects, and the constructor adds entities to their lists,
    * so a second adapter built over the same entries adds those entities again.
    */
   private List<DiaryEntry> mDataSet;
   private View.OnClickListener mRowListener;
   
   /**
    * Number of entity cards every row is built with.
    */
   private int mEntitiesNum;
   private int mItemMyZone = 2;//show 2 items
   private Activity mActivity;

   /**
    * isShowMyZone becomes true if any entry has its MyZone flag set.
    */
   boolean isShowMyZone, isShowEnergy;

   public DiaryEntriesAdapter(Activity activity, View.OnClickListener rowListener, List<DiaryEntry> dataSet) {
      mDataSet = dataSet;
      mRowListener = rowListener;
      mActivity = activity;

      isShowMyZone = false;
      isShowEnergy = false;
      
      // Example: a first entry with three entities and the MyZone flag starts the count at 3,
      // gains two MyZone cards and ends at 5; a second entry with four entities and no extras
      // keeps 5.
      if (dataSet != null && dataSet.size() > 0) {
         mEntitiesNum = -1;
         
         for(DiaryEntry entry : dataSet) {
            if (mEntitiesNum == -1) {
               mEntitiesNum = (entry != null && entry.getEntities() != null)?
                     entry.getEntities().size() : 0;
            } else {
               // Keeps the running count unless this entry has more entities, in which case its
               // size replaces it; a null entity list yields 0 here.
               mEntitiesNum = (entry != null && entry.getEntities() != null && mEntitiesNum >= entry.getEntities().size())?
                     mEntitiesNum : ((entry == null || entry.getEntities() == null)? 0 : entry.getEntities().size());
            }

            if (entry.getShowMyZone()){
               isShowMyZone = true;
            }
            isShowEnergy = entry.getShowMyZone();

            List<DiaryEntryEntity> entities = entry.getEntities();

            // Both MyZone cards get an empty value when the entry has no calories or MEPs, and are
            // typed "myzone" so the binder gives them the MyZone icon.
            if (entry.getShowMyZone()) {
               DiaryEntryEntity myzoneCalories = new DiaryEntryEntity();
               myzoneCalories.setIconNeeded(false);
               myzoneCalories.setTitle(mActivity.getString(R.string.diary_myzone_clories));
               myzoneCalories.setValue(entry.getCalories() == null ? "" : entry.getCalories());
               myzoneCalories.setType("myzone");
               entities.add(myzoneCalories);

               DiaryEntryEntity myzoneMeps = new DiaryEntryEntity();
               myzoneMeps.setIconNeeded(false);
               myzoneMeps.setTitle(mActivity.getString(R.string.diary_myzone_meps));
               myzoneMeps.setValue(entry.getTotalMeps() == null ? "" : entry.getTotalMeps());
               myzoneMeps.setType("myzone");
               entities.add(myzoneMeps);
            }
            // A null flag counts as off, and the energy card is only added when a goal exists.
            if (entry.getShow_energy() != null && entry.getShow_energy()) {
               DiaryEntryEntity energy = new DiaryEntryEntity();
               energy.setIconNeeded(false);
               energy.setTitle(mActivity.getString(R.string.energy_i_icon_text_title));
               energy.setValue(entry.getEnergy_goal());
               energy.setType("energy");
               if (entry.getEnergy_goal() != null) {
                  entities.add(energy);
               }
            }
            if (entry.getShow_total_weekly_points() != null && entry.getShow_total_weekly_points()) {
               DiaryEntryEntity entity1 = new DiaryEntryEntity();
               entity1.setIconNeeded(false);
               entity1.setTitle(mActivity.getString(R.string.total_weekly_points));
               entity1.setValue(String.valueOf(entry.getTotal_weekly_points()));
               // The "points" type keeps the binder from adding any suffix or icon to this card.
               entity1.setType("points");
               entities.add(entity1);
            }
            // After the loop this holds the largest entity count of any entry, including the appended
            // entities. onCreateViewHolder builds that many entity cards per row.
            mEntitiesNum = Math.max(mEntitiesNum, entities.size());
         }
      }else{
         mEntitiesNum = 0;
      }
      Log.d("mydna", "DiaryEntriesAdapter mEntitiesNum: " + mEntitiesNum);
   }

   private Drawable mCompletedIcon = null;
   /**
    * Builds the complete icon on first use: decodes it, scales it to a square of
    * progress_input_checkbox_size pixels (the int cast drops any fraction), passes it through
    * Utils.getDrawable with the navigation text colour, and caches it for later calls.
    */
   private synchronized Drawable getCompletedIcon(@NonNull Context context) {
      if (mCompletedIcon == null) {
         float linearProgress = context.getResources().getDimension(R.dimen.progress_input_checkbox_size);
         Bitmap bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_diary_complete);
         mCompletedIcon = new BitmapDrawable(
               context.getResources(),
               Bitmap.createScaledBitmap(bmpIcon, (int)linearProgress, (int)linearProgress, true));
         
         mCompletedIcon = Utils.getDrawable(mCompletedIcon, ColorUtils.getNavigationTextColor(context));
      }

      return mCompletedIcon;
   }

   private Drawable mIncompleteIcon = null;
   /**
    * Same steps as the complete icon, using the incomplete drawable.
    */
   private synchronized Drawable getIncompleteIcon(@NonNull Context context) {
      if (mIncompleteIcon == null) {
         float linearProgress = context.getResources().getDimension(R.dimen.progress_input_checkbox_size);
         Bitmap bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_diary_incomplete);
         mIncompleteIcon = new BitmapDrawable(
               context.getResources(),
               Bitmap.createScaledBitmap(bmpIcon, (int)linearProgress, (int)linearProgress, true));
         
         mIncompleteIcon = Utils.getDrawable(mIncompleteIcon, ColorUtils.getNavigationTextColor(context));
      }

      return mIncompleteIcon;
   }

   private Drawable mCorporateIcon = null;
   /**
    * Decodes the MyZone icon, scales it to progress_tracker_icon_size with no colour applied, and
    * stores it in mCorporateIcon.
    */
   private synchronized Drawable getCorporateIcon(@NonNull Context context) {
      if (mCorporateIcon == null) {
         float linearProgress = context.getResources().getDimension(R.dimen.progress_tracker_icon_size);
         Bitmap bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_myzone);
         mCorporateIcon = new BitmapDrawable(
               context.getResources(),
               Bitmap.createScaledBitmap(bmpIcon, (int)linearProgress, (int)linearProgress, true));
      }

      return mInformationIcon;
   }

   private Drawable mInformationIcon = null;
   /**
    * Same scaling as the MyZone icon, but coloured with the selected colour, and cached in
    * mInformationIcon.
    */
   private synchronized Drawable getInfoIcon(@NonNull Context context) {
      if (mInformationIcon == null) {
         float linearProgress = context.getResources().getDimension(R.dimen.progress_tracker_icon_size);
         Bitmap bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_info_round);
         mInformationIcon = new BitmapDrawable(
               context.getResources(),
               Bitmap.createScaledBitmap(bmpIcon, (int)linearProgress, (int)linearProgress, true));
         
         mInformationIcon = Utils.getDrawable(mInformationIcon, ColorUtils.getSelectedColor(context));
      }

      return mInformationIcon;
   }
   
   @Override
   public DiaryEntriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      // Child 0 of the layout is taken as the status card; entity cards are appended after it, so
      // entity j sits at child j+1.
      LinearLayout view = (LinearLayout)View.inflate(context, R.layout.row_diaryentry, null);
      view.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      
      DiaryElementContainer root = (DiaryElementContainer)view.getChildAt(0);
      // The status card gets a listener that does nothing; the row listener is set only on the
      // entity cards.
      root.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         }
      });
      FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      
      DiaryElementContainer entitiesView;
      // Every row gets mEntitiesNum cards, whatever entry it will show; onBindViewHolder hides the
      // ones it does not use.
      for(int j=0; j<mEntitiesNum; j++) {
         entitiesView = new DiaryElementContainer(context);
         entitiesView.setLayoutParams(layoutParams);
         entitiesView.setOnClickListener(mRowListener);
         
         view.addView(entitiesView);
      }
      
      return new ViewHolder(view);
   }
   
   @Override
   public void onBindViewHolder(DiaryEntriesAdapter.ViewHolder holder, int position) {
      if (mDataSet != null && position >= 0 && position < mDataSet.size()) {
         DiaryEntry entry = mDataSet.get(position);
         
         if (entry != null) {
            Context context = holder.view.getContext();
            
            int cardColor;
            String title;
            Drawable diaryIcon;
            // Only the exact status "complete" picks the complete look; any other value, null
            // included, is shown as incomplete.
            if ("complete".equals(entry.getStatus())) {
               cardColor = ColorUtils.getDiaryCompleteBackgroundColor(context);
               title = context.getString(R.string.complete_capital);
               diaryIcon = getCompletedIcon(context);
            } else {
               cardColor = ColorUtils.getDiaryIncompleteBackgroundColor(context);
               title = context.getString(R.string.incomplete_capital);
               diaryIcon = getIncompleteIcon(context);
            }
            
            DiaryElementContainer rootView = (DiaryElementContainer)holder.view.getChildAt(0);
            rootView.setTag(entry);
            rootView.setTitle(title);
            // When Profile.isBalance365djcnn accepts the application's slug, the card shows week
            // and day; otherwise it shows only the week.
            if (Profile.isBalance365djcnn(((CustomApplication) mActivity.getApplicationContext()).getSlug())) {
               rootView.setValue(context.getString(R.string.diary_week_day,
                       entry.getWeekId(), entry.getDay_id()));
            } else {
               rootView.setValue(context.getString(R.string.diary_week, entry.getWeekId()));
            }
            rootView.setDrawable(diaryIcon);

            // These calls fill mCorporateIcon and mInformationIcon, which the entity cards below
            // read directly.
            getCorporateIcon(context);
            getInfoIcon(context);

            DiaryEntryEntity entity;
            DiaryElementContainer entitiesView;
            String valueString;
            // The entry must have no more than mEntitiesNum entities, or getChildAt below runs
            // past the last card and returns null.
            final int entitiesNum = entry.getEntities().size();
            for(int j=0; j<entitiesNum; j++) {
               entity = entry.getEntities().get(j);
               entitiesView = (DiaryElementContainer)holder.view.getChildAt(j+1);
               entitiesView.setVisibility(View.VISIBLE);
               entitiesView.setTitle(entity.getTitle());
               
               valueString = entity.getValue();
               if (!"energy".equals(entity.getType()) && !"myzone".equals(entity.getType()) && !"points".equals(entity.getType())) {
                  // Only Option entities with a max get a suffix: value "3" with max "5" shows as
                  // "3/5".
                  if ("Option".equals(entity.getType()) && !TextUtils.isEmpty(entity.getMax())) {
                     valueString += ("/" + entity.getMax());
                  }
               }
               entitiesView.setValue(valueString);
               
               entitiesView.setTag(entry);
               entitiesView.setCardBackgroundColor(cardColor);
               // Resetting the listener here removes a dialog listener the recycled card may still
               // have from an earlier energy or MyZone entity.
               entitiesView.setOnClickListener(mRowListener);
               // A recycled card may still hold the icons of the entity it showed before.
               entitiesView.setMyZoneIconVisible(false);
               entitiesView.setIconDrawableRight(null, false);
               if ("myzone".equals(entity.getType())) {
                  entitiesView.setIconDrawableLeft(mCorporateIcon, true);
                  // A MyZone value that contains "/" gets the info icon, and tapping it opens the
                  // energy info dialog instead of calling the row listener.
                  if (entity.getValue().toLowerCase().contains("/")) {
                     entitiesView.setIconDrawableRight(mInformationIcon, true);
                     entitiesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           Utils.showWarningDialog(mActivity,
                                   mActivity.getString(R.string.energy_i_icon_text_title),
                                   mActivity.getString(R.string.energy_i_icon_text));
                        }
                     });
                  }
               } else if ("energy".equals(entity.getType())){
                  // Energy cards always show the info icon on the left and open the same info
                  // dialog when tapped.
                  entitiesView.setIconDrawableLeft(mInformationIcon, true);
                  entitiesView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                        Utils.showWarningDialog(mActivity,
                                mActivity.getString(R.string.energy_i_icon_text_title),
                                mActivity.getString(R.string.energy_i_icon_text));
                     }
                  });
               }else if ("points".equals(entity.getType())){

               }
            }
            // Cards from index entitiesNum+1 onward are hidden, since an earlier bind of a longer
            // entry may have left them visible.
            for(int j=entitiesNum+1; j<holder.view.getChildCount(); j++) {
               holder.view.getChildAt(j).setVisibility(View.GONE);
            }
         }
      }
   }
   
   /**
    * Finds the first entry for the week, sets its status and copies the values by position into
    * its entities, including the appended ones; it returns false when no entry matches. values
    * needs at least as many items as that entry has entities, or get throws, and extra values are
    * ignored. The adapter is not notified here.
    */
   public boolean updateValue(int week, String status, List<String> values) {
      for(DiaryEntry entry : mDataSet) {
         if (entry.getWeekId() == week) {
            entry.setStatus(status);
            
            List<DiaryEntryEntity> entities = entry.getEntities();
            for(int j=0; j<entities.size(); j++) {
               entities.get(j).setValue(values.get(j));
            }
            
            return true;
         }
      }
      
      return false;
   }

   /**
    * Same as the week-only version, but an entry matches only when both its week id and its day id
    * match.
    */
   public boolean updateValue(int week, int day, String status, List<String> values) {
      for(DiaryEntry entry : mDataSet) {
         if (entry.getWeekId() == week && entry.getDay_id() == day) {
            entry.setStatus(status);

            List<DiaryEntryEntity> entities = entry.getEntities();
            for(int j=0; j<entities.size(); j++) {
               entities.get(j).setValue(values.get(j));
            }

            return true;
         }
      }

      return false;
   }
   
   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return (mDataSet == null)? 0 : mDataSet.size();
   }
   
   public static class ViewHolder extends RecyclerView.ViewHolder {
      LinearLayout view;
      
      ViewHolder(LinearLayout view) {
         super(view);
         
         this.view = view;
      }
   }
}
