/*
 * Connects one Settings fragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it in the fragment. Clickable views also get a
 * debouncing listener that calls the matching tap method, and they are kept in this binding's own
 * fields. unbind reverses this once. It clears target, nulls every fragment view field and
 * detaches each stored listener. A second call throws, because target is already null.
 */
package fragmentFolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import torvolix.raxiel.torvolix.R;

public class Settings_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private Settings target;

  /**
   * Holds each view that received a click listener, so unbind can still detach the listeners after
   * the fragment's own fields are nulled.
   */
  private View notificationClickedView;
  private View signOutClickedView;
  private View personalDetailClickedView;
  private View termsOfUseClickedView;
  private View purchaseHistoryClickedView;
  private View contactUsClickedView;
  private View helpClickedView;
  private View foundationListClickedView;
  private View countryClickedView;

  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from the layout or the view has the wrong
    // type, and the quoted description names the field in the message.
    target.guideHeader = Utils.findRequiredViewAsType(source, R.id.guide_header, "field 'guideHeader'", Space.class);
    target.txtPageHeader = Utils.findRequiredViewAsType(source, R.id.txt_page_header, "field 'txtPageHeader'", TextView.class);
    View view;
    // One view serves as both a field and a click target, so it is found once, then cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification' and method 'didTapNotification'");
    target.btnNotification = Utils.castView(view, R.id.btn_notification, "field 'btnNotification'", ImageButton.class);
    notificationClickedView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapNotification();
      }
    });
    target.imageprofile = Utils.findRequiredViewAsType(source, R.id.imageprofile, "field 'imageprofile'", CircleImageView.class);
    target.txtusername = Utils.findRequiredViewAsType(source, R.id.txtusername, "field 'txtusername'", TextView.class);
    target.txtEmailUser = Utils.findRequiredViewAsType(source, R.id.txt_email_user, "field 'txtEmailUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'didTapLogout'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    signOutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_personal_details, "field 'btnpersonaldetail' and method 'didTapPersonalEdit'");
    target.btnpersonaldetail = Utils.castView(view, R.id.btn_personal_details, "field 'btnpersonaldetail'", AppCompatButton.class);
    personalDetailClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapPersonalEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_of_use, "field 'termofuserbutton' and method 'didTapTermOfUse'");
    target.termofuserbutton = Utils.castView(view, R.id.btn_terms_of_use, "field 'termofuserbutton'", AppCompatButton.class);
    termsOfUseClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapTermOfUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchase_history, "field 'btnPurchaseHistory' and method 'didTapPurchaseHistory'");
    target.btnPurchaseHistory = Utils.castView(view, R.id.btn_purchase_history, "field 'btnPurchaseHistory'", AppCompatButton.class);
    purchaseHistoryClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapPurchaseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_us, "field 'btnContactUs' and method 'didTapContactUs'");
    target.btnContactUs = Utils.castView(view, R.id.btn_contact_us, "field 'btnContactUs'", AppCompatButton.class);
    contactUsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'didTapHelp'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", AppCompatButton.class);
    helpClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_foundation_list, "field 'btnFoundationList' and method 'didTapFoundation'");
    target.btnFoundationList = Utils.castView(view, R.id.btn_foundation_list, "field 'btnFoundationList'", AppCompatButton.class);
    foundationListClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapFoundation();
      }
    });
    // The notification dot is bound for display only and gets no click listener.
    target.txtNotificationDot = Utils.findRequiredViewAsType(source, R.id.txt_notification_dot, "field 'txtNotificationDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'btnCountry' and method 'didTapCountry'");
    target.btnCountry = Utils.castView(view, R.id.btn_country, "field 'btnCountry'", AppCompatButton.class);
    countryClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapCountry();
      }
    });
  }

  @Override
  public void unbind() {
    Settings target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // From here on, the fragment's view fields are null. Settings callbacks that arrive late check
    // getView() before touching them.
    target.guideHeader = null;
    target.txtPageHeader = null;
    target.btnNotification = null;
    target.imageprofile = null;
    target.txtusername = null;
    target.txtEmailUser = null;
    target.btnSignOut = null;
    target.btnpersonaldetail = null;
    target.termofuserbutton = null;
    target.btnPurchaseHistory = null;
    target.btnContactUs = null;
    target.btnHelp = null;
    target.btnFoundationList = null;
    target.txtNotificationDot = null;
    target.btnCountry = null;

    // Detaching the listeners stops the views from keeping references to this binding and, through
    // it, to the fragment.
    notificationClickedView.setOnClickListener(null);
    notificationClickedView = null;
    signOutClickedView.setOnClickListener(null);
    signOutClickedView = null;
    personalDetailClickedView.setOnClickListener(null);
    personalDetailClickedView = null;
    termsOfUseClickedView.setOnClickListener(null);
    termsOfUseClickedView = null;
    purchaseHistoryClickedView.setOnClickListener(null);
    purchaseHistoryClickedView = null;
    contactUsClickedView.setOnClickListener(null);
    contactUsClickedView = null;
    helpClickedView.setOnClickListener(null);
    helpClickedView = null;
    foundationListClickedView.setOnClickListener(null);
    foundationListClickedView = null;
    countryClickedView.setOnClickListener(null);
    countryClickedView = null;
  }
}
