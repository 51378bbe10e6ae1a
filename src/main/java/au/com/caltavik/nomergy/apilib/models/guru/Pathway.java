/*
 * Maps a guru pathway to just its title string, read only, with a reflective toString that prints
 * that single field.
 */
package au.com.caltavik.nomergy.apilib.models.guru;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Pathway {

    @Expose
    @SerializedName("title")
    private String title;

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }

    public String getTitle() { return title; }
}
