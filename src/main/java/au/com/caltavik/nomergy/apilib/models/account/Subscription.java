package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no equals, hashCode or toString override, so instances compare by identity.
 */
public class Subscription {

	/**
	 * None of the JSON-bound fields has an initializer, so each is null when its key is missing.
	 */
	@SerializedName("id") @Expose private Integer id;
	@SerializedName("title") @Expose private String title;
	@SerializedName("slug") @Expose private String slug;
	@SerializedName("terms") @Expose private String terms;
	/**
	 * Flags are Integers, not Booleans, and are null when the key is missing, so unboxing needs a
	 * null check.
	 */
	@SerializedName("is_free") @Expose private Integer isFree;
	@SerializedName("inapp_code") @Expose private String inappCode;
	@SerializedName("is_published") @Expose private Integer isPublished;
	/**
	 * Image paths are kept as sent; nothing here resolves them against a base URL.
	 */
	@SerializedName("listing_image_path") @Expose private String listingImagePath;
	@SerializedName("thumbnail_image_path") @Expose private String thumbnailImagePath;

	private String desOnapp = null;
	private String desPrice = null;

	public String getDesPrice() {
		return desPrice;
	}

	public void setDesPrice(String desPrice) {
		this.desPrice = desPrice;
	}

	public String getDesOnapp() {
		return desOnapp;
	}

	public void setDesOnapp(String desOnapp) {
		this.desOnapp = desOnapp;
	}

	/**
	 * Returns Subscription ID
	 *
	 * @return
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Sets Subscription ID
	 *
	 * @param id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns Subscription Title
	 *
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets Subscription Title
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns Subscription Slug
	 *
	 * @return
	 */
	public String getSlug() {
		return slug;
	}

	/**
	 * Sets Subscription Slug
	 *
	 * @param slug
	 */
	public void setSlug(String slug) {
		this.slug = slug;
	}

	/**
	 * Returns Subscription term
	 *
	 * @return
	 */
	public String getTerms() {
		return terms;
	}

	/**
	 * Sets Subscription Terms
	 *
	 * @param terms
	 */
	public void setTerms(String terms) {
		this.terms = terms;
	}

	/**
	 * Returns Subscription Free Flag
	 *
	 * @return
	 */
	public Integer getIsFree() {
		return isFree;
	}

	/**
	 * Sets Subscription Free Flag
	 *
	 * @param isFree
	 */
	public void setIsFree(Integer isFree) {
		this.isFree = isFree;
	}

	/**
	 * Returns Subscription Inapp Code
	 *
	 * @return
	 */
	public String getInappCode() {
		return inappCode;
	}

	/**
	 * Sets Subscription Inapp Code
	 *
	 * @param inappCode
	 */
	public void setInappCode(String inappCode) {
		this.inappCode = inappCode;
	}

	/**
	 * Returns Subscription Published Flag
	 *
	 * @return
	 */
	public Integer getIsPublished() {
		return isPublished;
	}

	/**
	 * Sets Subscription Published Flag
	 *
	 * @param isPublished
	 */
	public void setIsPublished(Integer isPublished) {
		this.isPublished = isPublished;
	}

	/**
	 * Returns Subscription Listing Image Path
	 *
	 * @return
	 */
	public String getListingImagePath() {
		return listingImagePath;
	}

	/**
	 * Sets Subscription Listing Image Path
	 *
	 * @param listingImagePath
	 */
	public void setListingImagePath(String listingImagePath) {
		this.listingImagePath = listingImagePath;
	}

	/**
	 * Returns Subscription Thumbnail Image Path
	 *
	 * @return
	 */
	public String getThumbnailImagePath() {
		return thumbnailImagePath;
	}

	/**
	 * Sets Subscription Thumbnail Image Path
	 *
	 * @param thumbnailImagePath
	 */
	public void setThumbnailImagePath(String thumbnailImagePath) {
		this.thumbnailImagePath = thumbnailImagePath;
	}

}
