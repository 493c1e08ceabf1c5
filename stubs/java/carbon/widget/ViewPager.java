// Stand-in for Carbon's carbon.widget.ViewPager: the plain androidx.viewpager.widget.ViewPager it extends.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
