/*
 * Base for list rows that show a title, an optional caption, an image and an optional right arrow,
 * with background and text colors that follow the pressed and selected states. Construction
 * inflates the subclass's layout, finds children by fixed ids, reads the RowView styled attributes
 * and then builds two ColorStateLists from theme colors. Each drawable-state change and each
 * setSelected call runs onDrawableStateChanged, which picks the container and text colors in
 * priority order: selected, then pressed, then default. Subclasses choose the layout and may
 * override the image handling, the colors and whether a press changes color.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public abstract class RowView extends FrameLayout {
    protected ViewGroup mContainer;
    protected CardView mCard;
    protected ImageView mImage;
    protected CustomTextView mCaption;
    protected CustomTextView mTitle;
    /**
     * Tinted copy of the row image. It stays null when no image was given, and the image color
     * filter is then skipped.
     */
    protected Drawable mImageSrc = null;
    /**
     * Container background colors for pressed and default states, built in setViewsColor and null
     * until then.
     */
    protected ColorStateList mThisCsl;
    /**
     * Image color-filter colors for pressed and default states, read by applyColorFilterToImage.
     */
    protected ColorStateList mImageCsl;
    /**
     * Set only through setSelected. While true, it overrides the press colors.
     */
    protected boolean mSelected = false;
    protected ImageView mImageRightArrow;

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation runs inside the constructor, so subclass overrides of getLayoutResId and the
        // other hooks run before the subclass's own field initializers, which can then overwrite
        // what the hooks stored.
        inflateView(context, attrs);
    }

    public RowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateView(context, attrs);
    }

    public RowView(Context context) {
        this(context, null);
    }

    /**
     * Hook for subclasses. The base returns the row_image drawable, or null when it is absent;
     * tinting happens later in setViewsColor.
     */
    protected Drawable processTypeArrayForImage(TypedArray typedArray) {
        return typedArray.getDrawable(R.styleable.RowView_row_image);
    }

    /**
     * Process the styled attributes and check if the current context has a
     * customized theme for any of the supported properties
     *
     * @param context Used to pull the theme if any, same context used to get the TypedArray
     * @param attrs   Attributes of the view as given in the layout
     */
    protected void processStyledAttributes(Context context, AttributeSet attrs) {
        Drawable image = null;

        // With defStyleAttr and defStyleRes both 0, values come only from the XML attributes and
        // the theme.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RowView, 0, 0);

        try {
            // The title must be plain text, since the CharSequence is cast to String.
            String title = (String) a.getText(R.styleable.RowView_row_title);
            // A missing or empty title keeps whatever text the layout gave mTitle.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }

            CharSequence caption = a.getText(R.styleable.RowView_row_caption);
            // A caption is applied only if the layout has a caption view; setCaptionText also
            // makes it visible.
            if (mCaption != null && caption != null && caption.length() > 0) {
                setCaptionText(caption);
            }

            // Runs while the TypedArray is still open, before it is recycled in the finally block.
            image = processTypeArrayForImage(a);
        } finally {
            // Always recycle the TypedArray
            a.recycle();
        }

        // Set the colors from either the custom theme, if any; or from the
        // native one

        CustomApplication application = (CustomApplication) context.getApplicationContext();
        // Colors are built after the attributes, so the image returned above can be tinted here.
        setViewsColor(image);
    }

    /**
     * Children missing from a subclass layout come back null. Caption and right arrow are
     * null-checked later, while title, image and container are used as if present.
     */
    protected void initViewReferences() {
        mCard = findViewById(R.id.item_card);
        mContainer = findViewById(R.id.item_container);
        mImage = findViewById(R.id.item_image);
        mCaption = findViewById(R.id.item_caption);
        mTitle = findViewById(R.id.item_title);
        mImageRightArrow = findViewById(R.id.item_right_arrow);
    }

    protected void inflateView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is inflated and every child field stays null.
        if (inflater != null) {
            inflater.inflate(getLayoutResId(), this, true);
            initViewReferences();

            processStyledAttributes(context, attrs);
        }
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    public void setImageOnClickListener(@NonNull OnClickListener listener) {
        mImage.setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so the framework's selected flag and drawable state stay unchanged.
        // Only this class's flag drives the colors, and recoloring happens at once.
        mSelected = selected;
        onDrawableStateChanged();
    }

    protected int getItemBackgroundColor() {
        return ColorUtils.getItemBackgroundColor(getContext());
    }

    protected int getSeletedItemBackgroundColor() {
        return ColorUtils.getSelectedColor(getContext());
    }

    protected void setViewsColor(Drawable image) {
        // Set the colors from either the custom theme, if any; or from the
        // native one
        Context context = getContext();

        // The row's own background is made transparent, and colors are painted on mContainer
        // instead.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        int selectedColor = getSeletedItemBackgroundColor();

        int textColor = ColorUtils.getNavigationTextColor(context);
        int defaultColor = getItemBackgroundColor();

        if (image != null) {
            // mutate keeps this tint from changing other users of the same drawable resource.
            mImageSrc = Utils.getDrawable(image.mutate(), ColorUtils.getNavigationTextColor(context));
            mImage.setImageDrawable(mImageSrc);
            mImage.setVisibility(View.VISIBLE);
        }

        // With color change on, a pressed row gets selectedColor as background and the text color
        // as image filter, and a released row gets defaultColor as background and selectedColor as
        // filter. With color change off, each list gives the same color in every state, so a press
        // changes nothing visible.
        if (getEnableColorChange()) {
            mThisCsl =
                    new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{}
                            },
                            new int[]{
                                    selectedColor,
                                    defaultColor
                            }
                    );

            // The empty state set matches every state, so it acts as the fallback after the
            // pressed entry. Putting it first would hide the pressed color.
            mImageCsl =
                    new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{}
                            },
                            new int[]{
                                    ColorUtils.getTextColor(context),
                                    selectedColor
                            }
                    );
        } else {
            mThisCsl =
                    new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{}
                            },
                            new int[]{
                                    defaultColor,
                                    defaultColor
                            }
                    );

            mImageCsl =
                    new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{}
                            },
                            new int[]{
                                    ColorUtils.getTextColor(context),
                                    ColorUtils.getTextColor(context)
                            }
                    );
        }

        if (mImageRightArrow != null) {
            // Wrapping and mutating before tinting keeps the tint from reaching other users of
            // cell_right_arrow.
            Drawable rightButtonArrow = context.getDrawable(R.drawable.cell_right_arrow);
            rightButtonArrow = DrawableCompat.wrap(rightButtonArrow).mutate();
            DrawableCompat.setTint(rightButtonArrow, ColorUtils.getRightArrowColor(context));

            mImageRightArrow.setImageDrawable(rightButtonArrow);
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Forwards framework state changes such as press, so subclasses override only
        // onDrawableStateChanged.
        onDrawableStateChanged();
    }

    /* Applies the color to the image inside the row, if available */
    protected void applyColorFilterToImage(int stateColor) {
        if (mImageCsl != null) {
            // The filter is applied only when there is a tinted source image. stateColor is just
            // the fallback for unmatched states, which the empty entry makes unreachable.
            if (mImageCsl.isStateful() && mImageSrc != null) {
                mImage.setColorFilter(mImageCsl.getColorForState(getDrawableState(), stateColor));
            }
        }
    }

    /* Applies the color to the container of the row, if available */
    protected void setContainerBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
    }

    /* Applies the color to the Texts inside the row, if available */
    protected void setTextColor(int color) {
        mTitle.setTextColor(color);
        if (mCaption != null) {
            mCaption.setTextColor(color);
        }
    }

    /* Changes the color of all views when the state changes, whether it was selected or not */
    protected void onDrawableStateChanged() {
        Context context = getContext();

        int textColor = ColorUtils.getNavigationTextColor(context);
        int defaultColor = getItemBackgroundColor();
        int stateColor;
        int selectedColor = getSeletedItemBackgroundColor();
        int defaultTextColor = ColorUtils.getTextColor(context);

        applyColorFilterToImage(textColor);

        // A selected row keeps the selected background and navigation text color, even while
        // pressed.
        if (mSelected) {
            setContainerBackgroundColor(selectedColor);
            setTextColor(textColor);
        }
        else if (mThisCsl != null && mThisCsl.isStateful()) {
            stateColor = mThisCsl.getColorForState(getDrawableState(), defaultColor);

            setContainerBackgroundColor(stateColor);

            // Text switches to the navigation color whenever the background differs from the
            // default. For example, with color change on, a press yields selectedColor, so the
            // text switches, and a release yields defaultColor, so the text goes back to the
            // normal color. If the two theme colors are equal, a press leaves the text unchanged.
            if (stateColor != defaultColor) {
                setTextColor(textColor);
            }
            else {
                setTextColor(defaultTextColor);
            }
        }
        else {
            // Reached while mThisCsl has not yet been built.
            setContainerBackgroundColor(defaultColor);
            setTextColor(defaultTextColor);
        }
    }

    public void setCaptionText(CharSequence caption) {
        // Needs a caption view in the layout, because unlike processStyledAttributes this does not
        // null-check mCaption.
        mCaption.setText(caption);
        mCaption.setVisibility(VISIBLE);
    }

    public String getCaptionText() {
        return (String) mCaption.getText();
    }

    public void setTitle(String title) {
        // A null or blank title hides the view but keeps its old text. A later non-blank title
        // sets the text and makes the view visible again.
        if (title != null && !title.trim().equals("")) {
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }
    }

    public void setImageUrl(String imageUrl) {
        Context context = getContext();

        String url = Utils.formUrl(context, imageUrl);
        // When Utils.formUrl gives an empty or null string, nothing changes. Otherwise the tint
        // filter is cleared so the loaded picture keeps its own colors.
        if (!TextUtils.isEmpty(url)) {
            mImage.clearColorFilter();
            mImage.setVisibility(View.VISIBLE);
            loadImageUrlWithGlide(context, url);
        }
    }

    public boolean isValidImage() {
        // True once any drawable is set, whether it came from the row_image attribute or a URL
        // load.
        return mImage.getDrawable() != null;
    }

    public void setShowImage(boolean showImage) {
        mImage.setVisibility(showImage ? VISIBLE : GONE);
    }

    protected void loadImageUrlWithGlide(@NonNull Context context, @NonNull String url) {
        // Loads asynchronously, tied to the given context's lifecycle, and crops the result to a
        // circle.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(mImage);
    }

    protected boolean getEnableColorChange() {
        // Off by default, so base rows keep one background color whether pressed or not;
        // subclasses return true to get press colors.
        return false;
    }
}
