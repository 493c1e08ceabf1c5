/*
 * Binds the three views of PaymentWithMidtrans by looking each one up by id in a root view and
 * assigning it to the activity's field. A lookup fails if a view is missing or has the wrong type.
 * unbind nulls the fields again and works only once.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import carbon.widget.TextView;

import torvolix.raxiel.torvolix.R;

public class PaymentWithMidtrans_ViewBinding implements Unbinder {
  private PaymentWithMidtrans target;

  public PaymentWithMidtrans_ViewBinding(PaymentWithMidtrans target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, as
    // onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWithMidtrans_ViewBinding(PaymentWithMidtrans target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", AppCompatImageButton.class);
    target.bundlemidtranswebview = Utils.findRequiredViewAsType(source, R.id.bundlemidtranswebview, "field 'bundlemidtranswebview'", WebView.class);
  }

  @Override
  public void unbind() {
    PaymentWithMidtrans target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.backButton = null;
    target.bundlemidtranswebview = null;
  }
}
