/*
 * Connects Shop's view fields to the views of an inflated layout, and routes taps on the
 * notification and cart buttons to didTapNotification and didTapCartShop. The constructor does
 * every lookup at once. unbind reverses the work by clearing the fields and detaching both click
 * listeners. Each binding can be unbound only once.
 */
package fragmentFolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class Shop_ViewBinding implements Unbinder {
  private Shop target;

  /**
   * Kept only so that unbind can remove the click listeners from these two buttons.
   */
  private View viewNotification;
  private View viewCart;

  public Shop_ViewBinding(final Shop target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.guideHeader = Utils.findRequiredViewAsType(source, R.id.guide_header, "field 'guideHeader'", Space.class);
    target.txtPageHeader = Utils.findRequiredViewAsType(source, R.id.txt_page_header, "field 'txtPageHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification' and method 'didTapNotification'");
    target.btnNotification = Utils.castView(view, R.id.btn_notification, "field 'btnNotification'", ImageButton.class);
    viewNotification = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'didTapCartShop'");
    target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", ImageButton.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapCartShop();
      }
    });
    target.txtItemShown = Utils.findRequiredViewAsType(source, R.id.txt_item_shown, "field 'txtItemShown'", TextView.class);
    target.recyclerShop = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recyclerShop'", RecyclerView.class);
    target.txtCartQty = Utils.findRequiredViewAsType(source, R.id.txt_cart_qty, "field 'txtCartQty'", TextView.class);
    target.txtNotificationDot = Utils.findRequiredViewAsType(source, R.id.txt_notification_dot, "field 'txtNotificationDot'", TextView.class);
  }

  @Override
  public void unbind() {
    Shop target = this.target;
    // A second unbind throws, so Shop must unbind each binding exactly once; each onCreateView
    // makes a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines run, Shop's view fields are null, and that is what its late network
    // replies test before touching views.
    target.guideHeader = null;
    target.txtPageHeader = null;
    target.btnNotification = null;
    target.btnCart = null;
    target.txtItemShown = null;
    target.recyclerShop = null;
    target.txtCartQty = null;
    target.txtNotificationDot = null;

    // Removing the listeners stops the buttons from keeping a reference to this Shop.
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
  }
}
