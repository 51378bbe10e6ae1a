/*
 * Lets a BeginningInfo travel through a Parcel, for example in an Intent or saved state, by
 * wrapping it. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order, since a Parcel carries no field names. The CREATOR is what Android calls to rebuild
 * the wrapper on the receiving side. The copy constructor builds a fresh BeginningInfo with the
 * same field values, so setting fields on the copy does not change the wrapper it came from.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.caltavik.nomergy.apilib.models.account.BeginningInfo;

/**
 * Parcelable holder for a BeginningInfo. It travels as nine ints and the before picture in a fixed
 * order.
 */
public class BeginningInfoWrapper implements Parcelable {
   private BeginningInfo mInfo;
   
   public BeginningInfoWrapper() {
      mInfo = new BeginningInfo();
   }
   
   /**
    * Keeps the given object itself, not a copy, so changes made through getInfo show in the
    * caller's object too.
    */
   public BeginningInfoWrapper(BeginningInfo info) {
      mInfo = info;
   }
   
   /**
    * Copies one field per setter from the source, which must not be null; a field added to
    * BeginningInfo also has to be copied here, or the copy keeps its default.
    */
   public BeginningInfoWrapper(BeginningInfoWrapper wrapper) {
      mInfo = new BeginningInfo();
      BeginningInfo info = wrapper.getInfo();
      
      mInfo.setHeight(info.getHeight());
      mInfo.setWeight(info.getWeight());
      
      mInfo.setChest(info.getChest());
      mInfo.setWaist(info.getWaist());
      mInfo.setHips(info.getHips());

      mInfo.setThigh(info.getThigh());
      mInfo.setArm(info.getArm());
      
      mInfo.setEnergyLevel(info.getEnergyLevel());
      mInfo.setBefore(info.getBefore());
      
      mInfo.setJourneyId(info.getJourneyId());

   }
   
   public BeginningInfo getInfo() {
      return mInfo;
   }
   
   private BeginningInfoWrapper(Parcel in) {
      // Starts from an empty BeginningInfo so the reads below have an object to fill.
      this();
      
      mInfo.setHeight(in.readInt());
      mInfo.setWeight(in.readInt());
      
      mInfo.setChest(in.readInt());
      mInfo.setWaist(in.readInt());
      mInfo.setHips(in.readInt());
      
      mInfo.setThigh(in.readInt());
      mInfo.setArm(in.readInt());
      
      mInfo.setEnergyLevel(in.readInt());
      // The before value is the only string, and it sits between energy level and journey id,
      // matching writeToParcel.
      mInfo.setBefore(in.readString());

      mInfo.setJourneyId(in.readInt());

   }
   
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(mInfo.getHeight());
      dest.writeInt(mInfo.getWeight());
      
      dest.writeInt(mInfo.getChest());
      dest.writeInt(mInfo.getWaist());
      dest.writeInt(mInfo.getHips());

      dest.writeInt(mInfo.getThigh());
      dest.writeInt(mInfo.getArm());

      dest.writeInt(mInfo.getEnergyLevel());
      dest.writeString(mInfo.getBefore());

      // Journey id is written last, after the string, and has to stay last so the reading
      // constructor lines up.
      dest.writeInt(mInfo.getJourneyId());
   }
   
   @Override
   public int describeContents() {
      return 0;
   }
   
   public static final Parcelable.Creator<BeginningInfoWrapper> CREATOR
         = new Parcelable.Creator<BeginningInfoWrapper>() {
      public BeginningInfoWrapper createFromParcel(Parcel in) {
         return new BeginningInfoWrapper(in);
      }
      
      public BeginningInfoWrapper[] newArray(int size) {
         return new BeginningInfoWrapper[size];
      }
   };
}
