/*
 * Gson-mapped user flags: an onboarded number and three dialog and notification strings. There are
 * no getters, so apart from reflection the values show only through toString.
 */
package au.com.caltavik.nomergy.apilib.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UserMeta {

    /**
     * is_onboarded is read as a JSON number, not a boolean.
     */
    @Expose
    @SerializedName("is_onboarded")
    private int onboarded;

    @Expose
    @SerializedName("dashboard_dialog")
    private String dashboardDlg;

    @Expose
    @SerializedName("meal_plan_dialog")
    private String mealPlanDlg;

    @Expose
    @SerializedName("journey_complete_notification")
    private String journeyNoti;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
