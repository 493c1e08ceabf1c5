/*
 * Shows the shop's privacy page in a WebView under a "Privacy" title; the back button closes the
 * screen through onBackPressed.
 */
package torvolix.raxiel.torvolix.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carbon.widget.TextView;

import torvolix.raxiel.torvolix.R;

public class PrivacyActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.backButton)
    AppCompatImageButton backButton;
    @BindView(R.id.webtermofuse)
    WebView webtermofuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        titleBar.setText("Privacy");
        // No WebViewClient or JavaScript setting is applied, so the page loads with the WebView
        // defaults.
        webtermofuse.loadUrl("http://shop.example/privacy");
    }

    @OnClick(R.id.backButton)
    public void didTapBack() {
        onBackPressed();
    }
}
