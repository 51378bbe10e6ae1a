/*
 * Shows a list of image paths as square cells, each an ImageView inside a FrameLayout, loaded with
 * Glide. Each cell is sized from the screen width when it is created. Binding either clears the
 * cell for a blank path or loads the path through Utils.formUrl. The raw path is stored as the
 * tag, so the shared click listener knows which image was tapped.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.Constants;

import com.bumptech.glide.Glide;

import java.util.List;

public class ForumImageAdapter extends RecyclerView.Adapter<ForumImageAdapter.ViewHolder> {

    /**
     * Entries may be null or empty; such entries produce blank, unclickable cells.
     */
    private List<String> mDataSet;

    private View.OnClickListener mRowListener;
    public ForumImageAdapter(View.OnClickListener listener, List<String> dataSet) {
        mDataSet = dataSet;
        mRowListener = listener;
    }

    @Override
    public ForumImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout rootView = new FrameLayout(parent.getContext());
        // The container wraps its content, so the cell takes the size of the image view inside it.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // One third of the screen width, computed in float and truncated: a width of 1080 gives
        // 360, and 1000 gives 333.
        int imageWidth = (int) (Constants.SCREEN_WIDTH * 1.0f / 3.0f);
        // The same value is used for width and height, so each cell is square, and CENTER_CROP
        // fills it without distortion.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth,imageWidth));
        rootView.addView(imageView);
        return new ForumImageAdapter.ViewHolder(rootView,imageView);
    }

    @Override
    public void onBindViewHolder(final ForumImageAdapter.ViewHolder holder, final int position) {
        if (mDataSet == null || position < 0 || position >= mDataSet.size())
            return;

        String urlPath = mDataSet.get(position);

        // Null or empty paths leave the cell blank, with no tag or click listener.
        if(TextUtils.isEmpty(urlPath)) {
            holder.container.setTag(null);
            holder.container.setOnClickListener(null);
            // Loading a null model into the image view replaces any earlier load on this recycled
            // view, so it stops showing the previous image.
            Glide.with(holder.container.getContext()).load((String) null).into(holder.imageView);
            return;
        }

        Context context = holder.container.getContext();
        // The tag keeps the raw path, while only the load below uses the URL formed by
        // Utils.formUrl.
        holder.container.setTag(urlPath);
        holder.container.setOnClickListener(mRowListener);
        Glide.with(context).load(Utils.formUrl(context, urlPath)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;
        ImageView imageView;
        ViewHolder(FrameLayout rootView, ImageView view) {
            super(rootView);
            container = rootView;
            imageView = view;
        }
    }
}
