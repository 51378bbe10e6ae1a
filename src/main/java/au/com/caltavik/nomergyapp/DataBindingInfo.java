/*
 * An empty class with only a public no-argument constructor.
 */
package au.com.caltavik.nomergyapp;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
