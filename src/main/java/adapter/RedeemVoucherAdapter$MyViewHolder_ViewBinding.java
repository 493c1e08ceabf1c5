/*
 * Looks up six views of a redeemed-voucher row by resource id and stores them in the matching
 * fields of a RedeemVoucherAdapter.MyViewHolder, then nulls them again on unbind. The constructor
 * does every lookup at once, and each view must exist and have the stated type. unbind may run
 * only once per binding, because it clears its own target reference before the views.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class RedeemVoucherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null; a null value marks the binding as
   * already cleared.
   */
  private RedeemVoucherAdapter.MyViewHolder target;

  public RedeemVoucherAdapter$MyViewHolder_ViewBinding(RedeemVoucherAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name as its description, so a missing or wrongly typed view
    // reports which field failed.
    target.imgVoucherIllustration = Utils.findRequiredViewAsType(source, R.id.img_voucher_illustration, "field 'imgVoucherIllustration'", ImageView.class);
    target.txtVoucherExpirationDate = Utils.findRequiredViewAsType(source, R.id.txt_voucher_expiration_date, "field 'txtVoucherExpirationDate'", TextView.class);
    target.btnTerms = Utils.findRequiredViewAsType(source, R.id.btn_terms, "field 'btnTerms'", Button.class);
    target.txtVoucherName = Utils.findRequiredViewAsType(source, R.id.txt_voucher_name, "field 'txtVoucherName'", TextView.class);
    target.txtVoucherShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_voucher_short_description, "field 'txtVoucherShortDescription'", TextView.class);
    target.txtVoucherLocation = Utils.findRequiredViewAsType(source, R.id.txt_voucher_location, "field 'txtVoucherLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemVoucherAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second call stops at the check above.
    this.target = null;

    target.imgVoucherIllustration = null;
    target.txtVoucherExpirationDate = null;
    target.btnTerms = null;
    target.txtVoucherName = null;
    target.txtVoucherShortDescription = null;
    target.txtVoucherLocation = null;
  }
}
