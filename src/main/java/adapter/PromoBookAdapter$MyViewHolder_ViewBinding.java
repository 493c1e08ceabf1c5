/*
 * Binds the views of a PromoBookAdapter.MyViewHolder row to the holder's fields and later releases
 * them. The constructor looks up each view by id under source and stores it in the matching holder
 * field. unbind clears those fields once, and a second call throws IllegalStateException.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class PromoBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PromoBookAdapter.MyViewHolder target;

  public PromoBookAdapter$MyViewHolder_ViewBinding(PromoBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing under source or the
    // view is not of the requested class.
    target.imgBookIllustration = Utils.findRequiredViewAsType(source, R.id.img_book_illustration, "field 'imgBookIllustration'", ImageView.class);
    target.txtBookPrice = Utils.findRequiredViewAsType(source, R.id.txt_book_price, "field 'txtBookPrice'", TextView.class);
    target.btnFunction = Utils.findRequiredViewAsType(source, R.id.btn_function, "field 'btnFunction'", Button.class);
    target.txtBookName = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
    target.txtBookShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_book_short_description, "field 'txtBookShortDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoBookAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.imgBookIllustration = null;
    target.txtBookPrice = null;
    target.btnFunction = null;
    target.txtBookName = null;
    target.txtBookShortDescription = null;
  }
}
