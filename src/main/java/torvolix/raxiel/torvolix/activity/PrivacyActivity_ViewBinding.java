/*
 * Binds PrivacyActivity's title, back button and WebView by id, failing if any is missing or has
 * the wrong type. It also wires the back button's clicks to didTapBack. unbind clears the fields
 * and the click listener, and it can run only once.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.TextView;

import torvolix.raxiel.torvolix.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View backButtonView;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // failure message identifies either use.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'didTapBack'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", AppCompatImageButton.class);
    backButtonView = view;
    // Routes clicks through ButterKnife's debouncing listener, which filters rapid repeated clicks
    // before calling didTapBack.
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
    PrivacyActivity target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.backButton = null;
    target.webtermofuse = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // target activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
