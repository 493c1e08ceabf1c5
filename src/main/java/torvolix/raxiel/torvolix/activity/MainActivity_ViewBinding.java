/*
 * Connects MainActivity to its layout for ButterKnife. The constructor finds the pager and the
 * bottom bar in a source view, the window's decor view by default, and stores them in the
 * activity's fields; unbind sets them back to null.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.pager.LockableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_fragment_container, "field 'tabFragmentContainer'", LockableViewPager.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFragmentContainer = null;
    target.bottomNav = null;
  }
}
