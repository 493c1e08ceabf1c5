/*
 * Connects NotificationDetail to its layout for ButterKnife. Four display views are found by id
 * and cast to their types, and the back button is stored and given a click listener that calls
 * didTapBack. unbind nulls every field and removes that listener.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class NotificationDetail_ViewBinding implements Unbinder {
  private NotificationDetail target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btnBackView;

  public NotificationDetail_ViewBinding(NotificationDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetail_ViewBinding(final NotificationDetail target, View source) {
    this.target = target;

    View view;
    target.imgFoundationIllustration = Utils.findRequiredViewAsType(source, R.id.img_foundation_illustration, "field 'imgFoundationIllustration'", ImageView.class);
    target.txtFoundationName = Utils.findRequiredViewAsType(source, R.id.txt_foundation_name, "field 'txtFoundationName'", TextView.class);
    target.txtFoundationAddress = Utils.findRequiredViewAsType(source, R.id.txt_foundation_address, "field 'txtFoundationAddress'", TextView.class);
    target.txtFoundationDescription = Utils.findRequiredViewAsType(source, R.id.txt_foundation_description, "field 'txtFoundationDescription'", TextView.class);
    // The text names both the field and the method, for the exception thrown when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops further clicks until a task it posts to the view has run, so
    // a fast double tap calls didTapBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFoundationIllustration = null;
    target.txtFoundationName = null;
    target.txtFoundationAddress = null;
    target.txtFoundationDescription = null;
    target.btnBack = null;

    // Removing the listener keeps a later click from calling didTapBack on an activity whose
    // fields are now null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
