/*
 * Binds the image, name and description views of FoundationAdapter.MyViewHolder from the row view,
 * and unbind() nulls those three fields. Each id must exist in the row with the stated view class,
 * or findRequiredViewAsType throws. unbind() may run only once, because it clears target first and
 * a repeat hits the IllegalStateException guard.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class FoundationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FoundationAdapter.MyViewHolder target;

  public FoundationAdapter$MyViewHolder_ViewBinding(FoundationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgFoundationIllustration = Utils.findRequiredViewAsType(source, R.id.img_foundation_illustration, "field 'imgFoundationIllustration'", ImageView.class);
    target.txtFoundationName = Utils.findRequiredViewAsType(source, R.id.txt_foundation_name, "field 'txtFoundationName'", TextView.class);
    target.txtFoundationShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_foundation_short_description, "field 'txtFoundationShortDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    FoundationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFoundationIllustration = null;
    target.txtFoundationName = null;
    target.txtFoundationShortDescription = null;
  }
}
