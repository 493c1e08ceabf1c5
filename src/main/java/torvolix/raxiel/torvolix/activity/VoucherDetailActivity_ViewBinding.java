/*
 * Connects VoucherDetailActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up each id in a root view, casts the view to the field's type and stores
 * it in the activity. For the three clickable views it also keeps the view in its own field and
 * installs a listener that calls the matching activity method. unbind reverses this: it nulls
 * every bound field, removes the three listeners and drops the target, and it may run only once.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import torvolix.raxiel.torvolix.R;

public class VoucherDetailActivity_ViewBinding implements Unbinder {
  private VoucherDetailActivity target;

  private View view2131362033;

  private View view2131361951;

  private View view2131362004;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherDetailActivity_ViewBinding(final VoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // missing or the view has another type.
    target.imgVoucherIllustration = Utils.findRequiredViewAsType(source, R.id.img_voucher_illustration, "field 'imgVoucherIllustration'", ImageView.class);
    // The view is fetched once and used both for the cast into the field and for the listener,
    // which is why it is also kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_view_brochure, "field 'btnViewBrochure' and method 'didTapViewBrochure'");
    target.btnViewBrochure = Utils.castView(view, R.id.btn_view_brochure, "field 'btnViewBrochure'", MaterialButton.class);
    view2131362033 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the brochure screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapViewBrochure();
      }
    });
    target.txtVoucherTitle = Utils.findRequiredViewAsType(source, R.id.txt_voucher_title, "field 'txtVoucherTitle'", TextView.class);
    target.txtVoucherLocation = Utils.findRequiredViewAsType(source, R.id.txt_voucher_location, "field 'txtVoucherLocation'", TextView.class);
    target.txtVoucherDescription = Utils.findRequiredViewAsType(source, R.id.txt_voucher_description, "field 'txtVoucherDescription'", TextView.class);
    target.txtVoucherTerms = Utils.findRequiredViewAsType(source, R.id.txt_voucher_terms, "field 'txtVoucherTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
    target.txtAvailableQty = Utils.findRequiredViewAsType(source, R.id.txt_available_qty, "field 'txtAvailableQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'didTapPurchase'");
    target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapPurchase();
      }
    });
    target.boxAddCart = Utils.findRequiredViewAsType(source, R.id.box_add_cart, "field 'boxAddCart'", CardView.class);
  }

  @Override
  public void unbind() {
    VoucherDetailActivity target = this.target;
    // A second unbind finds target null and throws, so the clearing below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVoucherIllustration = null;
    target.btnViewBrochure = null;
    target.txtVoucherTitle = null;
    target.txtVoucherLocation = null;
    target.txtVoucherDescription = null;
    target.txtVoucherTerms = null;
    target.btnBack = null;
    target.txtAvailableQty = null;
    target.btnPurchase = null;
    target.boxAddCart = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the
    // unbound activity can be collected.
    view2131362033.setOnClickListener(null);
    view2131362033 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
