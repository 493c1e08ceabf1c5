/*
 * Shows the details of one voucher whose id arrives in the launching intent under "id_voucher".
 * onCreate binds the views, hides the purchase button and hands the id to VoucherDetailController.
 * The controller's success callback fills the title, description and terms, loads the image with
 * Glide, and stores the bundle id and brochure url in fields. The click handlers read those fields
 * later. The brochure handler opens BrochureActitvity with the url or shows a dialog, and the
 * purchase handler opens ShopDetailProduct with the bundle id. Either handler can run before the
 * callback arrives, so its input may still be unset.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.VoucherDetailController;

import SelmeRia.VoucherDetailInterface;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;

import torvolix.raxiel.torvolix.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherDetailActivity extends AppCompatActivity {

    @BindView(R.id.img_voucher_illustration) ImageView imgVoucherIllustration;
    @BindView(R.id.btn_view_brochure) MaterialButton btnViewBrochure;
    @BindView(R.id.txt_voucher_title) TextView txtVoucherTitle;
    @BindView(R.id.txt_voucher_location) TextView txtVoucherLocation;
    @BindView(R.id.txt_voucher_description) TextView txtVoucherDescription;
    @BindView(R.id.txt_voucher_terms) TextView txtVoucherTerms;
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.txt_available_qty) TextView txtAvailableQty;
    @BindView(R.id.btn_purchase) Button btnPurchase;
    @BindView(R.id.box_add_cart) CardView boxAddCart;
    /**
     * idBundle and brochureUrl stay null until the detail request succeeds, so the click handlers must
     * tolerate null.
     */
    String idVoucher,idBundle,brochureUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate and setContentView so vector drawables referenced from the
        // layout can be inflated through the compat loader.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_voucher_details);
        // Must follow setContentView, because binding looks up each @BindView id in the inflated
        // layout and fails when one is absent.
        ButterKnife.bind(this);
        // The purchase button starts hidden, and the success callback below does not make it
        // visible again.
        btnPurchase.setVisibility(View.GONE);
        idVoucher=getIntent().getStringExtra("id_voucher");
        System.out.println("idVoucher : "+idVoucher);
        new VoucherDetailController(getApplicationContext(), VoucherDetailActivity.this).doSyncData(idVoucher, new VoucherDetailInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Each getString throws JSONException when its key is missing, and the catch ends
                // the whole block. For example, a response without "terms" leaves idBundle,
                // brochureUrl and the image unset, while the title and description are already
                // filled.
                try {
                    txtVoucherTitle.setText(jsonObject.getString("provider"));
                    // Html.fromHtml parses the markup and toString drops the styling, so the view
                    // shows plain text.
                    txtVoucherDescription.setText(Html.fromHtml(jsonObject.getString("description")).toString());
                    txtVoucherTerms.setText(Html.fromHtml(jsonObject.getString("terms")).toString());
                    idBundle=jsonObject.getString("bundle_id");
                    brochureUrl=jsonObject.getString("brochure");
                    // thumbnail(0.5f) first shows a copy at half the target size while the full
                    // image loads. DiskCacheStrategy.ALL keeps both the source and the transformed
                    // image on disk.
                    Glide.with(VoucherDetailActivity.this)
                            .load(jsonObject.getString("image"))
                            .thumbnail(0.5f)
                            .crossFade()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgVoucherIllustration);
                    System.out.println("image url detail "+jsonObject.getString("image"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {

            }
        });
    }

    @OnClick(R.id.btn_view_brochure)
    public void didTapViewBrochure(){
        // the brochure url is only set once the voucher details have loaded
        if(brochureUrl == null || brochureUrl.length()==0){

            // Shown both while the details are still loading and when the response carried an
            // empty brochure value.
            new MaterialDialog.Builder(VoucherDetailActivity.this)
                    .title(R.string.app_name)
                    .iconRes(R.drawable.login_bg)
                    .limitIconToDefaultSize()
                    .content("We dont have the brochure to preview more about this product")
                    .positiveText("OK")
                    .build().show();
        } else{
            Intent intent = new Intent(getApplicationContext(), BrochureActitvity.class);
            intent.putExtra("url_web",brochureUrl);
            startActivity(intent);
            // Called right after startActivity so the slide animation applies to this transition.
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }

    }

    @OnClick(R.id.btn_purchase)
    public void didTapPurchase(){
        Intent intent = new Intent(getApplicationContext(), ShopDetailProduct.class);
        // idBundle is still null if the tap comes before the details load or after a parse
        // failure, and the extra is then sent as null.
        intent.putExtra("id_bundle",idBundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @OnClick(R.id.btn_back)
    public void didTapBack(){
        // finish follows onBackPressed so the activity closes even if back handling does not close
        // it, and the transition override then applies to that exit.
        onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
