/*
 * Checks MainActivity's shell: bottom navigation over the five pages of tabFragmentContainer, and
 * the push token stored for the device at start. It also checks the promo tab held on its second
 * tab for a non-Indonesian account, and the double-back exit. Helpers switch tabs, count list
 * rows, and send a real touch so that whether a view is clickable matters.
 */
package torvolix.raxiel.torvolix;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fragmentFolder.FragmentPromo;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.pager.PromoViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTest {

    static void tab(MainActivity main, int item) {
        main.bottomNav.setSelectedItemId(item);
        settle();
    }

    static int rows(RecyclerView list) {
        // A list with no adapter yet counts as empty rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    static void touch(View view) {
        // Down and up share down time t, with up 50 ms later at point (2, 2) inside the view; the
        // looper is idled so the click that View posts on up runs.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomNavMovesBetweenTheFiveTabsWithTheirContent() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        assertEquals("Jakarta", text(main, R.id.btn_location));

        tab(main, R.id.btn_nav_shop);
        // Pager positions follow the nav order: home 0, shop 1, promo 2, vouchers 3, settings 4.
        assertEquals(1, main.tabFragmentContainer.getCurrentItem());
        assertEquals("Showing 2 products", text(main, R.id.txt_item_shown));

        tab(main, R.id.btn_nav_promo);
        FragmentPromo promo = main.pagerAdapter.fragmentPromo;
        assertEquals(2, main.tabFragmentContainer.getCurrentItem());
        assertEquals(0, promo.tabPromo.getSelectedTabPosition());
        assertTrue(promo.pagerPromo.isUserInputEnabled());
        PromoViewPager pages = (PromoViewPager) promo.pagerPromo.getAdapter();
        // The promo pager's product page lists 5 rows in recycler_singular.
        assertEquals(5, rows(pages.fragmentPromoProduct.getView().findViewById(R.id.recycler_singular)));

        tab(main, R.id.btn_nav_vouchers);
        assertEquals(3, main.tabFragmentContainer.getCurrentItem());
        assertEquals(2, rows(main.findViewById(R.id.my_voucherFragment)));

        tab(main, R.id.btn_nav_settings);
        assertEquals(4, main.tabFragmentContainer.getCurrentItem());
        assertEquals("Budi Santoso", text(main, R.id.txtusername));

        tab(main, R.id.btn_nav_home);
        assertEquals(0, main.tabFragmentContainer.getCurrentItem());
        assertEquals("Jakarta", text(main, R.id.btn_location));
    }

    @Test
    public void startStoresThePushTokenForThisDevice() {
        // ANDROID_ID is set before sign-in, so the token is stored under this device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        SignInTest.signIn("budi@example.com", "secret123");
        // The backend must hold the FirebaseInstanceId token under that device id.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.deviceToken("device-42"));
    }

    @Test
    public void outsideIndonesiaThePromoTabKeepsToItsSecondTab() {
        MainActivity main = SignInTest.signIn("aminah@example.com", "secret123");
        tab(main, R.id.btn_nav_promo);
        TabLayout tabs = main.pagerAdapter.fragmentPromo.tabPromo;
        // For this account the promo tab opens on tab 1 with swiping turned off.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertFalse(main.pagerAdapter.fragmentPromo.pagerPromo.isUserInputEnabled());
        // A real touch on tab 0 leaves both the selected tab and the pager on 1, so tab 0 cannot
        // be reached.
        touch(tabs.getTabAt(0).view);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, main.pagerAdapter.fragmentPromo.pagerPromo.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the two-second window lapse, so the next press only starts a new
        // window and the one after it, within the window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
