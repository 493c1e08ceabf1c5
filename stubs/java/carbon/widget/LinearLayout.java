// Stand-in for Carbon's carbon.widget.LinearLayout: the plain android.widget.LinearLayout it extends.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain platform LinearLayout, lacking the extra styling that Carbon's adds.
 */
public class LinearLayout extends android.widget.LinearLayout {

    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
