/*
 * Shows help pages in a WebView. It enables JavaScript, fits pages to the screen width, allows
 * pinch zoom and keeps link navigation inside the view. It then loads the help URL with the stored
 * user's current country as a query parameter. The close button leaves the screen through
 * onBackPressed.
 */
package torvolix.raxiel.torvolix.activity;

import Model.datausersnew.DataUser;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;

public class HelpScreen extends AppCompatActivity {

    @BindView(R.id.webtermofuse)
    WebView webtermofuse;
    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_screen);
        ButterKnife.bind(this);

        webtermofuse.getSettings().setJavaScriptEnabled(true);
        // Together with setUseWideViewPort, this opens pages zoomed out so that their full width
        // fits the screen.
        webtermofuse.getSettings().setLoadWithOverviewMode(true);
        webtermofuse.getSettings().setUseWideViewPort(true);
        webtermofuse.getSettings().setBuiltInZoomControls(true);

        // Returning true after loadUrl keeps tapped links in this WebView instead of handing them
        // to another app.
        webtermofuse.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view   .loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });



        // Takes the first DataUser in the default Realm; before any user is stored (e.g. from the
        // login screen) the page is asked for with an empty country.
        DataUser user = Realm.getDefaultInstance().where(DataUser.class).findFirst();
        String country = user == null ? "" : user.getData().getCurrentCountry();
        System.out.println("gt country again loh "+ country);
        // The country is appended to the query string exactly as stored. An empty value gives
        // "country=" with nothing after it.
        webtermofuse.loadUrl("https://helpdesk.example/web/view/help?country="+country);
    }

    @OnClick(R.id.btn_close)
    public void didTapBack(){
        onBackPressed();
    }
}
