/*
 * Shows one bundle's detail screen and lets the user choose a quantity and add the bundle to the
 * shop cart. onCreate binds the views and asks BundleDetailController for the bundle named by the
 * id_bundle extra. The success callback fills the title, description, price, image and voucher
 * list. The +/- buttons change the shared value counter, and for users whose stored country is
 * Indonesia they reprice the label as unitPrice times value. Purchase builds a BundleDetailShoop
 * from the launching Intent's extras plus value, merges it into the inherited carts list through
 * updateCarts, and closes the screen.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.BundleDetailController;

import Model.DataVoucher;
import Model.datadetailshop.BundleDetailShoop;
import Model.datausersnew.DataUser;

import SelmeRia.VoucherDetailInterface;

import adapter.ShopDetailsAdapter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailProduct extends BaseShop {
    AlertDialog actions;
    private static String[] PERMISSION_PHONE = {
            Manifest.permission.READ_PHONE_STATE,};

    @BindView(R.id.img_voucher_illustration)
    ImageView imgVoucherIllustration;
    @BindView(R.id.btn_view_brochure)
    MaterialButton btnViewBrochure;
    @BindView(R.id.txt_voucher_title)
    TextView txtVoucherTitle;
    @BindView(R.id.txt_voucher_short_description)
    TextView txtVoucherShortDescription;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_availability)
    TextView txtAvailability;
    @BindView(R.id.txt_voucher_name)
    TextView txtVoucherName;
    @BindView(R.id.txt_voucher_price)
    TextView txtVoucherPrice;
    @BindView(R.id.btn_quantity_remove)
    ImageButton btnQuantityRemove;
    @BindView(R.id.field_product_quantity)
    EditText fieldProductQuantity;
    @BindView(R.id.btn_quantity_add)
    ImageButton btnQuantityAdd;
    @BindView(R.id.box_add_quantity)
    LinearLayout boxAddQuantity;
    @BindView(R.id.btn_purchase)
    Button btnPurchase;
    @BindView(R.id.box_add_cart)
    CardView boxAddCart;

    /**
     * Set from the detail's brochure field in onSuccess. The brochure button reads it and shows a
     * dialog instead of opening the viewer while it is null or empty.
     */
    String brochureUrl;

    /**
     * Quantity chosen on this screen, starting at 1 to match the text put into
     * fieldProductQuantity. The minus button never takes it below 1, and the plus button has no
     * upper bound.
     */
    Integer value = new Integer(1);
    /**
     * Per-unit price from the detail's price field. It stays 0 until onSuccess runs, so pressing
     * +/- before the response arrives shows a total of 0 to Indonesian users.
     */
    Integer unitPrice = 0;
    /**
     * Bundle id from the launching Intent; it is sent to BundleDetailController to fetch the
     * detail.
     */
    String idBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets AppCompat load vector drawables that are referenced through other drawable
        // resources. It is set before the layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interest_category_details);
        // Fills the @BindView fields and wires didTapBack. It must run after setContentView so the
        // views exist, and before any bound field below is touched.
        ButterKnife.bind(this);

        fieldProductQuantity.setText("1");
        // The field only displays the count; the +/- buttons keep value and this text in step.
        fieldProductQuantity.setEnabled(false);

        Intent intent = getIntent();

        idBundle = intent.getStringExtra("id_bundle");
        System.out.println("id bundle : "+idBundle);

        // Used as the formatter's currency symbol for Indonesian users and as a plain prefix to
        // price_tag for everyone else.
        String currency = intent.getStringExtra("currency");

        BundleDetailController task = new BundleDetailController(getApplicationContext(), this);
        // Views are filled in only when this callback succeeds. onError does nothing, so a failed
        // request leaves the screen empty and brochureUrl stays null.
        task.doSyncData(idBundle, new VoucherDetailInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    System.out.println("nilai object detail " + object);

                    brochureUrl = object.getString("brochure");

                    // Currency formatter for the device locale, with the currency extra as its
                    // symbol, a comma as decimal separator and a dot for grouping, so 150000 is
                    // grouped as 150.000.
                    DecimalFormat formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                    DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                    formatRp.setCurrencySymbol(currency);
                    formatRp.setMonetaryDecimalSeparator(',');
                    formatRp.setGroupingSeparator('.');

                    // Requires a stored DataUser row; its current country picks the price format
                    // below.
                    DataUser user = Realm.getDefaultInstance().where(DataUser.class).findFirst();

                    txtVoucherTitle.setText(object.getString("name"));
                    txtVoucherShortDescription.setText(object.getString("description"));

                    formatter.setDecimalFormatSymbols(formatRp);

                    // Kept as an int so the +/- handlers can multiply it by value without
                    // reparsing the response.
                    unitPrice = object.getInt("price");
                    JSONArray image = object.getJSONArray("image");

                    // Indonesian users see the numeric price run through the formatter; other
                    // users see the server's preformatted price_tag after the currency extra.
                    if (user.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")) {
                        Double priceD = new Double(object.getInt("price"));
                        txtVoucherPrice.setText(formatter.format(priceD));
                    }else {
                        txtVoucherPrice.setText(currency + " " + object.getString("price_tag"));
                    }

                    // Only the first image is shown. An empty array makes get(0) throw
                    // JSONException, which the outer catch logs, so the voucher list is never
                    // built.
                    String img = (String) image.get(0);

                    // thumbnail(0.5f) first shows a half-resolution copy, and
                    // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                    Glide.with(ShopDetailProduct.this)
                            .load(img)

                            .thumbnail(0.5f)
                            .crossFade()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgVoucherIllustration);

                    System.out.println("image url detail " + img);

                    List<DataVoucher> listVoucher = new ArrayList<>();
                    JSONArray voucher = object.getJSONArray("voucher");
                    System.out.println("voucher details " + voucher);
                    // Each voucher entry is parsed in its own try, so an entry with a missing or
                    // mistyped field is logged and skipped while the others are still listed.
                    for (int i = 0; i < voucher.length(); i++){
                        try {
                            JSONObject data_voucher = (JSONObject) voucher.get(i);

                            DataVoucher dataVoucher = new DataVoucher();

                            dataVoucher.setIdVoucher(String.valueOf(data_voucher.getInt("id")));
                            dataVoucher.setName(data_voucher.getString("name"));
                            dataVoucher.setDescription(data_voucher.getString("description"));
                            dataVoucher.setImage(data_voucher.getString("image"));
                            dataVoucher.setExpire(data_voucher.getString("exp_date"));
                            dataVoucher.setTerm(data_voucher.getString("term"));

                            listVoucher.add(dataVoucher);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter receives the finished list and this activity; the RecyclerView
                    // is set up only once the data is ready.
                    ShopDetailsAdapter adapterVoucher = new ShopDetailsAdapter(getApplicationContext(), listVoucher, ShopDetailProduct.this);

                    // The list's size does not change with its content, which lets RecyclerView
                    // skip relayout of itself when items update.
                    recycler.setHasFixedSize(true);
                    recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    recycler.setItemAnimator(new DefaultItemAnimator());
                    recycler.setAdapter(adapterVoucher);
                    adapterVoucher.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });

        btnViewBrochure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("url vori :" + brochureUrl);

                if (brochureUrl == null || brochureUrl.length() == 0) {
                    new MaterialDialog.Builder(ShopDetailProduct.this)
                            .title(R.string.app_name)
                            .iconRes(R.drawable.login_bg)
                            .limitIconToDefaultSize()
                            .content("We dont have the brochure to preview more about this product")
                            .positiveText("OK")
                            .build()
                            .show();
                } else {
                    // The brochure page opens in BrochureActitvity, which receives the URL through
                    // the url_web extra.
                    Intent newIntent = new Intent(getApplicationContext(), BrochureActitvity.class);
                    newIntent.putExtra("url_web", brochureUrl);
                    startActivity(newIntent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }

            }
        });

        btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("decres");

                // Keeps the quantity at 1 or more; at 1 a press does nothing.
                if (value > 1) {
                    value--;

                    // Total for the new count. For example, unitPrice 50000 with value going from
                    // 3 to 2 gives 100000, shown as 100.000 after the Rp. symbol.
                    Integer price = unitPrice*value;

                    DecimalFormat formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                    DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                    // Unlike onCreate, this uses the "Rp. " symbol. Users outside Indonesia keep
                    // the currency plus price_tag they were first shown.
                    formatRp.setCurrencySymbol("Rp. ");
                    formatRp.setMonetaryDecimalSeparator(',');
                    formatRp.setGroupingSeparator('.');
                    formatter.setDecimalFormatSymbols(formatRp);
                    Double priceD = new Double(price);

                    // Only Indonesian users see the total. Others keep the single-unit label while
                    // the quantity field still changes.
                    if (Realm.getDefaultInstance().where(DataUser.class).findFirst().getData().getCurrentCountry().equalsIgnoreCase("Indonesia")) {
                        txtVoucherPrice.setText(formatter.format(priceD));
                    }
                    fieldProductQuantity.setText(value.toString());

                }
            }
        });

        btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("increse");
                // Each press adds one and reprices. For example, unitPrice 50000 with value going
                // from 1 to 2 shows 100.000.
                value++;
                Integer price = unitPrice*value;

                DecimalFormat formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                formatRp.setCurrencySymbol("Rp. ");
                formatRp.setMonetaryDecimalSeparator(',');
                formatRp.setGroupingSeparator('.');
                formatter.setDecimalFormatSymbols(formatRp);
                Double priceD = new Double(price);

                if (Realm.getDefaultInstance().where(DataUser.class).findFirst().getData().getCurrentCountry().equalsIgnoreCase("Indonesia")) {
                    txtVoucherPrice.setText(formatter.format(priceD));
                }
                fieldProductQuantity.setText(value.toString());
            }
        });

        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("payment");

                // The cart entry is built from the launching Intent's extras, not from the loaded
                // detail. Any missing numeric extra makes parseInt or parseDouble throw.
                String id_bundle = getIntent().getStringExtra("id_bundle");
                String image = getIntent().getStringExtra("image");
                String price = getIntent().getStringExtra("price");
                String name = getIntent().getStringExtra("name");
                String expire = getIntent().getStringExtra("expire");
                String descrip = getIntent().getStringExtra("description");
                String curren = getIntent().getStringExtra("currency");
                String quantity = getIntent().getStringExtra("quantity");
                String pricetag = getIntent().getStringExtra("price_tag");

                // The count already in the cart, passed in as the "quantity" extra, goes up by
                // the quantity chosen with +/-.
                int items = Integer.parseInt(quantity) + value;

                BundleDetailShoop bundleDetailShoop = new BundleDetailShoop();

                bundleDetailShoop.setId(Integer.parseInt(id_bundle));
                bundleDetailShoop.setPrice(Double.parseDouble(price));
                bundleDetailShoop.setImage(image);
                bundleDetailShoop.setName(name);
                bundleDetailShoop.setExpire(expire);
                bundleDetailShoop.setDescription(descrip);
                bundleDetailShoop.setCurrency(curren);
                bundleDetailShoop.setQuantity(String.valueOf(items));
                bundleDetailShoop.setPrice_tag(pricetag);

                // The entry is merged into carts before finish(), so it is already in place when
                // this screen closes.
                updateCarts(bundleDetailShoop);
                finish();
            }
        });
    }

    // Replaces a cart entry with the same id, otherwise appends the item
    public void updateCarts(BundleDetailShoop bundleDetailShoop) {
        // With an empty cart the item is simply appended.
        if (carts.size() > 0) {
            System.out.println("masuk sini");

            // cartList refers to the same list object as carts, so the remove and add below edit
            // carts directly, and the later reassignment leaves it unchanged.
            ArrayList<BundleDetailShoop> cartList = carts;
            boolean isExist = false;
            for (int i = 0; i < carts.size(); i++) {
                // A matching entry is removed from its slot and the new one appended, so a
                // replaced item moves to the end of the cart.
                if (carts.get(i).getId() == bundleDetailShoop.getId()) {
                    cartList.remove(i);
                    cartList.add(bundleDetailShoop);
                    isExist = true;
                }
            }
            // No id matched, so the bundle is a new cart line.
            if (!isExist) {
                carts.add(bundleDetailShoop);
            } else {
                carts = cartList;
            }

        } else {
            carts.add(bundleDetailShoop);
        }
    }

    @OnClick(R.id.btn_back)
    public void didTapBack() {
        // Back handling runs first, then finish and the slide transition.
        // overridePendingTransition has to follow finish to apply to this close.
        onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
