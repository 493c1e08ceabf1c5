/*
 * Binds the OrderReviewBook layout to its fields and routes clicks on the back and purchase
 * buttons to didTapBack and didTapPurchase. Only those two clickable views are kept in fields of
 * this binding, because unbind needs them to detach the listeners after nulling the target's
 * fields. Binding must be done before onResume runs checkOutAgain, which writes to recycler and
 * txtProductsPrice.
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

public class OrderReviewBook_ViewBinding implements Unbinder {
  private OrderReviewBook target;

  private View btnBackView;
  private View btnPurchaseView;

  public OrderReviewBook_ViewBinding(OrderReviewBook target) {
    // Searches from the window's decor view, so all six ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReviewBook_ViewBinding(final OrderReviewBook target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapBack();
      }
    });
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'didTapPurchase'");
    target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
    btnPurchaseView = view;
    // Debounced, so a rapid double tap normally runs didTapPurchase once, avoiding two payment
    // dialogs or two transaction requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapPurchase();
      }
    });
    target.boxAddCart = Utils.findRequiredViewAsType(source, R.id.box_add_cart, "field 'boxAddCart'", CardView.class);
    target.txtProductsPrice = Utils.findRequiredViewAsType(source, R.id.txt_products_price, "field 'txtProductsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReviewBook target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtPageTitle = null;
    target.recycler = null;
    target.btnPurchase = null;
    target.boxAddCart = null;
    target.txtProductsPrice = null;

    // btnBackView and btnPurchaseView still hold the views after the target's fields are nulled,
    // which is why they are kept separately to remove the listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
  }
}
