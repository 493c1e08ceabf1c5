/*
 * Connects FoundationDetailAct to its layout. The constructor looks up each view by id under the
 * source view, assigns it to the activity's field and routes back-button clicks to didTapBack.
 * unbind undoes the same steps: it clears the fields and removes the click listener. A second call
 * to unbind throws, because the stored target is set to null the first time.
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

public class FoundationDetailAct_ViewBinding implements Unbinder {
  private FoundationDetailAct target;

  private View btnBackView;

  public FoundationDetailAct_ViewBinding(FoundationDetailAct target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FoundationDetailAct_ViewBinding(final FoundationDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.imgFoundationIllustration = Utils.findRequiredViewAsType(source, R.id.img_foundation_illustration, "field 'imgFoundationIllustration'", ImageView.class);
    target.txtFoundationName = Utils.findRequiredViewAsType(source, R.id.txt_foundation_name, "field 'txtFoundationName'", TextView.class);
    target.txtFoundationAddress = Utils.findRequiredViewAsType(source, R.id.txt_foundation_address, "field 'txtFoundationAddress'", TextView.class);
    target.txtFoundationDescription = Utils.findRequiredViewAsType(source, R.id.txt_foundation_description, "field 'txtFoundationDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The button view is kept so that unbind can detach its listener even after the activity's
    // fields are cleared.
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls didTapBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
  }

  @Override
  public void unbind() {
    FoundationDetailAct target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFoundationIllustration = null;
    target.txtFoundationName = null;
    target.txtFoundationAddress = null;
    target.txtFoundationDescription = null;
    target.btnBack = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
