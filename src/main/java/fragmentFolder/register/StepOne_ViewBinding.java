/*
 * Wires StepOne to its inflated layout for ButterKnife. The constructor finds each required view
 * by id, casts it and stores it in the matching StepOne field. It also attaches click listeners
 * that call didTapNext and didTapSendOTP, and unbind reverses all of it. A second unbind throws
 * IllegalStateException because the first sets target to null.
 */
package fragmentFolder.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import torvolix.raxiel.torvolix.R;

public class StepOne_ViewBinding implements Unbinder {
  private StepOne target;

  /**
   * Both button views are kept so that unbind can remove their click listeners; the fields the
   * fragment sees are cleared separately.
   */
  private View view7f0a00cd;

  private View view7f0a00e3;

  @UiThread
  public StepOne_ViewBinding(final StepOne target, View source) {
    this.target = target;

    View view;
    target.txtSignInHeader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_header, "field 'txtSignInHeader'", TextView.class);
    target.txtSignInSubheader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_subheader, "field 'txtSignInSubheader'", TextView.class);
    target.fieldEmail = Utils.findRequiredViewAsType(source, R.id.field_email, "field 'fieldEmail'", EditText.class);
    target.fieldReferral = Utils.findRequiredViewAsType(source, R.id.field_referral, "field 'fieldReferral'", EditText.class);
    target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", EditText.class);
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", EditText.class);
    // btn_next is fetched once as a plain View, so the same object serves as the button field, as
    // the listener's host and as the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'didTapNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0a00cd = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them after
    // the first, so a quick double tap calls didTapNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_otp, "field 'btnSendOtp' and method 'didTapSendOTP'");
    target.btnSendOtp = Utils.castView(view, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapSendOTP();
      }
    });
    target.fieldOTP = Utils.findRequiredViewAsType(source, R.id.field_OTP, "field 'fieldOTP'", TextInputEditText.class);
    target.iconTelepon = Utils.findRequiredViewAsType(source, R.id.icon_telepon, "field 'iconTelepon'", ImageView.class);
    target.iconOtp = Utils.findRequiredViewAsType(source, R.id.icon_otp, "field 'iconOtp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second call fails at the check
    // above and never touches the fragment again.
    this.target = null;

    target.txtSignInHeader = null;
    target.txtSignInSubheader = null;
    target.fieldEmail = null;
    target.fieldReferral = null;
    target.fieldPassword = null;
    target.fieldPhone = null;
    target.btnNext = null;
    target.btnSendOtp = null;
    target.fieldOTP = null;
    target.iconTelepon = null;
    target.iconOtp = null;

    // Removing the listeners drops their captured reference to the fragment, which the button
    // views would otherwise keep.
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
  }
}
