package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response Class for MyZone requests
 */
public class MyZoneResponse {
	@SerializedName("status")
	@Expose
	private String status = null;

	/**
	 * Starts false so a missing key reads as not registered. As a Boolean it can still be set to
	 * null, so check before unboxing.
	 */
	@SerializedName("is_registered")
	@Expose
	private Boolean isRegistered = false;

	@SerializedName("serial_no")
	@Expose
	private String serialNo = null;

	@SerializedName("club_id")
	@Expose
	private Integer clubId = null;

	/**
	 * This field takes no part in equals or hashCode.
	 */
	@SerializedName("club_name")
	@Expose
	private String club_name = null;

	/**
	 * Null when the key is missing. List equality depends on MyZoneClub.equals.
	 */
	@SerializedName("club_list")
	@Expose
	private List<MyZoneClub> clubList = null;

	/**
	 * True only for the exact, case-sensitive status "success". A null status gives false rather
	 * than throwing.
	 */
	public boolean isSuccessResponse() {
		return "success".equals(getStatus());
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	public String getClub_name() {
		return club_name;
	}

	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	/**
	 * Returns success or error response
	 *
	 * @return
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets success or error response
	 *
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Returns list of MyZone Club Data
	 *
	 * @return
	 */
	public List<MyZoneClub> getClubList() {
		return clubList;
	}
	/**
	 * Sets list of MyZone Club Data
	 *
	 * @param clubList
	 */
	public void setClubList(List<MyZoneClub> clubList) {
		this.clubList = clubList;
	}
	/**
	 * Returns Is Registered Flag for MyZone Account
	 *
	 * @return
	 */
	public Boolean getRegistered() {
		return isRegistered;
	}
	/**
	 * Sets Is Registered Flag for MyZone Account
	 *
	 * @param registered
	 */
	public void setRegistered(Boolean registered) {
		isRegistered = registered;
	}
	/**
	 * Returns MyZone Account's Serial Number
	 *
	 * @return
	 */
	public String getSerialNo() {
		return serialNo;
	}
	/**
	 * Sets MyZone Account's Serial Number
	 *
	 * @param serialNo
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	/**
	 * Returns MyZone Account's Club ID
	 *
	 * @return
	 */
	public Integer getClubId() {
		return clubId;
	}
	/**
	 * Sets MyZone Account's Club ID
	 *
	 * @param clubId
	 */
	public void setClubId(Integer clubId) {
		this.clubId = clubId;
	}

	/**
	 * Compares status, registration flag, serial number, club ID and club list. club_name is left
	 * out, matching hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MyZoneResponse)) return false;

		MyZoneResponse that = (MyZoneResponse) o;

		if (status != null ? !status.equals(that.status) : that.status != null) return false;
		if (isRegistered != null ? !isRegistered.equals(that.isRegistered) : that.isRegistered != null) return false;
		if (serialNo != null ? !serialNo.equals(that.serialNo) : that.serialNo != null) return false;
		if (clubId != null ? !clubId.equals(that.clubId) : that.clubId != null) return false;
		return clubList != null ? clubList.equals(that.clubList) : that.clubList == null;

	}

	/**
	 * Same fields and order as equals. Nulls add 0 and each step multiplies by 31, so if every
	 * field is null the result is 0.
	 */
	@Override
	public int hashCode() {
		int result = status != null ? status.hashCode() : 0;
		result = 31 * result + (isRegistered != null ? isRegistered.hashCode() : 0);
		result = 31 * result + (serialNo != null ? serialNo.hashCode() : 0);
		result = 31 * result + (clubId != null ? clubId.hashCode() : 0);
		result = 31 * result + (clubList != null ? clubList.hashCode() : 0);
		return result;
	}
}
