/*
 * Connects a StepThree's fields to the views in its inflated layout and sends button taps to its
 * handler methods, then undoes all of it in unbind. The constructor looks up each view by id under
 * the given root view and stores it on the target. It also keeps the four clickable views in its
 * own fields so their listeners can be removed later. Construction must come before unbind, and
 * unbind may run only once per instance.
 */
package fragmentFolder.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class StepThree_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StepThree target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0a00c0;

  private View view7f0a00c2;

  private View view7f0a00c1;

  private View view7f0a00cd;

  public StepThree_ViewBinding(final StepThree target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.txtSignInHeader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_header, "field 'txtSignInHeader'", TextView.class);
    target.txtSignInSubheader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_subheader, "field 'txtSignInSubheader'", TextView.class);
    // The same view serves as both field and click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_interest_fnb, "field 'btnInterestFnb' and method 'didTapFood'");
    target.btnInterestFnb = Utils.castView(view, R.id.btn_interest_fnb, "field 'btnInterestFnb'", AppCompatButton.class);
    view7f0a00c0 = view;
    // The debouncing listener drops a tap that follows too closely on the previous one, so a fast
    // double tap calls didTapFood once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.didTapFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_interest_leisure, "field 'btnInterestLeisure' and method 'didTapInterestLeisure'");
    target.btnInterestLeisure = Utils.castView(view, R.id.btn_interest_leisure, "field 'btnInterestLeisure'", AppCompatButton.class);
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.didTapInterestLeisure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_interest_health, "field 'btnInterestHealth' and method 'didTapHealth'");
    target.btnInterestHealth = Utils.castView(view, R.id.btn_interest_health, "field 'btnInterestHealth'", AppCompatButton.class);
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.didTapHealth();
      }
    });
    // The products button is bound as a field only and gets no click handler.
    target.btnInterestProducts = Utils.findRequiredViewAsType(source, R.id.btn_interest_products, "field 'btnInterestProducts'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'didTapSubmitFS'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.didTapSubmitFS();
      }
    });
  }

  @Override
  public void unbind() {
    StepThree target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this instance cannot be reused.
    this.target = null;

    // Clearing the target's view fields drops its hold on the old views while the fragment object
    // itself lives on.
    target.txtSignInHeader = null;
    target.txtSignInSubheader = null;
    target.btnInterestFnb = null;
    target.btnInterestLeisure = null;
    target.btnInterestHealth = null;
    target.btnInterestProducts = null;
    target.btnNext = null;

    // Each anonymous listener holds the target, so removing it drops that reference from the view.
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}
