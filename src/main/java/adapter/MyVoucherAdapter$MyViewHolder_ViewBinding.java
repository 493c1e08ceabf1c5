/*
 * Binds the six row views of a MyVoucherAdapter.MyViewHolder from its inflated row and clears them
 * again on unbind. The constructor looks each view up by resource id with
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type.
 * The quoted field name appears in that failure message. The holder must therefore be created from
 * a layout that contains all six ids.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class MyVoucherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyVoucherAdapter.MyViewHolder target;

  /**
   * Fills the target's fields straight away, so they are ready to use as soon as construction
   * ends.
   */
  public MyVoucherAdapter$MyViewHolder_ViewBinding(MyVoucherAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgVoucherIllustration = Utils.findRequiredViewAsType(source, R.id.img_voucher_illustration, "field 'imgVoucherIllustration'", ImageView.class);
    target.txtVoucherExpirationDate = Utils.findRequiredViewAsType(source, R.id.txt_voucher_expiration_date, "field 'txtVoucherExpirationDate'", TextView.class);
    target.btnTerms = Utils.findRequiredViewAsType(source, R.id.btn_terms, "field 'btnTerms'", Button.class);
    target.txtVoucherName = Utils.findRequiredViewAsType(source, R.id.txt_voucher_name, "field 'txtVoucherName'", TextView.class);
    target.txtVoucherShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_voucher_short_description, "field 'txtVoucherShortDescription'", TextView.class);
    target.txtVoucherLocation = Utils.findRequiredViewAsType(source, R.id.txt_voucher_location, "field 'txtVoucherLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVoucherAdapter.MyViewHolder target = this.target;
    // Only one unbind per instance: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVoucherIllustration = null;
    target.txtVoucherExpirationDate = null;
    target.btnTerms = null;
    target.txtVoucherName = null;
    target.txtVoucherShortDescription = null;
    target.txtVoucherLocation = null;
  }
}
