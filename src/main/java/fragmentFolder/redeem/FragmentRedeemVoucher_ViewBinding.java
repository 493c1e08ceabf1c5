/*
 * Connects FragmentRedeemVoucher to its inflated layout for ButterKnife. The constructor finds the
 * RecyclerView by id and stores it in the fragment's field, and unbind clears that field again. A
 * second unbind throws because the first sets target to null.
 */
package fragmentFolder.redeem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class FragmentRedeemVoucher_ViewBinding implements Unbinder {
  private FragmentRedeemVoucher target;

  @UiThread
  public FragmentRedeemVoucher_ViewBinding(FragmentRedeemVoucher target, View source) {
    this.target = target;

    target.recyclerSingular = Utils.findRequiredViewAsType(source, R.id.recycler_singular, "field 'recyclerSingular'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRedeemVoucher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSingular = null;
  }
}
