/*
 * Mutable value object for one club entry, filled by Gson from keys such as "serial_no" and
 * "partner_id" or built with the five-argument constructor. equals and hashCode both cover all
 * five fields, so two instances match only when each field pair is equal or both are null.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyZoneClub {

	@SerializedName("id") @Expose private Integer id = null;
	@SerializedName("location") @Expose private String location = null;
	@SerializedName("serial_no") @Expose private String serialNo = null;
	@SerializedName("api_key") @Expose private String apiKey = null;
	@SerializedName("partner_id") @Expose private Integer partnerId = null;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Leaves every field null until the setters or Gson assign them.
	 */
	public MyZoneClub() {
	}

	/**
	 * Stores the arguments as given, with no checks.
	 */
	public MyZoneClub(Integer id, String location, String serialNo, String apiKey, Integer partnerId) {
		this.id = id;
		this.location = location;
		this.serialNo = serialNo;
		this.apiKey = apiKey;
		this.partnerId = partnerId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public Integer getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(Integer partnerId) {
		this.partnerId = partnerId;
	}

	@Override
	public boolean equals(Object o) {
		// Each field comparison is null-safe: a null on one side equals only a null on the other.
		// Because the type test uses instanceof, an instance of a subclass can compare equal.
		if (this == o) return true;
		if (!(o instanceof MyZoneClub)) return false;

		MyZoneClub myZoneClub = (MyZoneClub) o;

		if (id != null ? !id.equals(myZoneClub.id) : myZoneClub.id != null) return false;
		if (location != null ? !location.equals(myZoneClub.location) : myZoneClub.location != null) return false;
		if (serialNo != null ? !serialNo.equals(myZoneClub.serialNo) : myZoneClub.serialNo != null) return false;
		if (apiKey != null ? !apiKey.equals(myZoneClub.apiKey) : myZoneClub.apiKey != null) return false;
		return partnerId != null ? partnerId.equals(myZoneClub.partnerId) : myZoneClub.partnerId == null;

	}

	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier hash with nulls counted as 0. For id 1 and every other
		// field null, the running result goes 1, 31, 961, 29791, 923521.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (location != null ? location.hashCode() : 0);
		result = 31 * result + (serialNo != null ? serialNo.hashCode() : 0);
		result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
		result = 31 * result + (partnerId != null ? partnerId.hashCode() : 0);
		return result;
	}
}
