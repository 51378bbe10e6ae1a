/*
 * Carries a Recipe across Android parcels, such as intent extras or saved state, by flattening
 * five of its string fields. writeToParcel turns null or empty values into "" and the parcel
 * constructor turns "" back into null. The two methods must therefore handle the same fields in
 * the same order.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;

public class RecipeWrapper implements Parcelable {

    private Recipe mRecipe;

    public Recipe getRecipe() {
        return mRecipe;
    }

    /**
     * Gives the parcel constructor a fresh Recipe to fill in through its setters.
     */
    private RecipeWrapper() {
        mRecipe = new Recipe();
    }

    public RecipeWrapper(Recipe recipe) {
        mRecipe = recipe;
    }

    /**
     * Reads title, slug, dietary info, image URL and retina URL in the exact order writeToParcel
     * wrote them; an empty value comes back as null, so a recipe whose title was "" unparcels with
     * a null title.
     */
    private RecipeWrapper(Parcel in) {
        this();
        String title = in.readString();
        mRecipe.setTitle(TextUtils.isEmpty(title) ? null : title);

        String slug = in.readString();
        mRecipe.setSlug(TextUtils.isEmpty(slug) ? null : slug);

        String dietaryInfo = in.readString();
        mRecipe.setDietaryInfo(TextUtils.isEmpty(dietaryInfo) ? null : dietaryInfo);

        String imageUrl = in.readString();
        mRecipe.setImageUrl(TextUtils.isEmpty(imageUrl) ? null : imageUrl);

        String retinaUrl = in.readString();
        mRecipe.setRetinaUrl(TextUtils.isEmpty(retinaUrl) ? null : retinaUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these five strings are written; any other Recipe state, such as the favourite flag read
     * by the recipes list, is not carried across the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String title = mRecipe.getTitle();
        dest.writeString(TextUtils.isEmpty(title) ? "" : title);

        String slug = mRecipe.getSlug();
        dest.writeString(TextUtils.isEmpty(slug) ? "" : slug);

        String dietaryInfo = mRecipe.getDietaryInfo();
        dest.writeString(TextUtils.isEmpty(dietaryInfo) ? "" : dietaryInfo);

        String imageUrl = mRecipe.getImageUrl();
        dest.writeString(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);

        String retinaUrl = mRecipe.getRetinaUrl();
        dest.writeString(TextUtils.isEmpty(retinaUrl) ? "" : retinaUrl);
    }

    /**
     * Android's Parcelable machinery looks up this field by the name CREATOR to rebuild instances
     * and arrays of them.
     */
    public static final Creator<RecipeWrapper> CREATOR = new Creator<RecipeWrapper>() {
        @Override
        public RecipeWrapper createFromParcel(Parcel in) {
            return new RecipeWrapper(in);
        }

        @Override
        public RecipeWrapper[] newArray(int size) {
            return new RecipeWrapper[size];
        }
    };
}
