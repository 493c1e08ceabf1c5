/*
 * A button that takes its compound drawables from four custom XML attributes: cb_drawableStart,
 * cb_drawableEnd, cb_drawableTop and cb_drawableBottom. Both constructors that receive attributes
 * pass them to initAttrs; the code-only constructor sets no drawables.
 */
package CustomWidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import torvolix.raxiel.torvolix.R;

public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * Reads the four attributes and turns each into a Drawable, or null when it is absent, then
     * applies all four in one call.
     */
    void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);

        Drawable left;
        Drawable right;
        Drawable bottom;
        Drawable top;

        // On API 21 and later, TypedArray.getDrawable resolves each drawable directly. Older
        // versions read resource ids and load them through AppCompatResources, which can also
        // inflate vector drawables there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            left = typedArray.getDrawable(R.styleable.CustomButton_cb_drawableStart);
            right = typedArray.getDrawable(R.styleable.CustomButton_cb_drawableEnd);
            bottom = typedArray.getDrawable(R.styleable.CustomButton_cb_drawableBottom);
            top = typedArray.getDrawable(R.styleable.CustomButton_cb_drawableTop);
        } else {
            // getResourceId returns the default when the attribute is not set, so -1 means
            // "absent" and maps to null below. For example, with only cb_drawableTop set, topId
            // holds that resource and the other three become null.
            int leftId = typedArray.getResourceId(R.styleable.CustomButton_cb_drawableStart, -1);
            int rightId = typedArray.getResourceId(R.styleable.CustomButton_cb_drawableEnd, -1);
            int bottomId = typedArray.getResourceId(R.styleable.CustomButton_cb_drawableBottom, -1);
            int topId = typedArray.getResourceId(R.styleable.CustomButton_cb_drawableTop, -1);

            left = leftId != -1 ? AppCompatResources.getDrawable(context, leftId) : null;
            right = rightId != -1 ? AppCompatResources.getDrawable(context, rightId) : null;
            bottom = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
            top = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;

        }

        // This relative setter takes the order start, top, end, bottom. So "left" is placed at the
        // start edge and "right" at the end edge, and the two swap sides in right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);

        // Returns the TypedArray for reuse; this has to come after every read from it above.
        typedArray.recycle();
    }
}
