/*
 * Binds ProductMainAct's title, list and three buttons: each id is looked up under a root view,
 * cast to the field's type and stored on the activity. Each button also gets a debouncing listener
 * that calls an activity method, and its view is kept so unbind can detach that listener. unbind
 * may run once per constructor call; a second call throws.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

/**
 * Binds the views and click handlers that ProductMainAct declares (hand-kept, as no annotation
 * processor runs). An instance serves one bind and one unbind only.
 */
public class ProductMainAct_ViewBinding implements Unbinder {
  private ProductMainAct target;

  /**
   * Kept only so that unbind can clear the listeners; the activity's fields hold the same views
   * after casting.
   */
  private View btnBackView;
  private View btnBuyProductView;
  private View btnProductFilterView;

  public ProductMainAct_ViewBinding(ProductMainAct target) {
    // The decor view is the search root, so the activity's layout must be set before this runs, or
    // findRequiredView throws on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public ProductMainAct_ViewBinding(final ProductMainAct target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, and it appears in the exception message when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls didTapBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapBack();
      }
    });
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_product, "field 'btnBuyProduct' and method 'didTapBuyProduct'");
    target.btnBuyProduct = Utils.castView(view, R.id.btn_buy_product, "field 'btnBuyProduct'", Button.class);
    btnBuyProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapBuyProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_filter, "field 'btnProductFilter' and method 'didTapBrand'");
    target.btnProductFilter = Utils.castView(view, R.id.btn_product_filter, "field 'btnProductFilter'", AppCompatButton.class);
    btnProductFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didTapBrand();
      }
    });
  }

  @Override
  public void unbind() {
    ProductMainAct target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtPageTitle = null;
    target.recycler = null;
    target.btnBuyProduct = null;
    target.btnProductFilter = null;

    // Each anonymous listener holds target, so it is removed from the view as well.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBuyProductView.setOnClickListener(null);
    btnBuyProductView = null;
    btnProductFilterView.setOnClickListener(null);
    btnProductFilterView = null;
  }
}
