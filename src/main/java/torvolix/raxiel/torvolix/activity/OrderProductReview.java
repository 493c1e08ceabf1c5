/*
 * Shows the products passed in the "getcartdata" extra, keeps only those with a quantity above 0,
 * and shows their total price as summed by the adapter. The user's address is fetched once and can
 * be replaced for this order in a dialog; showAddress shows "No address" while it is empty.
 * Purchase sends the kept products' codes and quantities together with the current address, and
 * the success dialog's OK goes back to MainActivity.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.AddressController;
import Controller.ProductHomeController;

import Model.DataProduct;

import SelmeRia.AddressInterface;

import adapter.OrderProductReviewAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.MessageDialogUtility;

/**
 * Review and purchase of a product cart (extra getcartdata, the Gson JSON of the caller's
 * ArrayList of DataProduct), delivered to the user's address or one typed in for this order.
 */
public class OrderProductReview extends AppCompatActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.guide_address)
    TextView guideAddress;
    @BindView(R.id.txt_delivery_address)
    TextView txtDeliveryAddress;
    @BindView(R.id.btn_change_address)
    Button btnChangeAddress;
    @BindView(R.id.txt_products_price)
    public TextView txtProductsPrice;
    @BindView(R.id.btn_purchase)
    Button btnPurchase;
    @BindView(R.id.box_add_cart)
    CardView boxAddCart;

    OrderProductReviewAdapter orderProductReviewAdapter;
    /**
     * Holds only the products that will be ordered; the adapter and the purchase body both read
     * this list.
     */
    ArrayList<DataProduct> products = new ArrayList<>();
    /**
     * Starts empty, so the screen shows "No address" until the fetch or the dialog sets it, and an
     * empty address is sent if neither does.
     */
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_product_review);
        ButterKnife.bind(this);

        // The callers' carts keep items whose quantity went back to 0; those are not ordered.
        ArrayList<DataProduct> carts = new Gson().fromJson(getIntent().getStringExtra("getcartdata"),
                new TypeToken<ArrayList<DataProduct>>() {}.getType());
        // Example: products A with "2" and B with "0" leave only A. Quantities are parsed as ints,
        // so each must be a numeric string.
        for (DataProduct product : carts) {
            if (Integer.parseInt(product.getQuantity()) > 0) {
                products.add(product);
            }
        }

        orderProductReviewAdapter = new OrderProductReviewAdapter(this, products, this, this);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(orderProductReviewAdapter);
        // The total comes from the adapter's sum over the kept products, cast to double and
        // formatted by ConvertorUtility.formatrupiah.
        txtProductsPrice.setText(ConvertorUtility.formatrupiah((double) orderProductReviewAdapter.totalCarts()));

        AddressController addressController = new AddressController(this, this);
        addressController.doGetAddress(new AddressInterface() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // If the reply lacks data.address, the JSONException is caught, address stays
                    // as it was, and showAddress still runs.
                    address = result.getJSONObject("data").getString("address");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showAddress();
            }

            @Override
            public void onError(String message) {
                // A failed fetch still sets the label, which shows "No address" while address is
                // empty.
                showAddress();
            }
        });
    }

    void showAddress() {
        if (address.isEmpty()) {
            txtDeliveryAddress.setText("No address");
        } else {
            txtDeliveryAddress.setText(address);
        }
    }

    @OnClick(R.id.btn_back)
    public void didTapBack() {
        onBackPressed();
    }

    /**
     * The new address is used for this order only; it is not saved on the server.
     */
    @OnClick(R.id.btn_change_address)
    public void didTapChangeAddress() {
        // The dialog starts with the current address, and its input callback replaces address with
        // whatever was typed.
        new MaterialDialog.Builder(this)
                .title("Delivery address")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.black)
                .negativeColorRes(R.color.black)
                .input("Address", address, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        address = input.toString();
                        showAddress();
                    }
                }).show();
    }

    /**
     * Posts {"address": ..., "products": [{"code": ..., "quantity": "n"}, ...]}.
     */
    @OnClick(R.id.btn_purchase)
    public void didTapPurchase() {
        JsonArray jsonArray = new JsonArray();
        // Example: product A with quantity "2" adds {"code": A's code, "quantity": "2"};
        // quantities stay strings, as the cart holds them.
        for (DataProduct product : products) {
            JsonObject item = new JsonObject();
            item.addProperty("code", product.getCode());
            item.addProperty("quantity", product.getQuantity());
            jsonArray.add(item);
        }
        JsonObject body = new JsonObject();
        // The address is sent as it stands, even when empty.
        body.addProperty("address", address);
        body.add("products", jsonArray);

        ProductHomeController productHomeController = new ProductHomeController(this, this);
        productHomeController.doPostTransactionProduct(body, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                // OK goes back to MainActivity as the payment screens do: the screens above it
                // close, and with them the product carts they keep (ProductMainAct's, the promo
                // list's).
                MaterialDialog.SingleButtonCallback backToMain = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(OrderProductReview.this, MainActivity.class);
                        // CLEAR_TOP closes every screen above an existing MainActivity, this one
                        // included, and brings MainActivity to the top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                };
                try {
                    // If the reply has no "message", the JSONException is caught, no dialog is
                    // shown and the screen stays as it is.
                    new MessageDialogUtility(response.getString("message"), "Torvolix information", OrderProductReview.this, OrderProductReview.this, backToMain, false).showConfirmMessageDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // Unlike the success dialog, no button callback is passed here, so OK does not
                // lead back to MainActivity.
                new MessageDialogUtility(message, "Torvolix information", OrderProductReview.this, OrderProductReview.this, null, false).showConfirmMessageDialog();
            }
        });
    }
}
