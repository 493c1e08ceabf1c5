// Stand-in for Carbon's carbon.widget.RecyclerView: the plain androidx.recyclerview.widget.RecyclerView it extends.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain AndroidX RecyclerView, lacking the extra styling that Carbon's adds.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
