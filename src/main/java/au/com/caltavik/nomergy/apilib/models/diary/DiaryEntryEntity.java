/*
 * Models one weekly progress option inside a diary entry: a title, type, maximum, current value,
 * hint and whether an icon is needed. Gson or the setters fill it, and it is parcelled field by
 * field. writeToParcel and the Parcel constructor use the same six-field order, and equals and
 * hashCode compare all six.
 */
package au.com.caltavik.nomergy.apilib.models.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DiaryEntryEntity implements Parcelable {

    @Expose
    @SerializedName("field_title")
    private String title;

    @Expose
    @SerializedName("field_type")
    private String type;

    /**
     * The maximum arrives as a string under field_option_max and is kept unparsed.
     */
    @Expose
    @SerializedName("field_option_max")
    private String max;

    @Expose
    @SerializedName("field_value")
    private String value;

    /**
     * Primitive, so a missing icon_needed key leaves it false.
     */
    @Expose
    @SerializedName("icon_needed")
    private boolean iconNeeded;

    @Expose
    @SerializedName("hint")
    private String hint;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setIconNeeded(boolean iconNeeded) {
        this.iconNeeded = iconNeeded;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /* Getters / Setters */
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMax() {
        return max;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isIconNeeded() {
        return iconNeeded;
    }

    public String getHint() {
        return hint;
    }

    /* Parcelable implementation */

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.max);
        dest.writeString(this.value);
        // The boolean travels as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.iconNeeded ? (byte) 1 : (byte) 0);
        dest.writeString(this.hint);
    }

    public DiaryEntryEntity() {
    }

    /**
     * Reads in the same order as writeToParcel; a change to one must be mirrored in the other.
     */
    protected DiaryEntryEntity(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.max = in.readString();
        this.value = in.readString();
        this.iconNeeded = in.readByte() != 0;
        this.hint = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild options read through DiaryEntry's
     * readList.
     */
    public static final Parcelable.Creator<DiaryEntryEntity> CREATOR = new Parcelable.Creator<DiaryEntryEntity>() {
        @Override
        public DiaryEntryEntity createFromParcel(Parcel source) {
            return new DiaryEntryEntity(source);
        }

        @Override
        public DiaryEntryEntity[] newArray(int size) {
            return new DiaryEntryEntity[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof DiaryEntryEntity)) {
            return false;
        }

        DiaryEntryEntity entity = (DiaryEntryEntity)obj;
        // The primitive flag is compared with ==, and the strings use Objects.equals so null
        // matches null.
        return iconNeeded == entity.iconNeeded &&
                Objects.equals(this.title, entity.title) &&
                Objects.equals(this.type, entity.type) &&
                Objects.equals(this.max, entity.max) &&
                Objects.equals(this.value, entity.value) &&
                Objects.equals(this.hint, entity.hint);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, so equal options get equal hash codes.
        return Objects.hash(this.title,
                this.type,
                this.max,
                this.value,
                this.iconNeeded,
                this.hint);
    }
}
