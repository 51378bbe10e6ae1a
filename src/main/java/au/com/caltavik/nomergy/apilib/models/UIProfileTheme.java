/*
 * Holds a partner's branding as parsed by Gson from the "partner" object of a profile: logo path,
 * header and app colours, a theme name, plus the title and slug that Profile lowercases and
 * substring-matches to classify the partner. The logo, selected-colour and colour-theme setters
 * return this so they can be chained, while the title and slug setters return nothing.
 */
package au.com.caltavik.nomergy.apilib.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UIProfileTheme {
    @SerializedName("phone_app_logo_path")
    @Expose
    private String logo;
    @SerializedName("phone_header_background_colour")
    @Expose
    private String phone_header_background_colour;

    public String getPhone_header_text_colour() {
        return phone_header_text_colour;
    }

    @SerializedName("phone_header_text_colour")
    @Expose
    private String phone_header_text_colour;

    public String getPhone_header_background_colour() {
        return phone_header_background_colour;
    }

    @SerializedName("phone_app_colour")
    @Expose
    private String selectedColor;
    public String getLogoPath() {
        return logo;
    }
    /**
     * Returns this so calls can be chained, as in theme.setLogo(path).setSelectedColor(colour);
     * the field keeps its "phone_app_logo_path" mapping.
     */
    public UIProfileTheme setLogo(String logo){
        this.logo = logo;
        return this;
    }
    public String getSelectedColor() {
        return selectedColor;
    }

    public UIProfileTheme setSelectedColor(String selectedColor){
        this.selectedColor = selectedColor;
        return this;
    }
    public String getColorTheme() {
        return colorTheme;
    }

    public UIProfileTheme setColorTheme(String colorTheme){
        this.colorTheme = colorTheme;
        return this;
    }

    @SerializedName("theme")
    @Expose
    private String colorTheme;

    /**
     * Starts null and stays null when the payload omits "title"; Profile.isSnapUser checks for
     * that null before lowercasing.
     */
    @SerializedName("title")
    @Expose
    private String title=null;


    @SerializedName("slug")
    @Expose
    private String slug=null;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
