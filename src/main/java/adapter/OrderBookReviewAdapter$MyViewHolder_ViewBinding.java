/*
 * Attaches one order-preview row's views to an OrderBookReviewAdapter.MyViewHolder and later
 * detaches them. The constructor looks up each view by id under the row's root view and stores it
 * in the matching holder field. unbind drops the held holder and nulls those same fields, and a
 * binding can be unbound only once.
 */
package adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class OrderBookReviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null after that, which is how a repeated unbind is
   * detected.
   */
  private OrderBookReviewAdapter.MyViewHolder target;

  public OrderBookReviewAdapter$MyViewHolder_ViewBinding(OrderBookReviewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and checks it against the given class. The quoted field
    // name is used in the exception ButterKnife throws when a required view is missing or has
    // another type.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.btnQuantityRemove = Utils.findRequiredViewAsType(source, R.id.btn_quantity_remove, "field 'btnQuantityRemove'", ImageButton.class);
    target.fieldProductQuantity = Utils.findRequiredViewAsType(source, R.id.field_product_quantity, "field 'fieldProductQuantity'", EditText.class);
    target.btnQuantityAdd = Utils.findRequiredViewAsType(source, R.id.btn_quantity_add, "field 'btnQuantityAdd'", ImageButton.class);
    target.boxAddQuantity = Utils.findRequiredViewAsType(source, R.id.box_add_quantity, "field 'boxAddQuantity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderBookReviewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder be kept without keeping its old views alive.
    target.txtProductName = null;
    target.txtProductPrice = null;
    target.btnQuantityRemove = null;
    target.fieldProductQuantity = null;
    target.btnQuantityAdd = null;
    target.boxAddQuantity = null;
  }
}
