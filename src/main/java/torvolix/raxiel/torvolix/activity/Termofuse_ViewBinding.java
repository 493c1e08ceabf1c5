/*
 * Binds Termofuse's close button and WebView fields, and clears them again. Lookups fail if a view
 * is missing or of the wrong type. Close clicks reach didTapBack through a debouncing listener,
 * and unbind may run only once per binding.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class Termofuse_ViewBinding implements Unbinder {
  private Termofuse target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to target.
   */
  private View btnCloseView;

  public Termofuse_ViewBinding(Termofuse target) {
    this(target, target.getWindow().getDecorView());
  }

  public Termofuse_ViewBinding(final Termofuse target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'didTapBack'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
    target.webtermofuse = Utils.findRequiredViewAsType(source, R.id.webtermofuse, "field 'webtermofuse'", WebView.class);
  }

  @Override
  public void unbind() {
    Termofuse target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.webtermofuse = null;

    // Removing the listener drops the view's reference to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
