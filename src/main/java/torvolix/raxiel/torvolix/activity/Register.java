package torvolix.raxiel.torvolix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import fragmentFolder.register.StepOne;
import fragmentFolder.register.StepThree;
import fragmentFolder.register.StepTwo;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.pager.LockableViewPager;
import torvolix.raxiel.torvolix.activity.pager.RegisterPagerAdapter;

/**
 * Hosts the three sign-up steps on a pager that only the steps' buttons move. The steps fill the
 * indicators as they go, and step one's data reaches step two through the adapter.
 */
public class Register extends AppCompatActivity implements StepOne.OnFragmentInteractionListener {
    public LockableViewPager registerPager;
    public ImageView imgProgressStep1, imgProgressStep2, imgProgressStep3;
    RegisterPagerAdapter registerPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        registerPager = findViewById(R.id.register_pager);
        imgProgressStep1 = findViewById(R.id.img_progress_step1);
        imgProgressStep2 = findViewById(R.id.img_progress_step2);
        imgProgressStep3 = findViewById(R.id.img_progress_step3);

        // Phone and OTP are asked only for Indonesia.
        String country = getIntent().getStringExtra("country");
        // Without a country extra the Indonesian steps are shown.
        if (country == null) {
            country = "Indonesia";
        }

        // StepOne alone is told the country.
        registerPagerAdapter = new RegisterPagerAdapter(getSupportFragmentManager(), new StepOne(country), new StepTwo(), new StepThree());
        registerPager.setAdapter(registerPagerAdapter);
        registerPager.setSwipeable(false);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onStepOneFilled(String email, String password, String phone, String referral, String otp) {
        // The argument order must match the adapter's method: all five are plain strings, so a
        // swap would still compile.
        registerPagerAdapter.onStepOneFilled(email, password, phone, referral, otp);
    }
}
