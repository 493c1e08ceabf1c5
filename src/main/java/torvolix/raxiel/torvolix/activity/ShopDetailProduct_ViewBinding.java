/*
 * Wires ShopDetailProduct's annotated fields to views in its layout, and undoes that wiring. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id in source, failing if a view is missing or of the wrong type, and routes btn_back clicks to
 * didTapBack through a debouncing listener. unbind clears every bound field and detaches the back
 * listener, and it may run only once per binding.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import torvolix.raxiel.torvolix.R;

public class ShopDetailProduct_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; set to null there to mark the binding as
   * cleared.
   */
  private ShopDetailProduct target;

  /**
   * Kept so unbind can remove the click listener that captures target.
   */
  private View btnBackView;

  public ShopDetailProduct_ViewBinding(ShopDetailProduct target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailProduct_ViewBinding(final ShopDetailProduct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error.
    target.imgVoucherIllustration = Utils.findRequiredViewAsType(source, R.id.img_voucher_illustration, "field 'imgVoucherIllustration'", ImageView.class);
    target.btnViewBrochure = Utils.findRequiredViewAsType(source, R.id.btn_view_brochure, "field 'btnViewBrochure'", MaterialButton.class);
    target.txtVoucherTitle = Utils.findRequiredViewAsType(source, R.id.txt_voucher_title, "field 'txtVoucherTitle'", TextView.class);
    target.txtVoucherShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_voucher_short_description, "field 'txtVoucherShortDescription'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // btn_back is looked up once as a plain View, so the same reference fills btnBack and gets the
    // listener. The description names both the field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // A DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // fast double tap calls didTapBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
    target.txtAvailability = Utils.findRequiredViewAsType(source, R.id.txt_availability, "field 'txtAvailability'", TextView.class);
    target.txtVoucherName = Utils.findRequiredViewAsType(source, R.id.txt_voucher_name, "field 'txtVoucherName'", TextView.class);
    target.txtVoucherPrice = Utils.findRequiredViewAsType(source, R.id.txt_voucher_price, "field 'txtVoucherPrice'", TextView.class);
    target.btnQuantityRemove = Utils.findRequiredViewAsType(source, R.id.btn_quantity_remove, "field 'btnQuantityRemove'", ImageButton.class);
    target.fieldProductQuantity = Utils.findRequiredViewAsType(source, R.id.field_product_quantity, "field 'fieldProductQuantity'", EditText.class);
    target.btnQuantityAdd = Utils.findRequiredViewAsType(source, R.id.btn_quantity_add, "field 'btnQuantityAdd'", ImageButton.class);
    target.boxAddQuantity = Utils.findRequiredViewAsType(source, R.id.box_add_quantity, "field 'boxAddQuantity'", LinearLayout.class);
    target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
    target.boxAddCart = Utils.findRequiredViewAsType(source, R.id.box_add_cart, "field 'boxAddCart'", CardView.class);
  }

  @Override
  public void unbind() {
    ShopDetailProduct target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.imgVoucherIllustration = null;
    target.btnViewBrochure = null;
    target.txtVoucherTitle = null;
    target.txtVoucherShortDescription = null;
    target.recycler = null;
    target.btnBack = null;
    target.txtAvailability = null;
    target.txtVoucherName = null;
    target.txtVoucherPrice = null;
    target.btnQuantityRemove = null;
    target.fieldProductQuantity = null;
    target.btnQuantityAdd = null;
    target.boxAddQuantity = null;
    target.btnPurchase = null;
    target.boxAddCart = null;

    // The anonymous listener holds target, so it is removed to stop the view keeping the activity
    // reachable after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
