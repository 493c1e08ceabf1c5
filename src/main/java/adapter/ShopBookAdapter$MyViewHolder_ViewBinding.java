/*
 * Looks up six views of a book row by resource id, among them a ConstraintLayout Barrier, and
 * stores them in the matching fields of a ShopBookAdapter.MyViewHolder, then nulls them again on
 * unbind. All lookups happen in the constructor, and each view must exist and have the stated
 * type. unbind works once per binding, because it clears its target reference first.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class ShopBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; null after unbind, which is how a repeated unbind is detected.
   */
  private ShopBookAdapter.MyViewHolder target;

  public ShopBookAdapter$MyViewHolder_ViewBinding(ShopBookAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgBookIllustration = Utils.findRequiredViewAsType(source, R.id.img_book_illustration, "field 'imgBookIllustration'", ImageView.class);
    // The Barrier is looked up like any other view, so the row layout needs a view with the id
    // barrier.
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.txtBookPrice = Utils.findRequiredViewAsType(source, R.id.txt_book_price, "field 'txtBookPrice'", TextView.class);
    target.btnFunction = Utils.findRequiredViewAsType(source, R.id.btn_function, "field 'btnFunction'", Button.class);
    target.txtBookName = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
    target.txtBookShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_book_short_description, "field 'txtBookShortDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBookAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so a second call fails at the null check
    // above.
    this.target = null;

    target.imgBookIllustration = null;
    target.barrier = null;
    target.txtBookPrice = null;
    target.btnFunction = null;
    target.txtBookName = null;
    target.txtBookShortDescription = null;
  }
}
