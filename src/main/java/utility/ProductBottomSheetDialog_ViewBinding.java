/*
 * Wires a ProductBottomSheetDialog to its layout. The constructor finds the title, the list and
 * two buttons under source, stores them in the dialog's fields, and sends the buttons' clicks to
 * didTapClear and didTapSelect. The two button views are also kept here, because unbind must
 * detach their listeners after the dialog's fields are cleared. The target is held until unbind,
 * which may run only once.
 */
package utility;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class ProductBottomSheetDialog_ViewBinding implements Unbinder {
  private ProductBottomSheetDialog target;

  /**
   * Held only so that unbind can remove the clear button's listener.
   */
  private View view7f0a00ad;

  private View view7f0a00e1;

  public ProductBottomSheetDialog_ViewBinding(final ProductBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'txtDialogTitle'", TextView.class);
    // One lookup serves both the field and the click listener. A missing id throws here, with the
    // field and method named in the message.
    view = Utils.findRequiredView(source, R.id.btn_clear_selection, "field 'btnClearSelection' and method 'didTapClear'");
    target.btnClearSelection = Utils.castView(view, R.id.btn_clear_selection, "field 'btnClearSelection'", Button.class);
    view7f0a00ad = view;
    // The debouncing listener drops a second click that arrives right after the first, so
    // didTapClear is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapClear();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'didTapSelect'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapSelect();
      }
    });
  }

  @Override
  public void unbind() {
    ProductBottomSheetDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogTitle = null;
    target.btnClearSelection = null;
    target.recycler = null;
    target.btnSelect = null;

    // Removing the listeners drops the anonymous classes' hold on the target.
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
  }
}
