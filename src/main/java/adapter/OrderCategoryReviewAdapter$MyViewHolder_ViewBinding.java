/*
 * Attaches one order-preview row's views to an OrderCategoryReviewAdapter.MyViewHolder and later
 * detaches them. The constructor finds each view by id under the row's root and stores it in the
 * holder's field. unbind releases the holder and nulls those fields, and it may run only once for
 * each binding.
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

public class OrderCategoryReviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left afterwards makes a second unbind throw.
   */
  private OrderCategoryReviewAdapter.MyViewHolder target;

  public OrderCategoryReviewAdapter$MyViewHolder_ViewBinding(
      OrderCategoryReviewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks it against the given class. ButterKnife uses the
    // quoted field name in the exception it throws if a required view is absent or has the wrong
    // type.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.btnQuantityRemove = Utils.findRequiredViewAsType(source, R.id.btn_quantity_remove, "field 'btnQuantityRemove'", ImageButton.class);
    target.fieldProductQuantity = Utils.findRequiredViewAsType(source, R.id.field_product_quantity, "field 'fieldProductQuantity'", EditText.class);
    target.btnQuantityAdd = Utils.findRequiredViewAsType(source, R.id.btn_quantity_add, "field 'btnQuantityAdd'", ImageButton.class);
    target.boxAddQuantity = Utils.findRequiredViewAsType(source, R.id.box_add_quantity, "field 'boxAddQuantity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCategoryReviewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the detached row's views.
    target.txtProductName = null;
    target.txtProductPrice = null;
    target.btnQuantityRemove = null;
    target.fieldProductQuantity = null;
    target.btnQuantityAdd = null;
    target.boxAddQuantity = null;
  }
}
