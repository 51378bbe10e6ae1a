/*
 * Static data binding adapters that turn layout attributes into view state: one toggles
 * visibility, one sets rotation, and the rest build a ColorStateList from a ThemeColorSet or a
 * single int and apply it as a background tint, text color or image tint. Each list pairs three
 * state sets with three colors. Android picks the first set that matches the view's current state,
 * so the empty set at the end acts as the fallback. Adapters aimed at a Button, TextView or
 * ImageView test the view type and leave any other view unchanged. A null ThemeColorSet throws
 * NullPointerException as soon as one of its getters is reached.
 */
package au.com.caltavik.nomergy.ui.views;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.models.ThemeColorSet;

public class BindingAdapters {

    /**
     * Maps a boolean attribute to VISIBLE or GONE, so a hidden view also gives up its space in the
     * layout.
     */
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // Calls setVisibility only when the state would change; for example, show=true on a view
        // that is already VISIBLE does nothing.
        if(view.getVisibility() != visibility)
            view.setVisibility(visibility);
    }

    /**
     * Tints a row background so that the pressed state uses the pressed row color and every other
     * state uses the unpressed one.
     */
    @BindingAdapter("rowBackgroundColors")
    public static void setRowBackgroundColors(View view, ThemeColorSet colors){

        // A pressed view matches the first set and a released one matches the second, so the third
        // entry only repeats the unpressed color as a default.
        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorRowBackgroundPressed(),
                        colors.getColorRowBackgroundUnPressed(),
                        colors.getColorRowBackgroundUnPressed()
                }
        );
        // A tint list, unlike a single color, lets the tint follow the pressed state without any
        // further calls from code.
        view.setBackgroundTintList(textviewcolors);



    }

    /**
     * Same pattern as rowBackgroundColors, but it reads the list-row pressed and unpressed colors.
     */
    @BindingAdapter("listRowBackgroundColors")
    public static void setListRowBackgroundColors(View view, ThemeColorSet colors){

        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorListRowBackgroundPressed(),
                        colors.getColorListRowBackgroundUnPressed(),
                        colors.getColorListRowBackgroundUnPressed()
                }
        );
        view.setBackgroundTintList(textviewcolors);



    }

    /**
     * A pressed button takes the app subject color, and a released one takes the unchecked
     * radio-button color.
     */
    @BindingAdapter("generalButtonColors")
    public static void setGeneralButtonColors(View view, ThemeColorSet colors){

        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorAppSubjest(),
                        colors.getColorRadioButtonUnChecked(),
                        colors.getColorRadioButtonUnChecked()
                }
        );
        view.setBackgroundTintList(textviewcolors);



    }

    /**
     * Swaps the pair used by generalButtonColors: a released button shows the app subject color,
     * and pressing it switches to the unchecked radio color.
     */
    @BindingAdapter("generalButtonDefaultColors")
    public static void setGeneralButtonColorsReverse(View view, ThemeColorSet colors){

        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorRadioButtonUnChecked(),
                        colors.getColorAppSubjest(),
                        colors.getColorAppSubjest()
                }
        );
        view.setBackgroundTintList(textviewcolors);



    }

    @BindingAdapter("generalButtonDefaultTextColors")
    public static void setGeneralButtonDefaultTextColor(View view, ThemeColorSet colors){

        // Text colors apply only to Button views; any other view returns here before a color is
        // read.
        if(!(view instanceof Button))
            return;

        ColorStateList textViewColors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorGeneralTextPressed(),
                        colors.getColorGeneralTextUnPressed(),
                        colors.getColorGeneralTextUnPressed()
                }
        );


        ((Button)view).setTextColor(textViewColors);



    }



    /**
     * Keyed on the checked state rather than pressed: a checked button gets the general unpressed
     * text color and an unchecked one gets the pressed text color.
     */
    @BindingAdapter("radioButtonTextColors")
    public static void setRadioButtonTextColor(View view, ThemeColorSet colors){

        // Views that are not Buttons are skipped before the ThemeColorSet is touched.
        if(!(view instanceof Button))
            return;

        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{}
                },
                new int[] {
                        colors.getColorGeneralTextUnPressed(),
                        colors.getColorGeneralTextPressed(),
                        colors.getColorGeneralTextPressed()
                }
        );


        ((Button)view).setTextColor(textviewcolors);



    }

    /**
     * The background tint follows the checked state, using the checked radio color when checked
     * and the unchecked color otherwise.
     */
    @BindingAdapter("radioButtonBackgroundColors")
    public static void setRadioButtonBackgroundColors(View view, ThemeColorSet colors){

        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{}
                },
                new int[] {
                        colors.getColorRadioButtonChecked(),
                        colors.getColorRadioButtonUnChecked(),
                        colors.getColorRadioButtonUnChecked()
                }
        );
        view.setBackgroundTintList(textviewcolors);
    }

    /**
     * This overload takes a single int, and all three entries hold that same color, so the tint
     * stays constant whether or not the view is checked.
     */
    @BindingAdapter("backgroundColors")
    public static void setRadioButtonBackgroundColors(View view, int color){


        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{}
                },
                new int[] {
                        color,
                        color,
                        color
                }
        );
        view.setBackgroundTintList(textviewcolors);
    }


    /**
     * Both attributes must be present on a view for this adapter to run, because requireAll
     * defaults to true; views that are not ImageViews are ignored.
     */
    @BindingAdapter(value = {"bind:coloredImage", "bind:backgroundColor"})
    public static void setDrawable(View view, Drawable drawable, ThemeColorSet colors) {
        if (view instanceof ImageView) {


            // Builds the row-text tint. The view is then made clickable and focusable so it can
            // enter the pressed state, and the drawable is set before the tint list that colors
            // it.
            ColorStateList textviewcolors = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[] {
                            colors.getColorRowTextPressed(),
                            colors.getColorRowTextUnPressed(),
                            colors.getColorRowTextUnPressed()

                    }
            );

            ((ImageView) view).setClickable(true);
            ((ImageView) view).setFocusable(true);
           ((ImageView) view).setImageDrawable(drawable);
           ((ImageView) view).setImageTintList(textviewcolors);
        }
    }

    /**
     * Sets the text color of any TextView, Button included as a subclass, to the row text
     * pressed/unpressed pair.
     */
    @BindingAdapter("textTintColors")
    public static void setTextBackgroundColors(View view, ThemeColorSet colors) {
        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorRowTextPressed(),
                        colors.getColorRowTextUnPressed(),
                        colors.getColorRowTextUnPressed()

                }
        );
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textviewcolors);
        }
    }

    /**
     * Counterpart of textTintColors that uses the list-row text colors.
     */
    @BindingAdapter("textListRowTintColors")
    public static void setListRowTextBackgroundColors(View view, ThemeColorSet colors) {
        ColorStateList textviewcolors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[] {
                        colors.getColorListRowTextPressed(),
                        colors.getColorListRowTextUnPressed(),
                        colors.getColorListRowTextUnPressed()

                }
        );
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textviewcolors);
        }
    }

    /**
     * Tints an ImageView's image with the right-arrow pressed and unpressed colors, and makes the
     * view clickable so the pressed color can show.
     */
    @BindingAdapter("themeColor")
    public static void setRightArrowDrawable(View view, ThemeColorSet colors) {
        if (view instanceof ImageView) {


                ColorStateList textviewcolors = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{-android.R.attr.state_pressed},
                                new int[]{}
                        },
                        new int[] {
                                colors.getColorRightArrowPressed(),
                                colors.getColorRightArrowUnPressed(),
                                colors.getColorRightArrowUnPressed()

                        }
                );

            ((ImageView) view).setClickable(true);
            ((ImageView) view).setFocusable(true);
            ((ImageView) view).setImageTintList(textviewcolors);
        }
    }

    /**
     * Rotates ImageViews only; the int degree value widens to the float that setRotation takes, so
     * 180 flips the image upside down.
     */
    @BindingAdapter("rotation")
    public static void rotation(View view, int rotation) {
        if (!(view instanceof ImageView))
            return;

        ((ImageView) view).setRotation(rotation);

    }

    /**
     * All three entries are the top-panel arrow color, so the tint is the same whether pressed or
     * not, although clickable and focusable are still turned on.
     */
    @BindingAdapter("setTopPanelArrowColor")
    public static void setTopPanelDrawable(View view, ThemeColorSet colors) {
        if (view instanceof ImageView) {


            ColorStateList textviewcolors = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[] {
                            colors.getColorTopPanelArrow(),
                            colors.getColorTopPanelArrow(),
                            colors.getColorTopPanelArrow()

                    }
            );

            ((ImageView) view).setClickable(true);
            ((ImageView) view).setFocusable(true);
            ((ImageView) view).setImageTintList(textviewcolors);
        }
    }

    /**
     * Applies a constant tint in the booked-class text color and, unlike the other image adapters,
     * leaves clickability as it is.
     */
    @BindingAdapter("setBookedIconColor")
    public static void setBookedIconDrawable(View view, ThemeColorSet colors) {
        if (view instanceof ImageView) {


            ColorStateList textviewcolors = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[] {
                            colors.getColorTextClassBooked(),
                            colors.getColorTextClassBooked(),
                            colors.getColorTextClassBooked()

                    }
            );
            ((ImageView) view).setImageTintList(textviewcolors);
        }
    }

    /**
     * Like setTopPanelArrowColor, but the single color comes from an int attribute instead of a
     * ThemeColorSet.
     */
    @BindingAdapter("iconColor")
    public static void setIconColor(View view, int color) {
        if (view instanceof ImageView) {

            ColorStateList textviewcolors = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[] {
                            color,
                            color,
                            color

                    }
            );

            ((ImageView) view).setClickable(true);
            ((ImageView) view).setFocusable(true);
            ((ImageView) view).setImageTintList(textviewcolors);
        }
    }




}
