/*
 * Holds a set of search criteria and lets it pass between Android components as a Parcelable: a
 * meal type, a list of dietary strings, a minimum and a maximum held as strings, and key words.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order, and
 * CREATOR is what rebuilds an instance from a parcel. equals and hashCode both cover all five
 * fields, so two filters with the same values compare equal and hash alike.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class SearchFilter implements Parcelable {

    public String mealType;
    /**
     * The list is stored by reference, not copied, so changes through getArrayDietary or the
     * caller's own list alter this filter and its hashCode.
     */
    public ArrayList<String> arrayDietary;
    /**
     * Both bounds are kept exactly as given; nothing here parses them or checks that the minimum
     * is below the maximum.
     */
    public String calMin;
    public String calMax;
    public String keyWords;

    public SearchFilter(String mealType, ArrayList<String> arrayDietary, String calMin, String calMax, String keyWords) {
        this.mealType = mealType;
        this.arrayDietary = arrayDietary;
        this.calMin = calMin;
        this.calMax = calMax;
        this.keyWords = keyWords;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public ArrayList<String> getArrayDietary() {
        return arrayDietary;
    }

    public void setArrayDietary(ArrayList<String> arrayDietary) {
        this.arrayDietary = arrayDietary;
    }

    public String getCalMin() {
        return calMin;
    }

    public void setCalMin(String calMin) {
        this.calMin = calMin;
    }

    public String getCalMax() {
        return calMax;
    }

    public void setCalMax(String calMax) {
        this.calMax = calMax;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public static Creator<SearchFilter> getCREATOR() {
        return CREATOR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchFilter)) return false;
        SearchFilter that = (SearchFilter) o;
        // ArrayList equality is element by element and order sensitive, so a list [a, b] and a
        // list [b, a] make different filters; a null field matches only null.
        return Objects.equals(mealType, that.mealType) &&
                Objects.equals(arrayDietary, that.arrayDietary) &&
                Objects.equals(calMin, that.calMin) &&
                Objects.equals(calMax, that.calMax) &&
                Objects.equals(keyWords, that.keyWords);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mealType, arrayDietary, calMin, calMax, keyWords);
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in SearchFilter(Parcel); swapping two string writes
        // would silently swap those values on the receiving side.
        dest.writeString(this.mealType);
        dest.writeStringList(this.arrayDietary);
        dest.writeString(this.calMin);
        dest.writeString(this.calMax);
        dest.writeString(this.keyWords);
    }

    /**
     * Leaves every field null, including the dietary list.
     */
    public SearchFilter() {
    }

    protected SearchFilter(Parcel in) {
        this.mealType = in.readString();
        this.arrayDietary = in.createStringArrayList();
        this.calMin = in.readString();
        this.calMax = in.readString();
        this.keyWords = in.readString();
    }

    /**
     * getCREATOR returns this same instance; newArray only allocates, leaving each slot null.
     */
    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel source) {
            return new SearchFilter(source);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
}
