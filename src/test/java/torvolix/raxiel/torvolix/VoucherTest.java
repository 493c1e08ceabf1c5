/*
 * Tests the Vouchers tab through the UI against the test backend, reading its request log through
 * backend.asked. openVouchers and switchTo sign in and open the tab. claim, useVoucher and ok
 * repeat the taps a user would make, and row and texts read the rows currently laid out in a list.
 * sixVouchers builds one voucher more than a page holds, so that a second page exists. The class
 * runs on a tall h1200dp screen so that a whole page is laid out, while two tests shrink the
 * screen to h470dp so that the list must scroll to reach its end.
 */
package torvolix.raxiel.torvolix;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import Model.DataVoucher;
import adapter.MyVoucherAdapter;
import adapter.RedeemVoucherAdapter;
import fragmentFolder.MyVoucher.MyVoucherFragment;
import fragmentFolder.redeem.FragmentRedeemVoucher;
import torvolix.raxiel.torvolix.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Vouchers tab: claim a code, my vouchers, redeem, gift and the redeem history. */
@Config(qualifiers = "h1200dp")
public class VoucherTest extends AppTest {

    /**
     * Every account is signed in with the same password. settle follows the tab switch so that the
     * work it starts runs before the caller reads the list.
     */
    static MainActivity openVouchers(String email) {
        MainActivity main = SignInTest.signIn(email, "secret123");
        main.bottomNav.setSelectedItemId(R.id.btn_nav_vouchers);
        settle();
        return main;
    }

    /** Signs out from the Settings tab and signs the other account in. */
    static MainActivity switchTo(MainActivity main, String email) {
        main.findViewById(R.id.btn_sign_out).performClick();
        // Idling lets the sign-out finish before the next sign-in launches the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        return openVouchers(email);
    }

