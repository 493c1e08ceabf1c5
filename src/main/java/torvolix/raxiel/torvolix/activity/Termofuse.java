/*
 * Shows the terms-of-use page in a WebView chosen by the user's stored country, with a close
 * button. onCreate binds the views, enables JavaScript, overview mode, wide viewport and zoom,
 * keeps every followed link inside the WebView, and then loads the page with the country as a
 * query value.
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

public class Termofuse extends AppCompatActivity {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.webtermofuse)
    WebView webtermofuse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tnc);

        ButterKnife.bind(this);

        // Wide viewport with overview mode fits the page width to the screen, and built-in zoom
        // lets the user pinch in.
        webtermofuse.getSettings().setJavaScriptEnabled(true);
        webtermofuse.getSettings().setLoadWithOverviewMode(true);
        webtermofuse.getSettings().setUseWideViewPort(true);
        webtermofuse.getSettings().setBuiltInZoomControls(true);

        webtermofuse.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Before any DataUser row is stored (e.g. during sign-up) the page is asked for with an
        // empty country.
        DataUser user = Realm.getDefaultInstance().where(DataUser.class).findFirst();
        String country = user == null ? "" : user.getData().getCurrentCountry();


        System.out.println("gt country again loh " + country);
        // The country is appended as the value of the country query parameter.
        webtermofuse.loadUrl("http://app-service.example/web/view/terms?country="+country);


    }

    @OnClick(R.id.btn_close)
    public void didTapBack() {
        // The default back handling of AppCompatActivity ends this screen.
        onBackPressed();

    }
}
