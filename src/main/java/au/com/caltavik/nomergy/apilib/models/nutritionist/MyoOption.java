/*
 * Maps one make-your-own option with an id, name, dietary tag, amount, image URL and footnote, and
 * gives each field a setter so an option can be built or changed in code as well as parsed by
 * Gson.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One make-your-own option: a protein, carb, fat or veg choice.
 */
public class MyoOption {

    /**
     * A missing id reads as 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("dietary")
    private String dietary;

    /**
     * Amount is a string, so a numeric JSON amount is read as its text and no arithmetic is done
     * on it here.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Image URL as sent.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("footnote")
    private String footNote;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getId() {
        return id;
    }

    /**
     * Setting an id of 0 matches the value a missing id gives, so the two cannot be told apart
     * later.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDietary() {
        return dietary;
    }

    public void setDietary(String dietary) {
        this.dietary = dietary;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFootNote() {
        return footNote;
    }

    public void setFootNote(String footNote) {
        this.footNote = footNote;
    }
}
