/*
 * Connects a Voucher fragment's fields to the views in its inflated layout and sends taps on the
 * notification and claim buttons to the fragment's handlers. The constructor looks up each id in
 * source. The Utils lookups throw if a view is missing or has the wrong type, and the message
 * names the field. unbind undoes the work once: it nulls the fields and removes the click
 * listeners, and a second call throws.
 */
package fragmentFolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import torvolix.raxiel.torvolix.R;

public class Voucher_ViewBinding implements Unbinder {
  private Voucher target;

  /**
   * The button views are kept so unbind can remove their listeners after the target's fields have
   * been nulled.
   */
  private View viewBtnNotification;

  private View viewBtnTerms;

  public Voucher_ViewBinding(final Voucher target, View source) {
    this.target = target;

    View view;
    target.pagerVouchers = Utils.findRequiredViewAsType(source, R.id.pager_vouchers, "field 'pagerVouchers'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification' and method 'didTapNotifacation'");
    target.btnNotification = Utils.castView(view, R.id.btn_notification, "field 'btnNotification'", ImageButton.class);
    viewBtnNotification = view;
    // A debouncing listener, so a burst of repeated taps calls didTapNotifacation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapNotifacation();
      }
    });
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    target.tabVouchers = Utils.findRequiredViewAsType(source, R.id.tab_vouchers, "field 'tabVouchers'", TabLayout.class);
    target.fieldEmail = Utils.findRequiredViewAsType(source, R.id.field_email, "field 'fieldEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_terms, "field 'btnTerms' and method 'didTapClaim'");
    target.btnTerms = Utils.castView(view, R.id.btn_terms, "field 'btnTerms'", Button.class);
    viewBtnTerms = view;
    // Taps on the claim button go to didTapClaim, debounced the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapClaim();
      }
    });
    target.txtNotificationDot = Utils.findRequiredViewAsType(source, R.id.txt_notification_dot, "field 'txtNotificationDot'", TextView.class);
  }

  @Override
  public void unbind() {
    Voucher target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerVouchers = null;
    target.btnNotification = null;
    target.btnSearch = null;
    target.tabVouchers = null;
    target.fieldEmail = null;
    target.btnTerms = null;
    target.txtNotificationDot = null;

    // Removing the listener drops the button's reference to this binding and its target fragment.
    viewBtnNotification.setOnClickListener(null);
    viewBtnNotification = null;
    viewBtnTerms.setOnClickListener(null);
    viewBtnTerms = null;
  }
}
