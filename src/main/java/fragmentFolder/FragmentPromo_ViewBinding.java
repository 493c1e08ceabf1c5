/*
 * Binds the views of a promo screen's inflated layout into the target fragment's fields, and
 * routes clicks on two buttons to its methods; unbind undoes both. The constructor looks up each
 * view in source by id. A missing view, or one of the wrong type, throws during binding, and the
 * message names the field. unbind must run at most once, after the constructor, because a second
 * call throws.
 */
package fragmentFolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import torvolix.raxiel.torvolix.R;

public class FragmentPromo_ViewBinding implements Unbinder {
  private FragmentPromo target;

  /**
   * Kept apart from the target's field so that unbind can still clear this view's click listener
   * after it has nulled that field.
   */
  private View btnNotificationView;

  private View btnBuyProductView;

  public FragmentPromo_ViewBinding(final FragmentPromo target, View source) {
    this.target = target;

    View view;
    target.guideHeader = Utils.findRequiredViewAsType(source, R.id.guide_header, "field 'guideHeader'", Space.class);
    target.txtPageHeader = Utils.findRequiredViewAsType(source, R.id.txt_page_header, "field 'txtPageHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification' and method 'didTapNotifacation'");
    target.btnNotification = Utils.castView(view, R.id.btn_notification, "field 'btnNotification'", ImageButton.class);
    btnNotificationView = view;
    // The debouncing listener drops a click that arrives before the previously handled one is
    // re-enabled on the next frame, so a quick double tap calls didTapNotifacation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapNotifacation();
      }
    });
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    target.tabPromo = Utils.findRequiredViewAsType(source, R.id.tab_promo, "field 'tabPromo'", TabLayout.class);
    target.pagerPromo = Utils.findRequiredViewAsType(source, R.id.pager_promo, "field 'pagerPromo'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_product, "field 'btnBuyProduct' and method 'didTapBuyProduct'");
    target.btnBuyProduct = Utils.castView(view, R.id.btn_buy_product, "field 'btnBuyProduct'", Button.class);
    btnBuyProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBuyProduct();
      }
    });
    target.txtNotificationDot = Utils.findRequiredViewAsType(source, R.id.txt_notification_dot, "field 'txtNotificationDot'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentPromo target = this.target;
    // A null target marks bindings that are already cleared, so a repeated unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideHeader = null;
    target.txtPageHeader = null;
    target.btnNotification = null;
    target.btnSearch = null;
    target.tabPromo = null;
    target.pagerPromo = null;
    target.btnBuyProduct = null;
    target.txtNotificationDot = null;

    // Detaching the listeners stops the retained views from calling into a fragment whose view has
    // gone.
    btnNotificationView.setOnClickListener(null);
    btnNotificationView = null;
    btnBuyProductView.setOnClickListener(null);
    btnBuyProductView = null;
  }
}
