/*
 * ButterKnife binding that fills FragmentPromoBook's recyclerSingular from the inflated view and
 * clears it again on unbind.
 */
package fragmentFolder.PromoChild;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class FragmentPromoBook_ViewBinding implements Unbinder {
  private FragmentPromoBook target;

  public FragmentPromoBook_ViewBinding(FragmentPromoBook target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_singular view or that view is not a RecyclerView.
    target.recyclerSingular = Utils.findRequiredViewAsType(source, R.id.recycler_singular, "field 'recyclerSingular'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentPromoBook target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSingular = null;
  }
}
