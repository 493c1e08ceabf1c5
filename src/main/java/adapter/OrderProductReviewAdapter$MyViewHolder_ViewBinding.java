/*
 * Binds the six view fields of an order-review row holder to views in an inflated row, and clears
 * them again. The constructor finds each view by resource id and casts it to its widget type.
 * unbind sets the same fields to null. It can run only once per binding, because it drops its
 * target first and throws on any later call.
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

public class OrderProductReviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderProductReviewAdapter.MyViewHolder target;

  public OrderProductReviewAdapter$MyViewHolder_ViewBinding(OrderProductReviewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the row or the view
    // has another type, so the layout must contain all six views.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.btnQuantityRemove = Utils.findRequiredViewAsType(source, R.id.btn_quantity_remove, "field 'btnQuantityRemove'", ImageButton.class);
    target.fieldProductQuantity = Utils.findRequiredViewAsType(source, R.id.field_product_quantity, "field 'fieldProductQuantity'", EditText.class);
    target.btnQuantityAdd = Utils.findRequiredViewAsType(source, R.id.btn_quantity_add, "field 'btnQuantityAdd'", ImageButton.class);
    target.boxAddQuantity = Utils.findRequiredViewAsType(source, R.id.box_add_quantity, "field 'boxAddQuantity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderProductReviewAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and fails here, before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductName = null;
    target.txtProductPrice = null;
    target.btnQuantityRemove = null;
    target.fieldProductQuantity = null;
    target.btnQuantityAdd = null;
    target.boxAddQuantity = null;
  }
}
