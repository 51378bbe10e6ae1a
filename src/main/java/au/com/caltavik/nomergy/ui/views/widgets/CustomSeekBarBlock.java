package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import au.com.caltavik.nomergy.ui.R;

/**
 * A title, the chosen value and a seek bar that steps through a fixed list of values. The values
 * are the string array of cssb_entries or, without one, the numbers cssb_min to cssb_max (1 to 5
 * by default). The first value is chosen until the user or setValue picks another.
 */
public class CustomSeekBarBlock extends LinearLayout {

    private CustomTextView mTitle;
    private CustomTextView mValue;
    private CustomSeekBar mSeekBar;
    private String[] mValues;

    public CustomSeekBarBlock(Context context) {
        this(context, null);
    }

    public CustomSeekBarBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    public CustomSeekBarBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
    }

    protected void inflateView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_seekbar_block, this, true);
        mTitle = findViewById(R.id.seekbar_block_title);
        mValue = findViewById(R.id.seekbar_block_value);
        mSeekBar = findViewById(R.id.seekbar_block_bar);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSeekBarBlock, 0, 0);
        try {
            mTitle.setText(a.getText(R.styleable.CustomSeekBarBlock_cssb_title));
            CharSequence[] entries = a.getTextArray(R.styleable.CustomSeekBarBlock_cssb_entries);
            if (entries != null && entries.length > 0) {
                mValues = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    mValues[i] = entries[i].toString();
                }
            } else {
                int min = a.getInt(R.styleable.CustomSeekBarBlock_cssb_min, 1);
                int max = Math.max(min, a.getInt(R.styleable.CustomSeekBarBlock_cssb_max, 5));
                mValues = new String[max - min + 1];
                for (int i = 0; i < mValues.length; i++) {
                    mValues[i] = String.valueOf(min + i);
                }
            }
        } finally {
            a.recycle();
        }

        mSeekBar.setMax(mValues.length - 1);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mValue.setText(mValues[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSeekBar.setProgress(0);
        mValue.setText(mValues[0]);
    }

    public String getValue() {
        return mValues[mSeekBar.getProgress()];
    }

    /**
     * Moves the bar to the given value. A value not in the list leaves the bar where it is.
     */
    public void setValue(String value) {
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i].equals(value)) {
                mSeekBar.setProgress(i);
                mValue.setText(mValues[i]);
                return;
            }
        }
    }
}
