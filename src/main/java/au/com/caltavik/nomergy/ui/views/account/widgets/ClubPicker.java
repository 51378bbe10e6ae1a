/*
 * Wraps an array of clubs in a sorted, mutable list and shows a ClubPickerDialog over it. The
 * picker acts as the dialog's interaction listener: the dialog reads the list, the sorting and the
 * search flag back through it. Builder collects the context, array, pick listener, sort mode and
 * search flag, and build() passes them to the constructor. The constructor copies the array into
 * the list and sorts it. showDialog then needs a non-empty list. The original array is kept
 * separately, and getCountryByName searches that array, not the list.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import au.com.caltavik.nomergy.apilib.models.account.MyZoneClub;
import au.com.caltavik.nomergy.ui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClubPicker implements ClubPickerDialog.CountryPickerDialogInteractionListener {

    /**
     * Tag under which the dialog fragment is added to the FragmentManager.
     */
    private static final String COUNTRY_TAG = "COUNTRY_PICKER";

    public static final int SORT_BY_NONE = 0;
    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_ISO = 2;
    public static final int SORT_BY_DIAL_CODE = 3;
    /**
     * sortCountries reorders only for SORT_BY_NAME. Any other value leaves the list in the order
     * it was given.
     */
    private int sortBy = SORT_BY_NAME;
    private boolean canSearch = true;

    private OnClubPickerListener onClubPickerListener;
    private Context context;
    /**
     * The array exactly as passed to Builder.with. setCountries does not change it, so
     * getCountryByName keeps searching these clubs.
     */
    private MyZoneClub[] COUNTRIES;
    private List<MyZoneClub> countries;

    private ClubPicker() {
    }

    /**
     * Builder.with must be called before build, because a null array makes Arrays.asList throw.
     * The list is wrapped in an ArrayList because the fixed-size view from Arrays.asList would
     * reject the clear and addAll calls in setCountries.
     */
    ClubPicker(Builder builder) {
        this.sortBy = builder.sortBy;
        if (builder.onClubPickerListener != null) {
            this.onClubPickerListener = builder.onClubPickerListener;
        }
        this.context = builder.context;
        this.canSearch = builder.canSearch;
        COUNTRIES = builder.countries;
        countries = new ArrayList<>(Arrays.asList(COUNTRIES));
        sortCountries(countries);
    }

    @Override
    public void sortCountries(@NonNull List<MyZoneClub> countries) {
        Comparator<MyZoneClub> comparator;
        switch (sortBy) {
            case SORT_BY_NAME:
                // Trims and ignores case, so " perth" and "Perth" compare as equal, and "Adelaide"
                // sorts before "brisbane".
                comparator = (MyZoneClub countryOne, MyZoneClub countryTwo) ->
                        countryOne.getLocation().trim().compareToIgnoreCase(countryTwo.getLocation().trim());
                Collections.sort(countries, comparator);
                break;
        }
    }

    @Override
    public List<MyZoneClub> getAllCountries() {
        // Returns the live list, not a copy, so whatever the dialog does to it changes this
        // picker's list.
        return countries;
    }

    @Override
    public boolean canSearch() {
        return canSearch;
    }

    public static class Builder {
        private Context context;
        private MyZoneClub[] countries;
        private OnClubPickerListener onClubPickerListener;
        private int sortBy = SORT_BY_NAME;
        private boolean canSearch = true;

        public Builder with(@NonNull Context context, MyZoneClub[] countries) {
            this.countries = countries;
            this.context = context;
            return this;
        }

        public Builder sortBy(@NonNull int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public Builder listener(@NonNull OnClubPickerListener countryPickerListener) {
            this.onClubPickerListener = countryPickerListener;
            return this;
        }

        public Builder canSearch(@NonNull boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        public ClubPicker build() {
            return new ClubPicker(this);
        }
    }

    public void showDialog(@NonNull FragmentManager fragmentManager) {
        // Fails with a localized message instead of opening a dialog with nothing to pick.
        if (countries == null || countries.isEmpty()) {
            throw new IllegalArgumentException(context.getString(R.string.error_no_club_found));
        }
        ClubPickerDialog dialog = ClubPickerDialog.newInstance();
        if (onClubPickerListener != null) {
            dialog.setCountryPickerListener(onClubPickerListener);
        }
        // Lets the dialog call back into sortCountries, getAllCountries and canSearch on this
        // picker.
        dialog.setDialogInteractionListener(this);
        dialog.show(fragmentManager, COUNTRY_TAG);
    }

    /**
     * Replaces the contents in place, so a dialog already holding the list from getAllCountries
     * sees the new clubs. The new contents are re-sorted by the current sortBy.
     */
    public void setCountries(@NonNull List<MyZoneClub> countries) {
        this.countries.clear();
        this.countries.addAll(countries);
        sortCountries(this.countries);
    }

    public MyZoneClub getCountryByName(@NonNull String name) {
        name = name.toUpperCase();
        MyZoneClub intCountry = new MyZoneClub();
        // Sets the location used as the search key
        intCountry.setLocation(name);
        // binarySearch runs over a copy of COUNTRIES sorted by location ignoring case, with the
        // same ordering, so the upper-cased key matches locations in any case.
        Comparator<MyZoneClub> byLocation = (lhs, rhs) -> lhs.getLocation().compareToIgnoreCase(rhs.getLocation());
        // The clone keeps COUNTRIES in its original order. Each lookup sorts a fresh copy, costing
        // O(n log n) per call.
        MyZoneClub[] sorted = COUNTRIES.clone();
        Arrays.sort(sorted, byLocation);
        // For example, the name "perth" becomes the key "PERTH", which compares equal to a club
        // located at "Perth", so that club is returned.
        int index = Arrays.binarySearch(sorted, intCountry, byLocation);
        // A negative index means no club with that location was found
        if (index < 0) {
            return null;
        } else {
            return sorted[index];
        }
    }


    /**
     * Compares locations case-sensitively and without trimming, unlike the SORT_BY_NAME ordering.
     */
    public static class NameComparator implements Comparator<MyZoneClub> {
        public int compare(MyZoneClub lhs, MyZoneClub rhs) {
            return lhs.getLocation().compareTo(rhs.getLocation());
        }
    }

    public static class ISOCodeComparator implements Comparator<Country> {
        public int compare(Country lhs, Country rhs) {
            return lhs.getCode().compareTo(rhs.getCode());
        }
    }
}
