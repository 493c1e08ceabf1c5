/*
 * Binds the home layout's views into Home's fields and routes clicks on six buttons (notification,
 * location, vouchers, health, automotive, products) to its handlers. Home creates it with
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView. Every lookup is required: a
 * missing id, or a view of another type, throws during binding, and the message names the field.
 * After unbind every bound field is null, so Home's late replies check txtNotificationDot or
 * btnLocation for null before using them.
 */
package fragmentFolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import torvolix.raxiel.torvolix.R;

public class Home_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats it as the sign that bindings are still
   * live.
   */
  private Home target;

  /**
   * Each click-wired view gets one of these fields, so unbind can remove its listener after the
   * matching field on Home has already been nulled.
   */
  private View btnNotificationView;

  private View btnLocationView;

  private View btnInterestVouchersView;

  private View btnInterestHealthView;

  private View btnInterestAutomotiveView;

  private View btnInterestProductsView;

  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    View view;
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification' and method 'didTapNotification'");
    target.btnNotification = Utils.castView(view, R.id.btn_notification, "field 'btnNotification'", ImageButton.class);
    btnNotificationView = view;
    // The debouncing listener drops a click that arrives before the previously handled one is
    // re-enabled on the next frame, so a double tap starts the notification screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapNotification();
      }
    });
    target.txtHomeHeader = Utils.findRequiredViewAsType(source, R.id.txt_home_header, "field 'txtHomeHeader'", TextView.class);
    // The binding only forwards the click; didTapCekLocation itself decides between the city
    // picker and the error toast, depending on whether cities have loaded.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'didTapCekLocation'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", AppCompatButton.class);
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapCekLocation();
      }
    });
    // didTapVouchers casts the host to MainActivity and reads its selected city, so this click
    // needs Home hosted by MainActivity with a city already chosen.
    view = Utils.findRequiredView(source, R.id.btn_interest_vouchers, "field 'btnInterestVouchers' and method 'didTapVouchers'");
    target.btnInterestVouchers = Utils.castView(view, R.id.btn_interest_vouchers, "field 'btnInterestVouchers'", MaterialButton.class);
    btnInterestVouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapVouchers();
      }
    });
    target.boxInterestFnb = Utils.findRequiredViewAsType(source, R.id.box_interest_fnb, "field 'boxInterestFnb'", CardView.class);
    // The health, automotive and products handlers each open the product screen with their own
    // category when the stored country is Indonesia, and show a coming-soon dialog otherwise.
    view = Utils.findRequiredView(source, R.id.btn_interest_health, "field 'btnInterestHealth' and method 'didTapHealth'");
    target.btnInterestHealth = Utils.castView(view, R.id.btn_interest_health, "field 'btnInterestHealth'", MaterialButton.class);
    btnInterestHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapHealth();
      }
    });
    target.boxInterestHealth = Utils.findRequiredViewAsType(source, R.id.box_interest_health, "field 'boxInterestHealth'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_interest_automotive, "field 'btnInterestAutomotive' and method 'didTapAutomotive'");
    target.btnInterestAutomotive = Utils.castView(view, R.id.btn_interest_automotive, "field 'btnInterestAutomotive'", MaterialButton.class);
    btnInterestAutomotiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapAutomotive();
      }
    });
    target.boxInterestAutomotive = Utils.findRequiredViewAsType(source, R.id.box_interest_automotive, "field 'boxInterestAutomotive'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_interest_products, "field 'btnInterestProducts' and method 'didTapProduct'");
    target.btnInterestProducts = Utils.castView(view, R.id.btn_interest_products, "field 'btnInterestProducts'", MaterialButton.class);
    btnInterestProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapProduct();
      }
    });
    target.boxInterestProducts = Utils.findRequiredViewAsType(source, R.id.box_interest_products, "field 'boxInterestProducts'", CardView.class);
    target.txtNotificationDot = Utils.findRequiredViewAsType(source, R.id.txt_notification_dot, "field 'txtNotificationDot'", TextView.class);
    // The barrier has no handler, so, like the other plain views, it gets no retained View field
    // here.
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
  }

  @Override
  public void unbind() {
    Home target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.btnNotification = null;
    target.txtHomeHeader = null;
    target.btnLocation = null;
    target.btnInterestVouchers = null;
    target.boxInterestFnb = null;
    target.btnInterestHealth = null;
    target.boxInterestHealth = null;
    target.btnInterestAutomotive = null;
    target.boxInterestAutomotive = null;
    target.btnInterestProducts = null;
    target.boxInterestProducts = null;
    target.txtNotificationDot = null;
    target.barrier = null;

    // The listeners are cleared after the fields so the retained views stop invoking Home's
    // handlers once its view is destroyed. Without this, a late click would reach a handler whose
    // bound fields are null.
    btnNotificationView.setOnClickListener(null);
    btnNotificationView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    btnInterestVouchersView.setOnClickListener(null);
    btnInterestVouchersView = null;
    btnInterestHealthView.setOnClickListener(null);
    btnInterestHealthView = null;
    btnInterestAutomotiveView.setOnClickListener(null);
    btnInterestAutomotiveView = null;
    btnInterestProductsView.setOnClickListener(null);
    btnInterestProductsView = null;
  }
}
