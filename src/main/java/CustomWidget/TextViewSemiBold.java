/*
 * A text view that sets the semi-bold Calibre font from assets in each of its constructors.
 * FontCache loads the file once and shares the result across instances. If the asset cannot be
 * loaded, FontCache returns null and setTypeface gets null, so the default typeface remains.
 */
package CustomWidget;

import CustomHelper.FontCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSemiBold extends AppCompatTextView {

    public TextViewSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextViewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TextViewSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {

        Typeface customFont = FontCache.getTypeface("fonts/Calibre-SemiBold.ttf", context);
        setTypeface(customFont);
    }

}
