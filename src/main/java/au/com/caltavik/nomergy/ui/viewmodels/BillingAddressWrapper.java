/*
 * Wraps a BillingAddress so it can be sent through a Parcel as nine strings: the two name parts,
 * the street lines, city, region, postcode, phone and country. The private Parcel constructor
 * reads them back in exactly the order writeToParcel writes them. The CREATOR uses that
 * constructor to rebuild the wrapper on the receiving side.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.caltavik.nomergy.apilib.models.account.BillingAddress;

public class BillingAddressWrapper implements Parcelable {
   private BillingAddress mAddress;
   
   public BillingAddressWrapper() {
      mAddress = new BillingAddress();
   }
   
   /**
    * Holds the caller's object, not a copy, so getAddress returns that same instance.
    */
   public BillingAddressWrapper(BillingAddress address) {
      mAddress = address;
   }
   
   public BillingAddress getAddress() {
      return mAddress;
   }
   
   private BillingAddressWrapper(Parcel in) {
      // Fills a new empty BillingAddress; any field not read here stays at its default.
      this();
      
      mAddress.setFirstName(in.readString());
      mAddress.setLastName(in.readString());
      
      mAddress.setStreet1(in.readString());
      mAddress.setStreet2(in.readString());
      mAddress.setCity(in.readString());
      mAddress.setRegion(in.readString());
      mAddress.setPostcode(in.readString());
      mAddress.setPhone(in.readString());
      
      mAddress.setCountry(in.readString());
   }
   
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(mAddress.getFirstName());
      dest.writeString(mAddress.getLastName());
      
      dest.writeString(mAddress.getStreet1());
      dest.writeString(mAddress.getStreet2());
      dest.writeString(mAddress.getCity());
      dest.writeString(mAddress.getRegion());
      dest.writeString(mAddress.getPostcode());
      dest.writeString(mAddress.getPhone());
      
      // Country goes last; a field added to the address must be written and read at the same
      // position in both methods.
      dest.writeString(mAddress.getCountry());
   }
   
   @Override
   public int describeContents() {
      return 0;
   }
   
   public static final Parcelable.Creator<BillingAddressWrapper> CREATOR
         = new Parcelable.Creator<BillingAddressWrapper>() {
      public BillingAddressWrapper createFromParcel(Parcel in) {
         return new BillingAddressWrapper(in);
      }
      
      public BillingAddressWrapper[] newArray(int size) {
         return new BillingAddressWrapper[size];
      }
   };
}
