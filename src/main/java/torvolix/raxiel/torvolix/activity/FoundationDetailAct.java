/*
 * Shows the details of one foundation. onCreate inflates the layout, binds the views through
 * ButterKnife and asks FoundationlistController for the foundation named by the "slug" intent
 * extra. The success callback reads the response's "data" object, fills the name, address and
 * description text views and loads the "image" URL into the illustration view through Glide. The
 * back button leaves the screen through onBackPressed.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.FoundationlistController;

import SelmeRia.VoucherDetailInterface;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import torvolix.raxiel.torvolix.R;

import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;

public class FoundationDetailAct extends AppCompatActivity {

    @BindView(R.id.img_foundation_illustration)
    ImageView imgFoundationIllustration;
    @BindView(R.id.txt_foundation_name)
    TextView txtFoundationName;
    @BindView(R.id.txt_foundation_address)
    TextView txtFoundationAddress;
    @BindView(R.id.txt_foundation_description)
    TextView txtFoundationDescription;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_foundation_details);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout, and it has to come before initDetailFoundation, whose callback writes into the
        // bound fields.
        ButterKnife.bind(this);
        initDetailFoundation();
    }

    public void initDetailFoundation(){
        // The slug comes from the launching intent's "slug" extra and is passed on unchanged. If
        // the extra is absent, getStringExtra returns null.
        new FoundationlistController(this, this).doGetDetailFoundation(getIntent().getStringExtra("slug"), new VoucherDetailInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("nilai detail foundation "+ response);
                try {
                    // getJSONObject throws JSONException when "data" is missing or is not an
                    // object. In that case the catch below runs before any view is touched.
                    JSONObject jsonObject = response.getJSONObject("data");
                    System.out.println("nilai json object "+  response);
                    txtFoundationDescription.setText(ConvertorUtility.checkJsonToString(jsonObject, "description"));
                    txtFoundationName.setText(ConvertorUtility.checkJsonToString(jsonObject, "name"));
                    // The address view shows the foundation's "title" field, not an address key.
                    txtFoundationAddress.setText(ConvertorUtility.checkJsonToString(jsonObject, "title"));


                    // thumbnail(0.5f) first shows the image at half its size while the full one
                    // loads. DiskCacheStrategy.ALL keeps both the source image and the resized
                    // result in the disk cache.
                    Glide.with(FoundationDetailAct.this)
                            .load(ConvertorUtility.checkJsonToString(jsonObject, "image"))
                            .thumbnail(0.5f)
                            .crossFade()
                            .dontAnimate()

                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgFoundationIllustration);


                } catch (JSONException e) {
                    // A parse failure is only printed. Any text set before the failing getter
                    // keeps its new value.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @OnClick(R.id.btn_back)
    public void didTapBack(){
        onBackPressed();
    }
}
