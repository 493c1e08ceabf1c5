// Stand-in for Carbon's carbon.widget.TextView: the plain android.widget.TextView it extends.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain platform TextView, lacking the extra styling that Carbon's adds.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
