/*
 * Binds the four row views of a NotificationAdapter.MyViewHolder by resource id and clears them
 * again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails if the id is missing
 * or the view is not the stated type. Unbinding drops the target before clearing fields, so it
 * works once per instance.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import torvolix.raxiel.torvolix.R;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  /**
   * All four fields are set during construction, before the holder binds any data.
   */
  public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgFoundationIllustration = Utils.findRequiredViewAsType(source, R.id.img_foundation_illustration, "field 'imgFoundationIllustration'", ImageView.class);
    target.txtFoundationName = Utils.findRequiredViewAsType(source, R.id.txt_foundation_name, "field 'txtFoundationName'", TextView.class);
    target.txtFoundationShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_foundation_short_description, "field 'txtFoundationShortDescription'", TextView.class);
    target.cardviewsda = Utils.findRequiredViewAsType(source, R.id.cardviewsda, "field 'cardviewsda'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    // A second unbind on the same instance throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFoundationIllustration = null;
    target.txtFoundationName = null;
    target.txtFoundationShortDescription = null;
    target.cardviewsda = null;
  }
}
