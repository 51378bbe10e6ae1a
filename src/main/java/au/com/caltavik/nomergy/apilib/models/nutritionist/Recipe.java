/*
 * Holds one recipe's listing fields. Gson fills them from the @Expose keys, and the object travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field sequence, with the boolean sent as a single byte, and CREATOR rebuilds instances
 * through that constructor. equals and hashCode both use all eight fields, so changing any field
 * through a setter changes equality and the hash of an object already stored in a hash-based
 * collection.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A recipe as listed in meal plans, favourites and search results.
 */
public class Recipe implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("slug")
    private String slug;

    /**
     * Image paths are kept as sent; nothing here resolves them against a base URL.
     */
    @Expose
    @SerializedName("listing_image_path")
    private String imageUrl;

    @Expose
    @SerializedName("listing_retina_image_path")
    private String retinaUrl;

    @Expose
    @SerializedName("dietary_info")
    private String dietaryInfo;

    @Expose
    @SerializedName("resource_id")
    private String resourceId;

    @Expose
    @SerializedName("perfect_for")
    private String perfectFor;

    /**
     * A missing key reads as false.
     */
    @Expose
    @SerializedName("is_favourite")
    private boolean favourite;

    /**
     * Leaves every string null and favourite false. Gson can build an instance through this
     * constructor before setting the fields.
     */
    public Recipe() {
    }

    /**
     * Argument order matches field order, and seven of the arguments are Strings, so swapping two
     * of them still compiles and silently mixes up the fields.
     */
    public Recipe(String title, String slug, String imageUrl, String retinaUrl, String dietaryInfo,
                  String resourceId, String perfectFor, boolean favourite) {
        this.title = title;
        this.slug = slug;
        this.imageUrl = imageUrl;
        this.retinaUrl = retinaUrl;
        this.dietaryInfo = dietaryInfo;
        this.resourceId = resourceId;
        this.perfectFor = perfectFor;
        this.favourite = favourite;
    }

    /**
     * Reads in the exact order writeToParcel writes.
     */
    protected Recipe(Parcel in) {
        title = in.readString();
        slug = in.readString();
        imageUrl = in.readString();
        retinaUrl = in.readString();
        dietaryInfo = in.readString();
        resourceId = in.readString();
        perfectFor = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        favourite = in.readByte() != 0;
    }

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRetinaUrl() {
        return retinaUrl;
    }

    public void setRetinaUrl(String retinaUrl) {
        this.retinaUrl = retinaUrl;
    }

    public String getDietaryInfo() {
        return dietaryInfo;
    }

    public void setDietaryInfo(String dietaryInfo) {
        this.dietaryInfo = dietaryInfo;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getPerfectFor() {
        return perfectFor;
    }

    public void setPerfectFor(String perfectFor) {
        this.perfectFor = perfectFor;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position; otherwise every later value is read into the wrong field.
        // Parcel.writeString accepts null and readString gives null back.
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(imageUrl);
        dest.writeString(retinaUrl);
        dest.writeString(dietaryInfo);
        dest.writeString(resourceId);
        dest.writeString(perfectFor);
        // For example, favourite true is written as byte 1.
        dest.writeByte((byte) (favourite ? 1 : 0));
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling a Recipe.
     */
    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        @Override
        public Recipe[] newArray(int size) {
            // The array's slots start as null.
            return new Recipe[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses of Recipe.
        if (!(o instanceof Recipe)) return false;
        Recipe recipe = (Recipe) o;
        // Objects.equals treats two null fields as equal.
        return favourite == recipe.favourite && Objects.equals(title, recipe.title) && Objects.equals(slug, recipe.slug) &&
                Objects.equals(imageUrl, recipe.imageUrl) && Objects.equals(retinaUrl, recipe.retinaUrl) &&
                Objects.equals(dietaryInfo, recipe.dietaryInfo) && Objects.equals(resourceId, recipe.resourceId) &&
                Objects.equals(perfectFor, recipe.perfectFor);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals, so equal recipes share a hash; favourite is
        // boxed to Boolean.
        return Objects.hash(title, slug, imageUrl, retinaUrl, dietaryInfo, resourceId, perfectFor, favourite);
    }
}
