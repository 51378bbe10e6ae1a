/*
 * Gson-mapped holder for a single logo path, read from the JSON key "path" and exposed through a
 * constructor-set field and a getter.
 */
package au.com.caltavik.nomergy.apilib.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Logo {

    public String getPath() {
        return path;
    }

    public Logo(String path) {
        this.path = path;
    }

    @SerializedName("path")
    @Expose
    private String path;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
