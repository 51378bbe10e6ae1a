package au.com.caltavik.nomergy.ui.views.account.widgets;

/**
 * A country as ClubPicker.ISOCodeComparator orders it: by its ISO code.
 */
public class Country {
    private String code;

    public String getCode() {
        return code;
    }
}