    /** The shown row (a child of the list) holding a text view with this text, or null. */
    static View row(ViewGroup list, int textId, String text) {
        // Only the children that the list has laid out are searched, so a row scrolled off screen
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    static String texts(ViewGroup list, int textId) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's text is followed by '|', e.g. two rows give "Coffee for two|Spa 60
            // minutes|". A row without textId makes findViewById return null, and the getText call
            // then throws.
            all.append(((TextView) list.getChildAt(i).findViewById(textId)).getText()).append('|');
        }
        return all.toString();
    }

    static ViewGroup myVouchers(MainActivity main) {
        // The fragment's view id is the list itself, which is why the result can be cast to
        // RecyclerView.
        return main.findViewById(R.id.my_voucherFragment);
    }

    /**
     * Position 0 is my vouchers and position 1 is the redeem history, as the tests use them.
     */
    static void selectTab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tab_vouchers);
        tabs.getTabAt(position).select();
        settle();
    }

    /** Taps the positive button of the latest (material) dialog, as a user would. */
    static void ok() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // settle lets the action started by the button finish before the caller checks its result.
        settle();
    }

    /** Opens the voucher's sheet, picks the mode and taps its button. */
    static void useVoucher(MainActivity main, String name, int mode) {
        row(myVouchers(main), R.id.txt_voucher_name, name).performClick();
        settle();
        // The voucher sheet is the newest dialog. mode is the id of a radio button in it, for
        // redeeming for oneself or as a gift.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(mode).performClick();
        sheet.findViewById(R.id.btn_redeem_voucher_now).performClick();
        // Only the looper is idled here, and the dialog that follows the tap is left for the
        // caller to answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<MainActivity> vouchersScreen(String email) {
        // Unlike openVouchers, this returns the ActivityController, so a test can pause, destroy
        // or recreate the screen.
        return ShopTest.tab(email, R.id.btn_nav_vouchers);
    }

    static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Two seconds of clock time let delayed work posted by the scroll run, such as the page
        // request that follows one second after the end of the list is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** Claims two codes and unpacks a bundle: six vouchers, one more than a page holds. */
    static void sixVouchers(MainActivity main) {
        claim(main, "WELCOME2026");
        claim(main, "KLTREAT");
        // Unpacking asks for confirmation, and ok accepts it.
        BundleTest.bundle(BundleTest.host(), "Jakarta Food Pack").findViewById(R.id.btn_unpack).performClick();
        ok();
    }

    static void claim(MainActivity main, String code) {
        // The code field reuses the id field_email and the claim button uses the id btn_terms.
        EditText field = main.findViewById(R.id.field_email);
        // Two spaces must leave the button disabled, so blank input counts as empty. Any real code
        // must then enable it.
        field.setText("  ");
        assertFalse(main.findViewById(R.id.btn_terms).isEnabled());
        field.setText(code);
        assertTrue(main.findViewById(R.id.btn_terms).isEnabled());
        main.findViewById(R.id.btn_terms).performClick();
        settle();
    }

    @Test
    public void claimedCodeAddsItsVouchersToMyVouchers() {
        MainActivity main = openVouchers("budi@example.com");
        // The seeded account starts without the cinema voucher, so the claim is what adds it.
        assertNull(row(myVouchers(main), R.id.txt_voucher_name, "Cinema ticket"));
        claim(main, "WELCOME2026");
        assertNotNull(texts(myVouchers(main), R.id.txt_voucher_name), row(myVouchers(main), R.id.txt_voucher_name, "Cinema ticket"));
        // In this list txt_voucher_location holds the pack count.
        assertNotNull(row(myVouchers(main), R.id.txt_voucher_location, "3 packs"));
    }

    @Test
    public void unknownCodeShowsTheServersMessage() {
        MainActivity main = openVouchers("budi@example.com");
        claim(main, "NOSUCHCODE");
        assertTrue(latestDialogText(), latestDialogText().contains("The code is not valid."));
    }

    @Test
    public void singlePageOfVouchersAsksForNoFurtherPage() {
        MainActivity main = openVouchers("budi@example.com");
        // Both seeded vouchers fit on page 1. Going to the history tab and back loads page 1 a
        // second time, and because the page was not full, no page 2 is asked even after three idle
        // seconds.
        assertEquals("Coffee for two|Spa 60 minutes|", texts(myVouchers(main), R.id.txt_voucher_name));
        selectTab(main, 1);
        selectTab(main, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(2, backend.asked("GET /myvouchers?page=1"));
        assertEquals(0, backend.asked("GET /myvouchers?page=2"));
    }

    @Test
    public void secondPageComesAtTheEndOfTheListAndNoThird() {
        MainActivity main = openVouchers("budi@example.com");
        sixVouchers(main);
        main = switchTo(main, "budi@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("Coffee for two|Spa 60 minutes|Cinema ticket|Nasi lemak set|Teh tarik x2|Free dessert|",
                texts(myVouchers(main), R.id.txt_voucher_name));
        // Six vouchers fill page 1 with five. Reaching the end asks for page 2 once, and page 2
        // holds only one voucher, so no page 3 is asked.
        assertEquals(1, backend.asked("GET /myvouchers?page=2"));
        assertEquals(0, backend.asked("GET /myvouchers?page=3"));

        // The redeem reloads page 1, and the list still reaches the sixth voucher.
        useVoucher(main, "Coffee for two", R.id.btn_radio_redeem_for_self);
        ok();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        // Page 2 is requested again after the reload, bringing its count from one to two.
        assertEquals(2, backend.asked("GET /myvouchers?page=2"));
        assertNotNull(row(myVouchers(main), R.id.txt_voucher_name, "Free dessert"));
    }

    @Test
    public void redeemForMyselfShowsTheCodeAndReloadsTheList() {
        MainActivity main = openVouchers("budi@example.com");
        useVoucher(main, "Spa 60 minutes", R.id.btn_radio_redeem_for_self);
        assertTrue(latestDialogText().contains("Are you sure want to redeem this voucher?"));
        ok();
        // The expected code is RDM- followed by eight word characters. (?s) lets .* match across
        // line breaks in the dialog text.
        assertTrue(latestDialogText(), latestDialogText().matches("(?s).*Please use this code RDM-\\w{8}.*"));
        assertNull(row(myVouchers(main), R.id.txt_voucher_name, "Spa 60 minutes"));
    }

    @Test
    public void redeemHistoryListsTheCodesAndTimes() {
        MainActivity main = openVouchers("budi@example.com");
        useVoucher(main, "Coffee for two", R.id.btn_radio_redeem_for_self);
        ok();
        String shown = latestDialogText();
        // The code is RDM- plus eight characters, 12 characters in all, cut from the dialog text.
        String code = shown.substring(shown.indexOf("RDM-"), shown.indexOf("RDM-") + 12);
        selectTab(main, 1);
        ViewGroup history = main.findViewById(R.id.pager_vouchers).findViewById(R.id.recycler_singular);
        // History rows are the reverse of my-vouchers rows: txt_voucher_location holds the name
        // and code, and txt_voucher_name holds the time.
        View entry = row(history, R.id.txt_voucher_location, "Coffee for two " + code);
        assertNotNull(texts(history, R.id.txt_voucher_location), entry);
        String time = ((TextView) entry.findViewById(R.id.txt_voucher_name)).getText().toString();
        // The time must have the form 2024-01-31 09:05:07, i.e. date, space and 24-hour time with
        // seconds.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void giftedVoucherBelongsToTheOtherAccount() {
        MainActivity main = openVouchers("budi@example.com");
        // The gift mode opens a material input dialog for the receiver's email instead of a
        // confirmation.
        useVoucher(main, "Spa 60 minutes", R.id.btn_radio_redeem_for_gift);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("siti@example.com");
        ok();
        assertTrue(latestDialogText(), latestDialogText().contains("Voucher has sent to the email"));
        // Signing out and signing in as the receiver shows that the voucher moved to that account.
        MainActivity siti = switchTo(main, "siti@example.com");
        assertNotNull(row(myVouchers(siti), R.id.txt_voucher_name, "Spa 60 minutes"));
    }

    @Test
    public void giftToAnUnknownEmailShowsTheServersMessage() {
        MainActivity main = openVouchers("budi@example.com");
        useVoucher(main, "Spa 60 minutes", R.id.btn_radio_redeem_for_gift);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("nobody@example.com");
        ok();
        assertTrue(latestDialogText(), latestDialogText().contains("There is no account with the email nobody@example.com."));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void nextPageThatFailedLoadsOnTheNextScroll() {
        MainActivity main = openVouchers("budi@example.com");
        sixVouchers(main);
        main = switchTo(main, "budi@example.com");
        // Page 2 is asked at the end of the list while the network is gone; the next scroll to
        // the end asks for it again.
        RecyclerView list = (RecyclerView) myVouchers(main);
        offline();
        scrollTo(list, 4);
        online();
        scrollTo(list, 0);
        // Scrolling away and back reaches the end again, which asks for page 2 once more. Only one
        // request is counted because the offline attempt reached no server, and the list then
        // holds all six vouchers.
        scrollTo(list, 4);
        assertEquals(1, backend.asked("GET /myvouchers?page=2"));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeTheClaimAndTheRedeemHistoryArriveDoesNotCrash() {
        ActivityController<MainActivity> main = vouchersScreen("budi@example.com");
        ((EditText) main.get().findViewById(R.id.field_email)).setText("WELCOME2026");
        main.get().findViewById(R.id.btn_terms).performClick();
        ((TabLayout) main.get().findViewById(R.id.tab_vouchers)).getTabAt(1).select();
        // The activity is destroyed before the claim and history answers are handled. The test
        // passes only if no crash follows and the history request was still sent once.
        main.pause().stop().destroy();
        settle();
        assertEquals(1, backend.asked("GET /redeem/history"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void leavingBeforeTheNextPageIsAskedDoesNotCrash() {
        MainActivity first = openVouchers("budi@example.com");
        sixVouchers(first);
        first.findViewById(R.id.btn_sign_out).performClick();
        ActivityController<MainActivity> main = vouchersScreen("budi@example.com");
        // The end of the list asks for page 2 a second later; the user leaves before that.
        ((RecyclerView) myVouchers(main.get())).scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        // Two seconds pass after destroy, past the one-second delay, and still no page 2 request
        // may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(0, backend.asked("GET /myvouchers?page=2"));
    }

    @Test
    public void recreatedScreenClosesTheVoucherSheet() {
        ActivityController<MainActivity> main = vouchersScreen("budi@example.com");
        row(myVouchers(main.get()), R.id.txt_voucher_name, "Spa 60 minutes").performClick();
        settle();
        // recreate destroys and rebuilds the activity. The open sheet must not come back under its
        // tag, and the list must load again.
        main.recreate();
        settle();
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("Dialog Voucher bottom sheet"));
        assertNotNull(row(myVouchers(main.get()), R.id.txt_voucher_name, "Spa 60 minutes"));
    }

    @Test
    public void searchesReachTheListsOnTheMainThreadAndKeepAPageAddedMeanwhile() {
        MainActivity main = openVouchers("budi@example.com");
        useVoucher(main, "Coffee for two", R.id.btn_radio_redeem_for_self);
        ok();
        selectTab(main, 1);
        // The adapters are reached through static fields of their fragments.
        RedeemVoucherAdapter redeemed = FragmentRedeemVoucher.myRedeemVoucherAdapter;
        // The filter runs off the main thread, so the count stays at one until the main looper is
        // idled and the result is published there.
        filterOnWorker(redeemed, "spa");
        assertEquals(1, redeemed.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, redeemed.getItemCount());

        selectTab(main, 0);
        MyVoucherAdapter mine = MyVoucherFragment.myVoucherAdapter;
        filterOnWorker(mine, "spa");
        // Before idling, the adapter still counts both vouchers.
        assertEquals(2, mine.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spa 60 minutes|", texts(myVouchers(main), R.id.txt_voucher_name));
        DataVoucher next = new DataVoucher();
        next.setName("Next page voucher");
        next.setDescription("Arrived during the search");
        // A page added during a search must survive clearing the filter: the two vouchers plus the
        // added one give three.
        mine.addAll(Collections.singletonList(next));
        filterOnWorker(mine, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, mine.getItemCount());
    }
}
