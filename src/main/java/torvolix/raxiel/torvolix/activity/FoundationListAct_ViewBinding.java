/*
 * Connects FoundationListAct to its layout. The constructor finds the back button, stores it on
 * the activity and routes its clicks to didTapBack, then finds the RecyclerView. unbind clears
 * both fields and removes the click listener, and throws if it has already run.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class FoundationListAct_ViewBinding implements Unbinder {
  private FoundationListAct target;

  private View btnBackView;

  public FoundationListAct_ViewBinding(FoundationListAct target) {
    // Uses the window's decor view as the root to search, so the activity's content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public FoundationListAct_ViewBinding(final FoundationListAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'didTapBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Kept so that unbind can detach the click listener.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBack();
      }
    });
    // Fails when the recycler id is absent or the view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoundationListAct target = this.target;
    // A null target means unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.recycler = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
