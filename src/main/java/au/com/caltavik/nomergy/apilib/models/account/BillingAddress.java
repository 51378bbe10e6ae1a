/*
 * Carries the user's billing address as nine string fields mapped one-to-one from JSON keys, with
 * getters and setters so the same object can be read from a response and filled before sending.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Billing address of the user. Every field is a String and is null when its key is missing.
 */
public class BillingAddress {

	/**
	 * Setters store values as given with no trimming or validation, so empty or null strings pass
	 * straight through to the object.
	 */
	@SerializedName("first_name")
	@Expose
	private String firstName;

	@SerializedName("last_name")
	@Expose
	private String lastName;

	/**
	 * street_1 and street_2 map to two separate fields; nothing joins them or requires the second
	 * line to be set.
	 */
	@SerializedName("street_1")
	@Expose
	private String street1;

	@SerializedName("street_2")
	@Expose
	private String street2;

	@SerializedName("city")
	@Expose
	private String city;

	@SerializedName("region")
	@Expose
	private String region;

	@SerializedName("postcode")
	@Expose
	private String postcode;

	/**
	 * Kept as the plain string the JSON holds; no lookup or conversion happens in this class.
	 */
	@SerializedName("country")
	@Expose
	private String country;

	@SerializedName("phone")
	@Expose
	private String phone;

	/**
	 * Reflection-based, so its output lists all nine fields by name, including the phone number.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getStreet1() {
		return street1;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public String getStreet2() {
		return street2;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
