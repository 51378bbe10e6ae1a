/*
 * Holds the reply to an account-basics update. It parses the "user" object into AccountBasics as
 * AccountBasicResponse does, but has no country map.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response class for updating Account Basics
 */
public class UpdateAccountBasicsResponse {

	@SerializedName("user")
	@Expose
	private AccountBasics accountBasics;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	/**
	 * Returns @AccountBasics
	 *
	 * @return
	 */
	public AccountBasics getAccountBasics() {
		return accountBasics;
	}

}
