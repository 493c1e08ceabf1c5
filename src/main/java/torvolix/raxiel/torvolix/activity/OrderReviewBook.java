/*
 * Shows a review of the inherited carts list before buying. Each time the screen resumes it sends
 * the cart to the checkout call, shows the returned total and lists the items. The purchase button
 * then posts a transaction with a chosen payment type. Every request body carries a "cart" array
 * of bundle_id and quantity pairs built from carts; the payment methods add payment_type and, for
 * cash, sales_code. The country of the first DataUser in the default Realm picks the route:
 * "Indonesia" gets a three-way payment dialog, any other goes straight to "ipay88".
 */
package torvolix.raxiel.torvolix.activity;

import Controller.ProductHomeController;

import Model.datadetailshop.BundleDetailShoop;
import Model.datausersnew.DataUser;

import SelmeRia.AddressInterface;

import adapter.OrderBookReviewAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.MessageDialogUtility;

public class OrderReviewBook extends BaseShop {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_purchase)
    Button btnPurchase;
    @BindView(R.id.box_add_cart)
    CardView boxAddCart;
    /**
     * Public, unlike the other bound views; within this class only checkOutAgain writes it.
     */
    @BindView(R.id.txt_products_price)
    public TextView txtProductsPrice;

    /**
     * Replaced by a fresh adapter on every successful checkout response, and null until the first
     * one arrives.
     */
    OrderBookReviewAdapter orderBookReviewAdapter;
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_order_review_book);
        // Must follow setContentView so the bound ids exist in the inflated layout; it also wires
        // the two @OnClick methods.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from a payment activity, so the total and list
        // follow the current carts.
        checkOutAgain();
    }

    public void checkOutAgain(){
        // With an empty carts list nothing is sent, and the price text and list keep whatever they
        // showed before.
        if(carts.size()>  0) {
            JsonArray jsonArray = new JsonArray();
            JsonObject body =  new JsonObject();
            // Example: carts holding bundle 5 with quantity 2 and bundle 9 with quantity 1 gives
            // {"cart":[{"bundle_id":5,"quantity":2},{"bundle_id":9,"quantity":1}]} (ids shown as
            // numbers); each payment method builds the same array.
            for(int i   =  0; i < carts.size(); i++){
                BundleDetailShoop sh   =  carts.get(i);
                JsonObject item   =  new JsonObject();
                item.addProperty("bundle_id", sh.getId());
                item.addProperty("quantity", sh.getQuantity());
                jsonArray.add(item);
            }
            body.add("cart", jsonArray);
            ProductHomeController productHomeController  =  new ProductHomeController(this, this);
            productHomeController.doCheckOut(body, new AddressInterface() {
                @Override
                public void onSuccess(JSONObject response) {
                    System.out.println("tes data check out " + response);
                    try{
                        // A missing data, total_price, price_tag.total_price or currency throws
                        // JSONException. The price and list then stay unchanged and the error is
                        // only printed.
                        JSONObject object = response.getJSONObject("data");
                        Double totalPrice = object.getDouble("total_price");
                        JSONObject objectTag  =  object.getJSONObject("price_tag");
                        String pricetag =  objectTag.getString("total_price");
                        String currency  =   object.getString("currency");
                        DataUser dataUser   =  Realm.getDefaultInstance().where(DataUser.class).findFirst();
                        // For "Indonesia" in any letter case, the numeric total_price goes through
                        // ConvertorUtility.formatrupiah. Otherwise the server's price_tag string
                        // is shown as is, e.g. currency "USD" with price_tag total "12.50" gives
                        // "USD 12.50".
                        if(dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")) {
                            txtProductsPrice.setText(currency + " " + ConvertorUtility.formatrupiah(totalPrice));
                        }
                        else{
                            txtProductsPrice.setText(currency + " " + pricetag);
                        }

                        orderBookReviewAdapter  =  new OrderBookReviewAdapter(OrderReviewBook.this, carts, OrderReviewBook.this, OrderReviewBook.this);
                        // setHasFixedSize tells the RecyclerView its own size does not depend on
                        // the adapter's contents, so item changes need not trigger a full layout.
                        recycler.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderReviewBook.this, LinearLayoutManager.VERTICAL, false);
                        recycler.setLayoutManager(layoutManager);
                        recycler.setItemAnimator(new DefaultItemAnimator());
                        recycler.setAdapter(orderBookReviewAdapter);
                        orderBookReviewAdapter.notifyDataSetChanged();
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message_error) {

                }
            });
        }
    }

    @OnClick(R.id.btn_purchase)
    public void didTapPurchase(){
        // An empty cart makes the button do nothing.
        if(carts.size() > 0){
            DataUser dataUser   =  Realm.getDefaultInstance().where(DataUser.class).findFirst();
            System.out.println("gt my country in home " + dataUser.getData().getCurrentCountry());
            // Only Indonesian users get a choice; all others go straight to the "ipay88"
            // transaction with no dialog.
            if(dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
                final CharSequence[] items  =  {"Non Credit Card","Credit Card", "Cash"};
                //add alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose your Payment Method ");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 "Non Credit Card" runs
                        // doPaymentWithoutCredit, 1 "Credit Card" runs doPaymentWithCredit, and 2
                        // "Cash" runs useMessageDialog to ask for a sales code first. Reordering
                        // items changes which method each label runs.
                        if (which == 0) {
                            doPaymentWithoutCredit();
                        }
                        else if (which  ==  1){
                            doPaymentWithCredit();
                        }
                        else{
                            useMessageDialog();
                        }
                    }
                });
                AlertDialog dialog  =  builder.create();
                dialog.show();
            }
            else{
                doPaymentWithIPAY();
            }
        }
    }


    /**
     * Asks for a sales code in a text input dialog; only the input callback sends a request,
     * passing the entered text on to doPaymentCash.
     */
    public void useMessageDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveColorRes(R.color.black)
                .negativeColorRes(R.color.black)
                .input(R.string.input_sales_code, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        doPaymentCash(input.toString());
                    }
                }).show();
    }



    /**
     * Posts a cash transaction: the cart array plus payment_type "cash" and the given sales_code.
     */
    public void doPaymentCash(String salesCode){
        JsonArray jsonArray = new JsonArray();
        JsonObject body =  new JsonObject();
        for(int i   =  0; i < carts.size(); i++){
            BundleDetailShoop sh   =  carts.get(i);
            JsonObject item   =  new JsonObject();
            item.addProperty("bundle_id", sh.getId());
            item.addProperty("quantity", sh.getQuantity());
            jsonArray.add(item);
        }
        body.add("cart", jsonArray);
        body.addProperty("payment_type","cash");
        body.addProperty("sales_code",salesCode);
        ProductHomeController productHomeController  =  new ProductHomeController(this, this);
        productHomeController.doPostTransactionBookSeparetely(body, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("nilai datas transaction object " + response);
                try{
                    // The result is discarded; the call only checks that data is an object, so a
                    // response without it shows the failure toast instead of the success dialog.
                    response.getJSONObject("data");
                    System.out.println("nilai json object " + response);
                    messageDialog(response.getString("message"));
                }
                catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(OrderReviewBook.this, "Failed to do payment", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message_error) {
                // Request errors show a confirmation dialog with the error text; carts is left as
                // it was, so the purchase can be tried again.
                new MessageDialogUtility(message_error, "Torvolix information", getBaseContext(),OrderReviewBook.this, null, false).showConfirmMessageDialog();
            }
        });

    }
    /**
     * Shows the server message in a dialog whose single button is the only path here that empties
     * carts and leaves for MainActivity.
     */
    public void messageDialog(String data){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .positiveColorRes(R.color.colorPrimaryDark)
                .content(data)
                .positiveText(R.string.okgo);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Assigns a new empty list rather than clearing the old one, so any object still
                // holding the previous list keeps its items.
                carts  =  new ArrayList<BundleDetailShoop>();
                Intent intent   =  new Intent(getApplicationContext(), MainActivity.class);
                // When MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the
                // activities above it, this review screen included, instead of stacking a new one
                // on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Sends the cart with no payment_type and opens PaymentWithMidtrans with the client_key, url
     * and token read from data.
     */
    public void doPaymentWithoutCredit(){

        JsonArray jsonArray = new JsonArray();
        JsonObject body =  new JsonObject();
        for(int i   =  0; i < carts.size(); i++){
            BundleDetailShoop sh   =  carts.get(i);
            JsonObject item   =  new JsonObject();
            item.addProperty("bundle_id", sh.getId());
            item.addProperty("quantity", sh.getQuantity());
            jsonArray.add(item);
        }
        body.add("cart", jsonArray);
        ProductHomeController productHomeController  =  new ProductHomeController(this, this);
        productHomeController.doPostTransactionBookSeparetely(body, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("nilai datas transaction object " + response);
                try{
                    JSONObject datas  =  response.getJSONObject("data");
                    System.out.println("nilai json object " + response);
                    Intent intent  =  new Intent(OrderReviewBook.this, PaymentWithMidtrans.class);
                    intent.putExtra("client_key", ConvertorUtility.checkJsonToString(datas, "client_key"));
                    intent.putExtra("url", ConvertorUtility.checkJsonToString(datas,"url"));
                    intent.putExtra("token", ConvertorUtility.checkJsonToString(datas, "token"));
                    startActivity(intent);
                    // finish removes this screen, so going back from the payment screen skips the
                    // review; carts is not emptied on this path.
                    finish();
                }
                catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(OrderReviewBook.this, "Failed to do payment", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message_error) {
                new MessageDialogUtility(message_error, "Torvolix information", getBaseContext(),OrderReviewBook.this, null, false).showConfirmMessageDialog();
            }
        });
    }

    /**
     * Like doPaymentWithoutCredit, but it sends payment_type "doku". Here the response's "code" is
     * passed to PaymentDokuActivity as url_payment, and carts is emptied instead of finishing.
     */
    public void doPaymentWithCredit(){
        // Same cart array as in checkOutAgain; the payment_type added next is what selects this
        // payment route.
        JsonArray jsonArray = new JsonArray();
        JsonObject body =  new JsonObject();
        for(int i   =  0; i < carts.size(); i++){
            BundleDetailShoop sh   =  carts.get(i);
            JsonObject item   =  new JsonObject();
            item.addProperty("bundle_id", sh.getId());
            item.addProperty("quantity", sh.getQuantity());
            jsonArray.add(item);
        }
        body.add("cart", jsonArray);
        body.addProperty("payment_type","doku");
        ProductHomeController productHomeController  =  new ProductHomeController(this, this);
        productHomeController.doPostTransactionBookSeparetely(body, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("nilai datas transaction object " + response);
                try{
                    JSONObject datas  =  response.getJSONObject("data");
                    System.out.println("nilai json object " + response);
                    Intent intent  =  new Intent(OrderReviewBook.this, PaymentDokuActivity.class);
                    intent.putExtra("url_payment", ConvertorUtility.checkJsonToString(datas,"code"));
                    startActivity(intent);
                    // Emptying carts right after starting PaymentDokuActivity means that when this
                    // activity resumes, checkOutAgain finds no items and sends nothing.
                    carts  =  new ArrayList<BundleDetailShoop>();
                }
                catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(OrderReviewBook.this, "Failed to do payment", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message_error) {
                new MessageDialogUtility(message_error, "Torvolix information", getBaseContext(),OrderReviewBook.this, null, false).showConfirmMessageDialog();
            }
        });
    }

    /**
     * Used for every user whose country is not Indonesia. It posts payment_type "ipay88" and then
     * behaves like doPaymentWithCredit: the response's code goes to PaymentDokuActivity as
     * url_payment, and carts is emptied while this activity stays open.
     */
    public void doPaymentWithIPAY(){
        JsonArray jsonArray = new JsonArray();
        JsonObject body =  new JsonObject();
        for(int i   =  0; i < carts.size(); i++){
            BundleDetailShoop sh   =  carts.get(i);
            JsonObject item   =  new JsonObject();
            item.addProperty("bundle_id", sh.getId());
            item.addProperty("quantity", sh.getQuantity());
            jsonArray.add(item);
        }
        body.add("cart", jsonArray);
        body.addProperty("payment_type","ipay88");
        ProductHomeController productHomeController  =  new ProductHomeController(this, this);
        productHomeController.doPostTransactionBookSeparetely(body, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("nilai datas transaction object " + response);
                try{
                    JSONObject datas  =  response.getJSONObject("data");
                    System.out.println("nilai json object " + response);
                    Intent intent  =  new Intent(OrderReviewBook.this, PaymentDokuActivity.class);
                    intent.putExtra("url_payment", ConvertorUtility.checkJsonToString(datas,"code"));
                    startActivity(intent);
                    carts  =  new ArrayList<BundleDetailShoop>();
                }
                catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(OrderReviewBook.this, "Failed to do payment", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message_error) {
                new MessageDialogUtility(message_error, "Torvolix information", getBaseContext(),OrderReviewBook.this, null, false).showConfirmMessageDialog();
            }
        });
    }



    @OnClick(R.id.btn_back)
    public void didTapBack(){
        // Behaves exactly like the system back key.
        onBackPressed();
    }
}
