/*
 * Binds the views of an OrderProductReview screen to its fields. Clicks on the back,
 * change-address and purchase buttons go to didTapBack, didTapChangeAddress and didTapPurchase.
 * The constructor looks up each view by id under a root view and keeps the three clickable views
 * in fields of its own. unbind later needs those fields to null the target's fields and detach the
 * listeners. Binding must happen before the target uses its view fields, and unbind may run only
 * once.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class OrderProductReview_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind and is null afterwards, which is how a second unbind call
   * is detected.
   */
  private OrderProductReview target;

  private View btnBackView;
  private View btnChangeAddressView;
  private View btnPurchaseView;

  public OrderProductReview_ViewBinding(OrderProductReview target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderProductReview_ViewBinding(final OrderProductReview target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent or the view has
    // another type, so a layout change shows up as a failure at bind time rather than a later
    // null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a repeat click arriving before the main thread re-enables
    // clicks, so a quick double tap normally runs didTapBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapBack();
      }
    });
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.guideAddress = Utils.findRequiredViewAsType(source, R.id.guide_address, "field 'guideAddress'", TextView.class);
    target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'txtDeliveryAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_address, "field 'btnChangeAddress' and method 'didTapChangeAddress'");
    target.btnChangeAddress = Utils.castView(view, R.id.btn_change_address, "field 'btnChangeAddress'", Button.class);
    btnChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapChangeAddress();
      }
    });
    target.txtProductsPrice = Utils.findRequiredViewAsType(source, R.id.txt_products_price, "field 'txtProductsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'didTapPurchase'");
    target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapPurchase();
      }
    });
    target.boxAddCart = Utils.findRequiredViewAsType(source, R.id.box_add_cart, "field 'boxAddCart'", CardView.class);
  }

  @Override
  public void unbind() {
    OrderProductReview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the views twice.
    this.target = null;

    target.btnBack = null;
    target.txtPageTitle = null;
    target.recycler = null;
    target.guideAddress = null;
    target.txtDeliveryAddress = null;
    target.btnChangeAddress = null;
    target.txtProductsPrice = null;
    target.btnPurchase = null;
    target.boxAddCart = null;

    // Removing the listeners drops the anonymous listeners' reference to the target, so the views
    // no longer keep the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChangeAddressView.setOnClickListener(null);
    btnChangeAddressView = null;
    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
  }
}
