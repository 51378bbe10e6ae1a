/*
 * Labelled input row for diary values, made of a label and an edit text. setValue keeps the raw
 * string and shows it only if it parses as a float, otherwise "0", and the shown text becomes the
 * fallback. setMaxValue appends the limit to the label and adds a focus listener that clamps the
 * input and restores the fallback for text that won't parse. getValue returns the current text,
 * while getOriginalValue and getType return the raw strings given to setValue and setType.
 */
package au.com.caltavik.nomergy.ui.views.diary.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class EditInputContainer extends LinearLayout {

    CustomTextView mLabel;
    CustomEditText mEdit;
    /**
     * Text restored by the focus listener when the entry can't be parsed; set by setValue.
     */
    private String defaultString = "";


    public EditInputContainer(Context context) {
        this (context, null);
    }

    public EditInputContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public EditInputContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public EditInputContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }


    private String datatype = "";
    private String datavalue = "";

    protected void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.container_editinput, this, true);
            mLabel = findViewById(R.id.editinput_label);
            mEdit = findViewById(R.id.editinput_edit);
        }
    }

    public void setValue(String value){
        // For example "12.5" is shown as typed, while "abc" shows "0" even though datavalue keeps
        // "abc".
        if(Utils.stringtofloat(value) != null){
            mEdit.setText(value);
            defaultString = value;
        } else {
            mEdit.setText("0");
            defaultString = "0";
        }

        datavalue=value;
    }

    public String getOriginalValue(){
        return datavalue;
    }

    public void setLabel(String s) {
        mLabel.setText(s);

        // Disable Gurutask
        if(s.equals("Guru Tasks")){
            mEdit.setEnabled(false);
            mEdit.setDisableStyle(getContext());
        }
    }

    public void setHint(String s) {
        mEdit.setHint(s);
    }

    public void setType(String datatype){
        // Number types get a decimal numeric keyboard; any other type keeps the input type from
        // the layout.
        if(datatype.equals(getContext().getString(R.string.number)) || datatype.equals(getContext().getString(R.string.number))){
            mEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        this.datatype = datatype;
    }

    public String getType(){
        return datatype;
    }

    public void setMaxValue(final String maxString){

        final Float maxValue = Utils.stringtofloat(maxString);

        // Set new label
        if(maxValue != null){
            // Float.toString formats the limit, so a max of "100" appears as "100.0" inside the
            // setmax string.
            String newLabel = mLabel.getText() + " " + getContext().getString(R.string.setmax, maxValue.toString());

            mLabel.setText(newLabel);
        }

        // Clamp the entered value when focus changes
        mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Get inputted value
                Float inputedValue = Utils.stringtofloat(mEdit.getText().toString());

                // With a max of 50, "72" becomes "50.0" and "abc" falls back to defaultString; an
                // unparseable max only skips the clamp.
                if(inputedValue != null){
                    // if there is a max and the input exceeds it, use the max value
                    if(maxValue != null && inputedValue > maxValue){
                        inputedValue = maxValue;
                    }

                    mEdit.setText(inputedValue.toString());
                }else{
                    mEdit.setText(defaultString);
                }

                // A zero result would read "0.0" from Float.toString, so it is shortened to "0";
                // other whole numbers such as "5.0" keep their decimal.
                if(mEdit.getText().toString().equals("0.0")) {
                    mEdit.setText("0");
                }
            }
        });
    }

    public String getValue() {
        return mEdit.getText().toString();
    }

}
