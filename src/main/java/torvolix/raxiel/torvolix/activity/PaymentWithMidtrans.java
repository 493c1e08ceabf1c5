/*
 * Builds a small HTML page around a payment script and token passed in the intent, runs it in a
 * WebView, and turns the script's console output into a result dialog. The url, client_key and
 * token extras are escaped before being spliced into the page: htmlAttribute handles the attribute
 * values and jsString handles the JavaScript argument. The page's callbacks log fixed phrases,
 * which the Chrome client matches to choose the dialog text. OK in that dialog empties the cart
 * and returns to MainActivity.
 */
package torvolix.raxiel.torvolix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import carbon.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentWithMidtrans extends BaseShop {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.backButton)
    AppCompatImageButton backButton;
    @BindView(R.id.bundlemidtranswebview)
    WebView bundlemidtranswebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_midtrans);
        ButterKnife.bind(this);
        titleBar.setText("Purchase");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen with a slide animation; no result dialog is shown on this
                // path.
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        /// get data from intent

        Intent myIntent = getIntent();


        // The page has no content of its own: body onload calls loadImage, which calls snap.pay
        // with the token and four callbacks. Each callback first logs a fixed phrase and then the
        // result object, which is never matched. The close callback's phrase matches none of the
        // checks below, so closing the popup opens no dialog.
        String paymentPage = "<html>\n" +
                "  <head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "    <script type=\"text/javascript\"\n" +
                "            src=\""+htmlAttribute(myIntent.getStringExtra("url"))+"\"\n" +
                "            data-client-key=\""+htmlAttribute(myIntent.getStringExtra("client_key"))+"\"></script>\n" +
                "<script>\n" +
                "        function loadImage() {\n" +
                "    \t\t\tsnap.pay("+jsString(myIntent.getStringExtra("token"))+", {\n" +
                "  \t\t\t\t\tonSuccess: function(result){console.log('success to do transaction');console.log(result);},\n" +
                " \t\t\t\t\t onPending: function(result){console.log('pending transaction');console.log(result);},\n" +
                "\t\t\t\t\t  onError: function(result){console.log('error transaction');console.log(result);},\n" +
                "\t\t\t  onClose: function(){console.log('customer closed the popup without finishing the payment');}\n" +
                "\t\t\t\t})\n" +
                "\t\t}\n" +
                "\t\t</script>\n" +
                "  </head>\n" +
                "  <body onload=\"loadImage()\">\n" +
                "  </body>\n" +
                "</html>";

        bundlemidtranswebview.getSettings().setJavaScriptEnabled(true);
        // With a null base URL the page has the about:blank origin, so the url extra must be an
        // absolute script address.
        bundlemidtranswebview.loadDataWithBaseURL(null, paymentPage, "text/html", "utf-8", null);

        bundlemidtranswebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                System.out.println("my application "+consoleMessage.message() + " -- from line "
                        + consoleMessage.lineNumber() + " of"
                );
                // Only the exact phrases logged by the page's callbacks match, compared without
                // case; the result objects logged after them fall through every branch.
                if (consoleMessage.message().equalsIgnoreCase("success to do transaction")){
                    messageDialog("Thank you for shopping");
                } else if (consoleMessage.message().equalsIgnoreCase("pending transaction")){
                    messageDialog("Thank you for shopping");
                } else if (consoleMessage.message().equalsIgnoreCase("error transaction")){
                    messageDialog("Sorry we could not process your payment..");
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    /**
     * String.valueOf turns a missing extra into the text "null" instead of throwing. htmlEncode
     * escapes characters such as & < > and quotes, so a value cannot close the src or
     * data-client-key attribute. For example, a"b becomes a&quot;b.
     */
    private static String htmlAttribute(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("<", "\\u003c");
    }

    /**
     * Same result dialog as in the other payment screen: OK replaces the inherited carts with an
     * empty list and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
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
}
