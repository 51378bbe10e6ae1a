package au.com.caltavik.nomergy.apilib.models.account;

/**
 * Response of posting a purchase. Callers read nothing from the body, so no field is mapped.
 */
public class PaymentResponse {
}
