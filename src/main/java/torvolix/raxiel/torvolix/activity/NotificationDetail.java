/*
 * Shows one notification's details, fetched by the "slug" extra of the launching intent. After
 * binding, onCreate asks NotificationListController for that notification. On success the
 * response's "data" object fills the title and description text views, and Glide loads its "image"
 * URL into the illustration. On error nothing on screen changes.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.NotificationListController;

import SelmeRia.VoucherDetailInterface;

import android.content.Intent;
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

public class NotificationDetail extends AppCompatActivity {
    @BindView(R.id.img_foundation_illustration) ImageView imgFoundationIllustration;
    @BindView(R.id.txt_foundation_name) TextView txtFoundationName;
    @BindView(R.id.txt_foundation_address) TextView txtFoundationAddress;
    @BindView(R.id.txt_foundation_description) TextView txtFoundationDescription;
    @BindView(R.id.btn_back) ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        initDetailNotification();
    }



    public void initDetailNotification(){
        Intent intent = getIntent();

        NotificationListController notificationListController = new NotificationListController(this,this);
        // getStringExtra gives null when the intent carries no slug, and that null is passed on to
        // the request as is.
        notificationListController.dogetDetailNotification(intent.getStringExtra("slug"), new VoucherDetailInterface() {
            @Override
            public void onSuccess(JSONObject obj) {

                System.out.println("nilai detail foundation " + obj);
                try {
                    // Throws JSONException when "data" is missing or is not an object; the catch
                    // below then leaves every view as the layout drew it.
                    JSONObject jsonObject = obj.getJSONObject("data");
                    System.out.println("nilai json object " + obj);



                    txtFoundationDescription.setText(ConvertorUtility.checkJsonToString(jsonObject,"description"));
                    txtFoundationName.setText(ConvertorUtility.checkJsonToString(jsonObject,"title"));
                    // thumbnail(0.5f) shows a half-size load while the full image comes in, and
                    // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                    Glide.with(NotificationDetail.this)
                            .load(ConvertorUtility.checkJsonToString(jsonObject,"image")).thumbnail(0.5f)
                            .crossFade().dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgFoundationIllustration);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Acts like the system back key, which finishes this activity.
     */
    @OnClick(R.id.btn_back)
    public void didTapBack(){
        onBackPressed();
    }
}
