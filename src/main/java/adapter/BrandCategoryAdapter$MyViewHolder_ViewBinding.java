/*
 * Binds the brandname RadioButton of BrandCategoryAdapter.MyViewHolder from the row view, and
 * unbind() clears it again. A second unbind() throws IllegalStateException because the target is
 * nulled on the first call.
 */
package adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class BrandCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BrandCategoryAdapter.MyViewHolder target;

  public BrandCategoryAdapter$MyViewHolder_ViewBinding(BrandCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with id brandname or if that view is not a RadioButton.
    target.brandname = Utils.findRequiredViewAsType(source, R.id.brandname, "field 'brandname'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BrandCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandname = null;
  }
}
