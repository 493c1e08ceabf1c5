/*
 * A text view that sets the regular Calibre font from assets in each of its constructors. The font
 * comes from FontCache, so every instance shares one Typeface. If the asset cannot be loaded,
 * setTypeface receives null and the default typeface stays.
 */
package CustomWidget;

import CustomHelper.FontCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {

        Typeface customFont = FontCache.getTypeface("fonts/Calibre-Regular.ttf", context);
        setTypeface(customFont);
    }

}
