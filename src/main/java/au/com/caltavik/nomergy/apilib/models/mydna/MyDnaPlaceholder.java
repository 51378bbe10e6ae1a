/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package au.com.caltavik.nomergy.apilib.models.mydna;

public class MyDnaPlaceholder {
}
