/*
 * A text view that sets the bold Calibre font from assets in each of its constructors. It goes
 * through FontCache, so the font file is loaded once and shared. If the asset cannot be loaded,
 * FontCache returns null and setTypeface receives null, which leaves the default typeface.
 */
package CustomWidget;

import CustomHelper.FontCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {

        Typeface customFont = FontCache.getTypeface("fonts/Calibre-Bold.ttf", context);
        setTypeface(customFont);
    }

}
