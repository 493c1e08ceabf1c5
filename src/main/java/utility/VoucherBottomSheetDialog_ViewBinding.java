/*
 * Wires a VoucherBottomSheetDialog to its layout. The constructor finds eleven views under source,
 * assigns them to the dialog's fields, and routes clicks on the close and redeem buttons to
 * didTapCancel and didTapRedeemVoucher. Those two button views are also kept here so that unbind
 * can later clear their listeners. The dialog binds itself through ButterKnife.bind, which creates
 * this object. After unbind, every field it set is null, and a second unbind throws.
 */
package utility;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class VoucherBottomSheetDialog_ViewBinding implements Unbinder {
  private VoucherBottomSheetDialog target;

  /**
   * The close button view, kept so its listener can be removed in unbind.
   */
  private View view7f0a00ae;

  /**
   * The redeem button view, kept for the same reason.
   */
  private View view7f0a00de;

  public VoucherBottomSheetDialog_ViewBinding(final VoucherBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. A
    // layout change therefore surfaces here, rather than as a null later in setupDialog.
    target.imgVoucherIllustration = Utils.findRequiredViewAsType(source, R.id.img_voucher_illustration, "field 'imgVoucherIllustration'", ImageView.class);
    target.txtVoucherLocation = Utils.findRequiredViewAsType(source, R.id.txt_voucher_location, "field 'txtVoucherLocation'", TextView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.txtVoucherAvailability = Utils.findRequiredViewAsType(source, R.id.txt_voucher_availability, "field 'txtVoucherAvailability'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'didTapCancel'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    view7f0a00ae = view;
    // Debouncing drops a click that follows another one at once, so a double tap calls the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapCancel();
      }
    });
    target.txtVoucherName = Utils.findRequiredViewAsType(source, R.id.txt_voucher_name, "field 'txtVoucherName'", TextView.class);
    target.txtVoucherShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_voucher_short_description, "field 'txtVoucherShortDescription'", TextView.class);
    target.btnRadioRedeemForSelf = Utils.findRequiredViewAsType(source, R.id.btn_radio_redeem_for_self, "field 'btnRadioRedeemForSelf'", RadioButton.class);
    target.btnRadioRedeemForGift = Utils.findRequiredViewAsType(source, R.id.btn_radio_redeem_for_gift, "field 'btnRadioRedeemForGift'", RadioButton.class);
    target.groupRadioGender = Utils.findRequiredViewAsType(source, R.id.group_radio_gender, "field 'groupRadioGender'", RadioGroup.class);
    // A single lookup gives both the field and the view whose click runs didTapRedeemVoucher.
    view = Utils.findRequiredView(source, R.id.btn_redeem_voucher_now, "field 'btnRedeemVoucherNow' and method 'didTapRedeemVoucher'");
    target.btnRedeemVoucherNow = Utils.castView(view, R.id.btn_redeem_voucher_now, "field 'btnRedeemVoucherNow'", Button.class);
    view7f0a00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapRedeemVoucher();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherBottomSheetDialog target = this.target;
    // Clearing target first means a repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVoucherIllustration = null;
    target.txtVoucherLocation = null;
    target.barrier = null;
    target.txtVoucherAvailability = null;
    target.btnClose = null;
    target.txtVoucherName = null;
    target.txtVoucherShortDescription = null;
    target.btnRadioRedeemForSelf = null;
    target.btnRadioRedeemForGift = null;
    target.groupRadioGender = null;
    target.btnRedeemVoucherNow = null;

    // The buttons' listeners are removed so the views no longer reach the dialog through the
    // anonymous classes.
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
  }
}
