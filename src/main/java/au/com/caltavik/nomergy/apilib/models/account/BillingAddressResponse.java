/*
 * Carries a billing-address reply: the "billing_address" object becomes a BillingAddress and
 * "country_list" becomes a list of strings. Gson fills both fields, and with no setters callers
 * only read them.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response class for Billing Address
 */
public class BillingAddressResponse {
	
	@SerializedName("billing_address")
	@Expose
	private BillingAddress address;
	
	@SerializedName("country_list")
	@Expose
	private List<String> countryList;
	
	@Override
	public String toString() {
	  return ToStringBuilder.reflectionToString(this);
	}
	
	public BillingAddress getAddress() {
		return address;
	}
	
	public List<String> getCountryList() {
		return countryList;
	}
}
