package au.com.caltavik.nomergy.ui.general;

/**
 * The user's programme type. DataConverter.str2UserType maps the stored text to it.
 */
public enum TypeUser {
    Standard,
    Fitness_Only,
    Nutrition_Only
}
