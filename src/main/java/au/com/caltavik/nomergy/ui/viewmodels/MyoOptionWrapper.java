/*
 * Pairs a MyoOption with its nutrition text so the two travel together in a Bundle or Intent as
 * one Parcelable. Writing and reading must follow the same field order: nutrition first, then id,
 * image, name, amount, dietary and footnote. A new field must be added to both writeToParcel and
 * the parcel constructor at the same position.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOption;

public class MyoOptionWrapper implements Parcelable {

    private MyoOption option;
    private String nutrition;

    public MyoOptionWrapper(MyoOption option, String nutrition) {
        this.option = option;
        this.nutrition = nutrition;
    }

    /**
     * Leaves nutrition null and starts with an empty MyoOption for the parcel constructor to fill.
     */
    public MyoOptionWrapper() {
        this.option = new MyoOption();
    }

    private MyoOptionWrapper(Parcel in) {
        // Runs the no-argument constructor first so that option exists before its setters are
        // called.
        this();

        nutrition = in.readString();
        // The id was written with writeInt, so it is read as an int here. Reading any field out of
        // order would shift every later string.
        option.setId(in.readInt());
        option.setImage(in.readString());
        option.setName(in.readString());
        option.setAmount(in.readString());
        option.setDietary(in.readString());
        option.setFootNote(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nutrition);
        dest.writeInt(option.getId());
        dest.writeString(option.getImage());
        dest.writeString(option.getName());
        dest.writeString(option.getAmount());
        dest.writeString(option.getDietary());
        dest.writeString(option.getFootNote());
    }

    public static final Creator<MyoOptionWrapper> CREATOR = new Creator<MyoOptionWrapper>() {
        public MyoOptionWrapper createFromParcel(Parcel in) {
            return new MyoOptionWrapper(in);
        }

        public MyoOptionWrapper[] newArray(int size) {
            return new MyoOptionWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    public MyoOption getOption(){
        return option;
    }

    public String getNutrition(){
        return nutrition;
    }
}
