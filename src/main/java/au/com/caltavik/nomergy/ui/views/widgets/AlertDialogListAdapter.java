/*
 * An ArrayAdapter of strings for list dialogs that gives every row the selected colour each time
 * the row is drawn.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.models.ColorUtils;

import java.util.List;

/**
 * Rows of a list dialog, written in the selected colour. The row layout's root must be a
 * TextView.
 */
public class AlertDialogListAdapter extends ArrayAdapter<String> {

    public AlertDialogListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull String[] objects) {
        super(context, resource, objects);
    }

    public AlertDialogListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and sets its text. If the row layout's root is
        // not a TextView, this cast throws.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The colour is set on every call because recycled rows come back through convertView.
        view.setTextColor(ColorUtils.getSelectedColor(getContext()));
        return view;
    }
}
