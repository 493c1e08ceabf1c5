/*
 * Connects NotificationList to its layout for ButterKnife. It binds the back button first, stores
 * it and gives it a debounced click listener that calls didTapBack, then finds the recycler and
 * title views. unbind nulls those fields and removes the listener.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class NotificationList_ViewBinding implements Unbinder {
  private NotificationList target;

  /**
   * Held so unbind can take the listener off the same view it was set on.
   */
  private View btnBackView;

  public NotificationList_ViewBinding(NotificationList target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationList_ViewBinding(final NotificationList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.idtextitle = Utils.findRequiredViewAsType(source, R.id.idtextitle, "field 'idtextitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationList target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.recycler = null;
    target.idtextitle = null;

    // Without this, a click after unbinding would still call didTapBack on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
