/*
 * Connects HelpScreen to its layout. The constructor finds the close button, stores it and routes
 * its clicks to didTapBack, then finds the WebView. unbind clears both fields and the listener,
 * and throws on a second call.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class HelpScreen_ViewBinding implements Unbinder {
  private HelpScreen target;

  private View btnCloseView;

  public HelpScreen_ViewBinding(HelpScreen target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HelpScreen_ViewBinding(final HelpScreen target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'didTapBack'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // Kept so that unbind can remove the click listener.
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
    // Fails when the webtermofuse id is missing or the view is not a WebView.
    target.webtermofuse = Utils.findRequiredViewAsType(source, R.id.webtermofuse, "field 'webtermofuse'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpScreen target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.webtermofuse = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
