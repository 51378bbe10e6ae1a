/*
 * A titled horizontal list of options with a footnote, where at most one option is selected,
 * tracked by id in mBasicId with -1 meaning none. inflateView builds the layout, sets up the
 * RecyclerView and reads an optional title attribute; setData then installs a MyoOptionsAdapter
 * carrying the shared click listener and the current selection. Clicks and setBasicId both push
 * the selection into the adapter and redraw the list, so setData must run before a click can
 * arrive.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOption;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.viewmodels.MyoOptionsAdapter;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.util.List;

public class MyoOptionsContainer extends LinearLayout {

    private CustomTextView mFootnote;
    /**
     * -1 stands for no selection; a value set before setData is carried into the adapter when it
     * is created.
     */
    private int mBasicId = -1;

    public MyoOptionsContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    public MyoOptionsContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
    }

    public MyoOptionsContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context, attrs);
    }

    public MyoOptionsContainer(Context context) {
        this(context, null);
    }

    protected void inflateView(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If no inflater is returned nothing is inflated, and mFootnote stays null.
        if (inflater != null) {
            inflater.inflate(R.layout.container_myo_options, this, true);

            mFootnote = (CustomTextView) findViewById(R.id.option_text_footnote);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.option_recycler_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // The TypedArray is recycled in finally so it is released even if reading the title
            // throws.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyoOptionsContainer, 0, 0);
            try {
                CharSequence title = ta.getText(R.styleable.MyoOptionsContainer_optcontainer_title);
                // Without a title attribute the title view keeps whatever text the layout gives
                // it.
                if (!TextUtils.isEmpty(title)) {
                    CustomTextView mTitle = (CustomTextView) findViewById(R.id.option_text_title);
                    mTitle.setText(title);
                }
            } finally {
                ta.recycle();
            }
        }
    }

    private final OnClickListener mListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each option view must carry its MyoOption as its tag, since this cast depends on it.
            final MyoOption myoOption = (MyoOption) v.getTag();
            // Clicking the selected option again clears it: with mBasicId 5, clicking id 5 gives
            // -1 and clicking id 7 gives 7.
            mBasicId = (myoOption.getId() == mBasicId) ? -1 : myoOption.getId();
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.option_recycler_content);
            MyoOptionsAdapter adapter = (MyoOptionsAdapter) recyclerView.getAdapter();
            adapter.setSelectedId(mBasicId);
            adapter.notifyDataSetChanged();
            // Only a new selection updates the footnote; clearing the selection leaves the last
            // footnote text showing.
            if (mBasicId > -1) {
                mFootnote.setText(myoOption.getFootNote());
            }
        }
    };

    public void setData(List<MyoOption> items) {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.option_recycler_content);
        // A new adapter is built on each call, carrying the current selection so a reload keeps
        // the chosen option highlighted.
        MyoOptionsAdapter myoOptionsAdapter = new MyoOptionsAdapter(items, mListener);
        myoOptionsAdapter.setSelectedId(mBasicId);
        recyclerView.setAdapter(myoOptionsAdapter);
        recyclerView.setHasFixedSize(true);

    }

    public void setBasicId(int basicId) {
        mBasicId = basicId;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.option_recycler_content);
        MyoOptionsAdapter adapter = (MyoOptionsAdapter) recyclerView.getAdapter();
        // Before setData there is no adapter, so the id is only stored and is applied once setData
        // creates one.
        if (adapter != null) {
            adapter.setSelectedId(mBasicId);
            adapter.notifyDataSetChanged();
        }
    }

    public int getBasicId() {
        return mBasicId;
    }
}
