/*
 * Exercises BundleFragment outside MainActivity's tabs. Each test signs in through SignInTest,
 * then host builds a bare AppCompatActivity with the app theme and adds the fragment to its
 * content view. Tests find a bundle row by its text and tap unpack or send-gift, answering the
 * dialogs with VoucherTest's helpers. They then check the empty state, the vouchers shown in
 * MainActivity, the bundle in the recipient's account, or the history tab. The main field keeps
 * the signed-in MainActivity so later steps can switch its tabs or sign out.
 */
package torvolix.raxiel.torvolix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fragmentFolder.BundleFragment;
import torvolix.raxiel.torvolix.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static torvolix.raxiel.torvolix.VoucherTest.ok;
import static torvolix.raxiel.torvolix.VoucherTest.row;
import static torvolix.raxiel.torvolix.VoucherTest.texts;

/** BundleFragment (which MainActivity builds but shows on no tab), hosted in a plain activity. */
@Config(qualifiers = "h1200dp")
public class BundleTest extends AppTest {

    /**
     * Set by openBundles, so openBundles must run before any step that selects a voucher tab or
     * signs out through it.
     */
    MainActivity main;

    /** Signs in through the launcher, then shows BundleFragment in an activity of its own. */
    AppCompatActivity openBundles(String email) {
        main = SignInTest.signIn(email, "secret123");
        return host();
    }

    /** BundleFragment in an activity of its own, for the user signed in. */
    static AppCompatActivity host() {
        // setTheme only affects views created after it, so it is called on the unstarted activity
        // before setup runs onCreate.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        // commitNow adds the fragment synchronously, so its view and bundle_recyler exist before
        // settle and the lookups that follow.
        host.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BundleFragment()).commitNow();
        settle();
        return host.get();
    }

    static View bundle(AppCompatActivity host, String name) {
        // Passes the list, the bundle_category view id and the name to VoucherTest.row; in this
        // list that view holds the bundle's name, which bundle_name also shows.
        return row(host.findViewById(R.id.bundle_recyler), R.id.bundle_category, name);
    }

    @Test
    public void myBundlesShowNameAndPacksApart() {
        View row = bundle(openBundles("budi@example.com"), "Jakarta Food Pack");
        assertNotNull(row);
        assertEquals("Jakarta Food Pack", ((TextView) row.findViewById(R.id.bundle_name)).getText().toString());
        // The count is a number followed by "packs" with no singular form, so one pack reads "1
        // packs".
        assertEquals("1 packs", ((TextView) row.findViewById(R.id.bundle_bought)).getText().toString());
    }

    @Test
    public void unpackedBundlesVouchersAreInMyVouchers() {
        AppCompatActivity host = openBundles("budi@example.com");
        bundle(host, "Jakarta Food Pack").findViewById(R.id.btn_unpack).performClick();
        // The first dialog asks for confirmation; ok() accepts it, and the success text is read
        // from the dialog shown after that.
        assertTrue(latestDialogText().contains("Are you sure want to unpack this bundle?"));
        ok();
        assertTrue(latestDialogText(), latestDialogText().contains("Success to unpack the bundle"));
        // With its only bundle unpacked the list is empty, so empty_bundle is visible.
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_bundle).getVisibility());
        main.bottomNav.setSelectedItemId(R.id.btn_nav_vouchers);
        // Moving to voucher tab 1 and back to tab 0 comes before reading My vouchers, which then
        // include the unpacked vouchers.
        VoucherTest.selectTab(main, 1);
        VoucherTest.selectTab(main, 0);
        ViewGroup vouchers = VoucherTest.myVouchers(main);
        // texts ends each row's text with "|", so three rows give three separators.
        assertEquals("Coffee for two|Spa 60 minutes|Free dessert|", texts(vouchers, R.id.txt_voucher_name));
        assertEquals("3 packs|1 packs|1 packs|", texts(vouchers, R.id.txt_voucher_location));
    }

    @Test
    public void giftedBundleBelongsToTheOtherAccount() {
        AppCompatActivity host = openBundles("budi@example.com");
        bundle(host, "Jakarta Food Pack").findViewById(R.id.btn_send_gift).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("siti@example.com");
        ok();
        assertTrue(latestDialogText(), latestDialogText().contains("Bundle has sent to the email"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_bundle).getVisibility());
        // Signing out and opening the bundles again as the recipient shows that the bundle moved
        // to that account.
        main.findViewById(R.id.btn_sign_out).performClick();
        settle();
        assertNotNull(bundle(openBundles("siti@example.com"), "Jakarta Food Pack"));
    }

    @Test
    public void bundleHistoryShowsTimeNameAndAmount() {
        AppCompatActivity host = openBundles("budi@example.com");
        ((TabLayout) host.findViewById(R.id.tab_bundles)).getTabAt(1).select();
        settle();
        ViewGroup history = host.findViewById(R.id.bundle_my_bundle_history);
        // In history rows bundle_category holds the purchase time and bundle_bought holds "amount
        // N".
        assertEquals("2026-01-12 09:00:00|", texts(history, R.id.bundle_category));
        assertEquals("Jakarta Food Pack|", texts(history, R.id.bundle_name));
        assertEquals("amount 1|", texts(history, R.id.bundle_bought));
    }
}
