/*
 * Binds the ten view fields of a PromoProductAdapter.MyViewHolder to views in its row layout and
 * releases them again. The constructor looks up each view by id inside the source view and stores
 * it on the holder. unbind() sets the same fields to null and drops this object's reference to the
 * holder, so each binding can be cleared only once.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class PromoProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind(), which then uses it to detect a second call.
   */
  private PromoProductAdapter.MyViewHolder target;

  public PromoProductAdapter$MyViewHolder_ViewBinding(PromoProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source view or the view has
    // another type, and the quoted text names the field in that failure. So the row layout must
    // contain every one of these ids.
    target.imgProductIllustration = Utils.findRequiredViewAsType(source, R.id.img_product_illustration, "field 'imgProductIllustration'", ImageView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.btnQuantityRemove = Utils.findRequiredViewAsType(source, R.id.btn_quantity_remove, "field 'btnQuantityRemove'", ImageButton.class);
    target.fieldProductQuantity = Utils.findRequiredViewAsType(source, R.id.field_product_quantity, "field 'fieldProductQuantity'", EditText.class);
    target.btnQuantityAdd = Utils.findRequiredViewAsType(source, R.id.btn_quantity_add, "field 'btnQuantityAdd'", ImageButton.class);
    target.boxAddQuantity = Utils.findRequiredViewAsType(source, R.id.box_add_quantity, "field 'boxAddQuantity'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_product_short_description, "field 'txtProductShortDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoProductAdapter.MyViewHolder target = this.target;
    // The holder is read into a local and the field nulled first. A second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProductIllustration = null;
    target.barrier = null;
    target.txtProductPrice = null;
    target.btnQuantityRemove = null;
    target.fieldProductQuantity = null;
    target.btnQuantityAdd = null;
    target.boxAddQuantity = null;
    target.btnAdd = null;
    target.txtProductName = null;
    target.txtProductShortDescription = null;
  }
}
