/*
 * Binds the six view fields of a PurchaseHistoryAdapter.MyViewHolder to views in its row layout,
 * and unbind() sets them back to null. findRequiredViewAsType fails, naming the field in the
 * quoted text, when an id is absent or its view has another type. unbind() also clears this
 * object's reference to the holder, so a second call throws.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class PurchaseHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind(), which then uses it to detect a second call.
   */
  private PurchaseHistoryAdapter.MyViewHolder target;

  public PurchaseHistoryAdapter$MyViewHolder_ViewBinding(PurchaseHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtProductCode = Utils.findRequiredViewAsType(source, R.id.txt_product_code, "field 'txtProductCode'", TextView.class);
    target.txtProductStatus = Utils.findRequiredViewAsType(source, R.id.txt_product_status, "field 'txtProductStatus'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.txtProductType = Utils.findRequiredViewAsType(source, R.id.txt_product_type, "field 'txtProductType'", TextView.class);
    target.txtProductDate = Utils.findRequiredViewAsType(source, R.id.txt_product_date, "field 'txtProductDate'", TextView.class);
    target.btnProductTrack = Utils.findRequiredViewAsType(source, R.id.btn_product_track, "field 'btnProductTrack'", Button.class);
  }

  @Override
  public void unbind() {
    PurchaseHistoryAdapter.MyViewHolder target = this.target;
    // The holder is read into a local before the field is nulled. A repeated unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductCode = null;
    target.txtProductStatus = null;
    target.txtProductPrice = null;
    target.txtProductType = null;
    target.txtProductDate = null;
    target.btnProductTrack = null;
  }
}
