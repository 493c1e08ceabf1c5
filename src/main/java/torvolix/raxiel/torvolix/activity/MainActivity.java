/*
 * Runs the main screen: a pager of five tab fragments that only the bottom navigation bar moves.
 * onCreate creates the fragments in static fields, passes them to TabsPagerAdapter in page order,
 * and sends this device's Firebase token with its device id to the server. A bar selection moves
 * the pager to its page. Shop and home also reload their data through the adapter's fields, and
 * promo sets its inner tabs from the country of the first DataUser stored in Realm. Back must be
 * pressed twice within two seconds to exit.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.RefreshTokenController;

import Model.DataCity;
import Model.datausersnew.DataUser;

import SelmeRia.AddressInterface;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import fragmentFolder.BundleFragment;
import fragmentFolder.FragmentPromo;
import fragmentFolder.Home;
import fragmentFolder.Settings;
import fragmentFolder.Shop;
import fragmentFolder.Voucher;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.pager.LockableViewPager;
import torvolix.raxiel.torvolix.activity.pager.TabsPagerAdapter;

import io.realm.Realm;

import org.json.JSONObject;

import utility.Utility;

public class MainActivity extends BaseShop {
    @BindView(R.id.tab_fragment_container) public LockableViewPager tabFragmentContainer;
    public TabsPagerAdapter pagerAdapter;
    @BindView(R.id.bottom_nav) public BottomNavigationView bottomNav;
    /**
     * Static, so one DataCity is shared by every instance of this activity and can be reached from
     * other classes as MainActivity.dataCity.
     */
    public static DataCity dataCity = new DataCity();

    /**
     * Each onCreate replaces these static references with new fragments. The promo case of the
     * listener reads fragmentPromo from here, while shop and home are reached through
     * pagerAdapter.
     */
    static Shop shop;
    static Home home;
    static Settings settings;
    static Voucher voucher;
    static BundleFragment bundleFragment;
    static FragmentPromo fragmentPromo;

    /**
     * Set by the first back press and cleared by a posted task 2000 ms later; a second press while
     * it is set exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_v2);
        // Must follow setContentView, because binding fills tabFragmentContainer and bottomNav
        // from the inflated layout, and both are null before it.
        ButterKnife.bind(this);

        final FragmentManager fm = getSupportFragmentManager();
        home = new Home();
        settings = new Settings();
        shop  = new Shop();
        voucher = new Voucher();
        bundleFragment = new BundleFragment();
        fragmentPromo = new FragmentPromo();

        // The listener below moves to pages 0 to 4 for home, shop, promo, vouchers and settings,
        // matching the order the fragments are passed here.
        pagerAdapter = new TabsPagerAdapter(fm,home,shop,fragmentPromo,voucher,settings);
        tabFragmentContainer.setAdapter(pagerAdapter);
        tabFragmentContainer.setCurrentItem(0);

        // Swiping is off, so pages change only through the setCurrentItem calls in the bottom bar
        // listener.
        tabFragmentContainer.setSwipeable(false);

        pagerAdapter.notifyDataSetChanged();
        // keep all tabs loaded
        tabFragmentContainer.setOffscreenPageLimit(5);

        storeFCM();
        bottomNav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();
            switch (item.getItemId()) {

                case R.id.btn_nav_shop:
                    tabFragmentContainer.setCurrentItem(1);
                    pagerAdapter.shop.initDataShoop(pagerAdapter.shop.rootView);

                    break;
                case R.id.btn_nav_home:
                    tabFragmentContainer.setCurrentItem(0);
                    pagerAdapter.home.initDataHomeAgain(pagerAdapter.home.rootView);
                    pagerAdapter.home.onResume();

                    break;
                case R.id.btn_nav_promo:

                    tabFragmentContainer.setCurrentItem(2);
                    // The country is compared ignoring case. For Indonesia the first promo tab is
                    // selected and both tabs can be reached by tapping or swiping. For any other
                    // country the second tab is selected, the first tab stops taking clicks and
                    // swiping in pagerPromo is off, so the user stays on the second tab.
                    if(dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
                        fragmentPromo.tabPromo.getTabAt(0).select();
                        fragmentPromo.tabPromo.getTabAt(0).view.setClickable(true);
                        fragmentPromo.pagerPromo.setUserInputEnabled(true);
                    }else{
                        fragmentPromo.tabPromo.getTabAt(1).select();
                        fragmentPromo.tabPromo.getTabAt(0).view.setClickable(false);
                        fragmentPromo.pagerPromo.setUserInputEnabled(false);
                    }



                break;

                case R.id.btn_nav_vouchers:
                    tabFragmentContainer.setCurrentItem(3);
                    break;
                case R.id.btn_nav_settings:
                    tabFragmentContainer.setCurrentItem(4);
                    break;
            }
            return true;
        }
    };

    /**
     * Sends a JSON object with "device_id" from Utility.getDeviceID and "token" from Firebase; the
     * request's outcome leaves the screen unchanged.
     */
    public void storeFCM(){
        RefreshTokenController refreshTokenController = new RefreshTokenController(this,this);

        JsonObject fcmJson = new JsonObject();
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("nilai token firebase di main home " + firebaseToken);

        fcmJson.addProperty("device_id", Utility.getDeviceID(getBaseContext()));
        fcmJson.addProperty("token",firebaseToken);

        refreshTokenController.doStoreFCMTOKEN(fcmJson, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject obj) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast and sets the flag. A press at 1.5 s reaches
        // here, and finishAffinity closes this activity and every one below it in the task. A
        // press at 2.5 s only shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finishAffinity();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


}
