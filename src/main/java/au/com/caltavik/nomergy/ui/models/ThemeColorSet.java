/*
 * Mutable holder for a set of int colour values grouped by widget part (rows, list rows, arrows,
 * radio buttons, top panel, text), mostly as pressed and unpressed pairs. Every field is public
 * and also has a plain getter and setter, so direct field access and the accessors read and write
 * the same storage. No value is checked or derived: each setter stores its argument as given and
 * each getter returns it unchanged. A new instance holds 0 in every field until something sets it,
 * so a caller that fills only some fields gets 0 for the rest.
 */
package au.com.caltavik.nomergy.ui.models;

public class ThemeColorSet {
    /**
     * Public fields can be written directly, bypassing the setters below; both routes end up in
     * the same field.
     */
    public int colorRowBackgroundPressed;
    public int colorRowBackgroundUnPressed;
    public int colorRowTextUnPressed;
    public int colorRowTextPressed;
    public int colorTopPanel;
    public int colorRowContainer;
    /**
     * List-row fields form their own pressed/unpressed group, separate from the row fields above,
     * so setting one group leaves the other at its previous value.
     */
    public int colorListRowBackgroundUnPressed;
    public int colorListRowBackgroundPressed;
    public int colorListRowTextUnPressed;
    public int colorListRowTextPressed;
    public int colorListRowContainer;
    /**
     * Arrow and radio-button colours come in pressed/unpressed and checked/unchecked pairs that a
     * caller fills together to keep both states consistent.
     */
    public int colorRightArrowUnPressed;
    public int colorRightArrowPressed;
    public int colorRadioButtonChecked;
    public int colorRadioButtonUnChecked;
    public int colorTopPanelArrow;
    public int colorTextPrimary;
    public int colorTextClassBooked;
    public int colorTextClassFull;
    /**
     * The getter and setter for this field use the same spelling, so any caller refers to it as
     * colorAppSubjest.
     */
    public int colorAppSubjest;
    public int colorGeneralTextUnPressed;
    public int colorGeneralTextPressed;
    public int colorTopPanelText;

    /**
     * Accessors follow the getX/setX pattern and add no logic, so code can use either them or the
     * fields interchangeably.
     */
    public int getColorRowBackgroundUnPressed() {
        return colorRowBackgroundUnPressed;
    }

    public void setColorRowBackgroundUnPressed(int colorRowBackgroundUnPressed) {
        this.colorRowBackgroundUnPressed = colorRowBackgroundUnPressed;
    }

    public int getColorRowBackgroundPressed() {
        return colorRowBackgroundPressed;
    }

    public void setColorRowBackgroundPressed(int colorRowBackgroundPressed) {
        this.colorRowBackgroundPressed = colorRowBackgroundPressed;
    }

    public int getColorRowTextUnPressed() {
        return colorRowTextUnPressed;
    }

    public void setColorRowTextUnPressed(int colorRowTextUnPressed) {
        this.colorRowTextUnPressed = colorRowTextUnPressed;
    }

    public int getColorRowTextPressed() {
        return colorRowTextPressed;
    }

    public void setColorRowTextPressed(int colorRowTextPressed) {
        this.colorRowTextPressed = colorRowTextPressed;
    }

    public int getColorTopPanel() {
        return colorTopPanel;
    }

    public void setColorTopPanel(int colorTopPanel) {
        this.colorTopPanel = colorTopPanel;
    }

    public int getColorRowContainer() {
        return colorRowContainer;
    }

    public void setColorRowContainer(int colorRowContainer) {
        this.colorRowContainer = colorRowContainer;
    }

    public int getColorTopPanelText() {
        return colorTopPanelText;
    }

    public void setColorTopPanelText(int colorTopPanelText) {
        this.colorTopPanelText = colorTopPanelText;
    }

    public int getColorListRowBackgroundUnPressed() {
        return colorListRowBackgroundUnPressed;
    }

    public void setColorListRowBackgroundUnPressed(int colorListRowBackgroundUnPressed) {
        this.colorListRowBackgroundUnPressed = colorListRowBackgroundUnPressed;
    }

    public int getColorListRowBackgroundPressed() {
        return colorListRowBackgroundPressed;
    }

    public void setColorListRowBackgroundPressed(int colorListRowBackgroundPressed) {
        this.colorListRowBackgroundPressed = colorListRowBackgroundPressed;
    }

    public int getColorListRowTextUnPressed() {
        return colorListRowTextUnPressed;
    }

    public void setColorListRowTextUnPressed(int colorListRowTextUnPressed) {
        this.colorListRowTextUnPressed = colorListRowTextUnPressed;
    }

    public int getColorListRowTextPressed() {
        return colorListRowTextPressed;
    }

    public void setColorListRowTextPressed(int colorListRowTextPressed) {
        this.colorListRowTextPressed = colorListRowTextPressed;
    }

    public int getColorListRowContainer() {
        return colorListRowContainer;
    }

    public void setColorListRowContainer(int colorListRowContainer) {
        this.colorListRowContainer = colorListRowContainer;
    }

    public int getColorRightArrowUnPressed() {
        return colorRightArrowUnPressed;
    }

    public void setColorRightArrowUnPressed(int colorRightArrowUnPressed) {
        this.colorRightArrowUnPressed = colorRightArrowUnPressed;
    }

    public int getColorRightArrowPressed() {
        return colorRightArrowPressed;
    }

    public void setColorRightArrowPressed(int colorRightArrowPressed) {
        this.colorRightArrowPressed = colorRightArrowPressed;
    }

    public int getColorRadioButtonChecked() {
        return colorRadioButtonChecked;
    }

    public void setColorRadioButtonChecked(int colorRadioButtonChecked) {
        this.colorRadioButtonChecked = colorRadioButtonChecked;
    }

    public int getColorRadioButtonUnChecked() {
        return colorRadioButtonUnChecked;
    }

    public void setColorRadioButtonUnChecked(int colorRadioButtonUnChecked) {
        this.colorRadioButtonUnChecked = colorRadioButtonUnChecked;
    }

    public int getColorTopPanelArrow() {
        return colorTopPanelArrow;
    }

    public void setColorTopPanelArrow(int colorTopPanelArrow) {
        this.colorTopPanelArrow = colorTopPanelArrow;
    }

    public int getColorTextPrimary() {
        return colorTextPrimary;
    }

    public void setColorTextPrimary(int colorTextPrimary) {
        this.colorTextPrimary = colorTextPrimary;
    }

    public int getColorTextClassBooked() {
        return colorTextClassBooked;
    }

    public void setColorTextClassBooked(int colorTextClassBooked) {
        this.colorTextClassBooked = colorTextClassBooked;
    }

    public int getColorTextClassFull() {
        return colorTextClassFull;
    }

    public void setColorTextClassFull(int colorTextClassFull) {
        this.colorTextClassFull = colorTextClassFull;
    }

    public int getColorAppSubjest() {
        return colorAppSubjest;
    }

    public void setColorAppSubjest(int colorAppSubjest) {
        this.colorAppSubjest = colorAppSubjest;
    }

    public int getColorGeneralTextUnPressed() {
        return colorGeneralTextUnPressed;
    }

    public void setColorGeneralTextUnPressed(int colorGeneralTextUnPressed) {
        this.colorGeneralTextUnPressed = colorGeneralTextUnPressed;
    }

    public int getColorGeneralTextPressed() {
        return colorGeneralTextPressed;
    }

    public void setColorGeneralTextPressed(int colorGeneralTextPressed) {
        this.colorGeneralTextPressed = colorGeneralTextPressed;
    }
}
