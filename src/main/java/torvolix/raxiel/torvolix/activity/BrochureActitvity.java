/*
 * Opens the page named by the "url_web" extra in an in-app WebView with JavaScript, zoom controls
 * and the page scaled to the screen width, and keeps every followed link inside the same view.
 */
package torvolix.raxiel.torvolix.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import torvolix.raxiel.torvolix.R;

/**
 * Shows a voucher's or bundle's brochure page (the "url_web" extra) in a WebView.
 */
public class BrochureActitvity extends AppCompatActivity {
    ImageButton btnBack;
    WebView webBrochure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brochure);
        btnBack = findViewById(R.id.btn_back);
        webBrochure = findViewById(R.id.web_brochure);

        webBrochure.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport zooms out so the page's full width fits the screen.
        webBrochure.getSettings().setLoadWithOverviewMode(true);
        webBrochure.getSettings().setUseWideViewPort(true);
        webBrochure.getSettings().setBuiltInZoomControls(true);
        webBrochure.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true tells the WebView the app has handled
                // it, so links open in this view rather than in another app.
                view.loadUrl(url);
                return true;
            }
        });
        webBrochure.loadUrl(getIntent().getStringExtra("url_web"));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
