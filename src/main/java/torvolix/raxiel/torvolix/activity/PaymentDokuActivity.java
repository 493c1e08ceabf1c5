/*
 * Shows a payment gateway page in a WebView and sends the user back to the main screen once the
 * page reports an outcome. onCreate picks one of two gateway paths from the stored user's current
 * country. It loads that path with the transaction code taken from the launching intent, then
 * installs a Chrome client that watches the page's console for the words success, pending or
 * error. Each of those words opens a result dialog whose OK button empties the shared cart and
 * restarts MainActivity. The toolbar back button and the system back key open an options dialog
 * instead of leaving directly.
 */
package torvolix.raxiel.torvolix.activity;

import Model.datausersnew.DataUser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;

import java.util.ArrayList;

public class PaymentDokuActivity extends BaseShop {
    /**
     * Holds the gateway page; onKeyDown reads its history to decide whether back navigates inside
     * the page.
     */
    WebView _loadWebView;
    String url;
    AppCompatImageButton btn_back;
    TextView titlebar;
    boolean doubleBackToExitPressedOnce=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_doku);
        btn_back = findViewById(R.id.backButton);
        titlebar = findViewById(R.id.title_bar);
        titlebar.setText("Purchase");
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMessageBack();
            }
        });
        _loadWebView = findViewById(R.id.bundleWebView);
        String transactionCode=getIntent().getStringExtra("url_payment");
        System.out.println("web url payment "+transactionCode);
        _loadWebView.getSettings().setJavaScriptEnabled(true);
        _loadWebView.setWebViewClient(new MyBrowser());
        // Reads the first DataUser stored in the default Realm; one must already exist, because
        // its data is dereferenced on the following lines.
        Realm realm = Realm.getDefaultInstance();
        DataUser dataUser = realm.where(DataUser.class).findFirst();

        System.out.println("gt my country in home "+dataUser.getData().getCurrentCountry());

        // The gateway page comes over https, with the transaction code kept as one path segment.
        // JavaScript stays on: the page reports the payment result through console messages.
        if (dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
            // For example, a code "A/B 1" is encoded as "A%2FB%201" before it is appended.
            _loadWebView.loadUrl("https://shop.example//doku/pay/"+Uri.encode(transactionCode));
        }else{
            _loadWebView.loadUrl("https://shop.example//ipay88/pay/"+Uri.encode(transactionCode));
        }

        // Zoom is enabled so the user can enlarge the gateway form on small screens.
        _loadWebView.getSettings().setBuiltInZoomControls(true);
        _loadWebView.getSettings().setSupportZoom(true);
        _loadWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                System.out.println("my application "+consoleMessage.message() + " -- from line "
                        + consoleMessage.lineNumber() + " of"
                          );
              // The whole message must equal the word apart from case, so a line such as "payment
              // success" opens no dialog. Success and pending show the same thank-you text.
              if (consoleMessage.message().equalsIgnoreCase("success")){
                  messageDialog("Thank you for shopping");
              } else if (consoleMessage.message().equalsIgnoreCase("pending")){
                  messageDialog("Thank you for shopping");
              } else if (consoleMessage.message().equalsIgnoreCase("error")){
                  messageDialog("Sorry we could not process your payment..");
              }
                // Delegating to super keeps the default console handling after the message has
                // been checked.
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }


    /**
     * Builds a one-button result dialog titled with the app name. On OK it replaces the carts list
     * inherited from BaseShop with an empty one. It then starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, so when MainActivity is already in the task, the activities above
     * it, this one included, are closed.
     */
    public void messageDialog(String message){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .positiveColorRes(R.color.colorPrimaryDark)
                .content(message)
                .positiveText(R.string.okgo);
        MaterialDialog dialog = builder.build();
        dialog.show();
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                carts = new ArrayList<>();

                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }

    /**
     * Offers three choices. Positive empties the cart and returns to MainActivity the same way
     * messageDialog does. Negative leaves this screen with a slide animation. Neutral has no
     * callback registered here.
     */
    public void showMessageBack(){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .positiveColorRes(R.color.colorPrimaryDark)
                .negativeColorRes(R.color.colorPrimaryDark)
                .content("Options Transactions")
                .negativeText("Back to Last Order")
                .neutralText("Cancel")
                .positiveText("Back to Home Screen");
        MaterialDialog dialog = builder.build();
        dialog.show();
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                carts = new ArrayList<>();

                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onBackPressed();
                finish();
                // Called right after finish, so the slide animation applies to this screen
                // closing.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * Keeps every link inside this WebView: loading the URL in the same view and returning true
     * stops the system from handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    //for listen when you're press back button on your phone
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, so a user on a later gateway page returns to the
        // previous page. Only when no history remains does the key reach the default handling,
        // which for back ends in onBackPressed below.
        if (keyCode == KeyEvent.KEYCODE_BACK && _loadWebView.canGoBack()) {
            _loadWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the default close with the options dialog, so back never leaves the payment screen
     * without a choice.
     */
    @Override
    public void onBackPressed() {
        showMessageBack();
    }
}
