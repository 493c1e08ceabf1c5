/*
 * Drives the Home tab of MainActivity and the FnB bundle list it opens. Tests sign in with
 * signInFresh so the static DataCity starts empty. They read Home.rootView, tap its buttons, and
 * pick cities from the dialog behind btn_location. They then check MainActivity.dataCity, the
 * Realm token and user rows, the intents started, and the static BaseShop.carts. Some tests take
 * the network offline or answer every call with one status and body. Others tear views and
 * activities down while requests are out, checking that failures are reported and that late
 * replies still finish their work.
 */
package torvolix.raxiel.torvolix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import Controller.SyncHomeController;
import HelperFor.UserHelper;
import Model.DataCity;
import Model.VAAccessToken;
import Model.datadetailshop.BundleDetailShoop;
import Model.datausersnew.DataUser;
import adapter.HomeAdapter;
import fragmentFolder.Home;
import io.realm.Realm;
import torvolix.raxiel.torvolix.activity.ActivityHomeFilterDetail;
import torvolix.raxiel.torvolix.activity.BaseShop;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.OrderReviewBook;
import torvolix.raxiel.torvolix.activity.ShopDetailProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: cities, the city pick, the unread count, the re-tap refresh and the FnB bundles. */
public class HomeTest extends AppTest {

    /** Signs in as a fresh process would: the app's statics (last country, city, cart) start empty. */
    static MainActivity signInFresh(String email) {
        // Only dataCity is replaced; with a new DataCity, Home shows the first city of the list,
        // Jakarta with id 1 in the first test.
        MainActivity.dataCity = new DataCity();
        return SignInTest.signIn(email, "secret123");
    }

    static void tap(android.view.View view) {
        // performClick runs the listener at once; idling the main looper then runs whatever the
        // listener posted, before settle.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Scrolls a list to its end, as a user's fling does, and waits for the page it asks for. */
    static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is past the end of any list here, so the last item comes into view; the
        // two-second idle lets delayed main-thread work for the page request run.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        settle();
    }

    /** Picks a city in btn_location's list after typing a part of its name in the search field. */
    static void pickCity(String typed, String expected) {
        tap(Home.rootView.findViewById(R.id.btn_location));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both views are taken from the newest dialog, so the btn_location tap must have shown it.
        ListView list = dialog.findViewById(R.id.office_list);
        ((EditText) dialog.findViewById(R.id.search_office)).setText(typed);
        // The list is filtered asynchronously, so the test waits for exactly one city; "SURA" and
        // "sura" both leave Surabaya, so the match ignores case.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(expected, list.getAdapter().getItem(0));
        // performItemClick with the adapter's own view for position 0 fires the list's item
        // listener as a tap on that row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void homeShowsTheFirstCityAndAPickFromTheFilteredListSetsTheCity() {
        signInFresh("budi@example.com");
        assertEquals("Jakarta", text(Home.rootView, R.id.btn_location));
        assertEquals(1, MainActivity.dataCity.getIdCity());
        // txt_notification_dot shows the unread count as text.
        assertEquals("4", text(Home.rootView, R.id.txt_notification_dot));

        pickCity("SURA", "Surabaya");
        // Surabaya's id 3 is what the FnB test later sees as the city_id extra.
        assertEquals(3, MainActivity.dataCity.getIdCity());
        assertEquals("Surabaya", text(Home.rootView, R.id.btn_location));
    }

    @Test
    public void aFailedCityLoadSaysSoAndIsAskedAgainOnTheNextHomeTapEvenIfHomesViewGoesMeanwhile() {
        signInFresh("budi@example.com");
        offline();
        // Built while offline, so Home's start-up city load fails; tapping btn_location with no
        // cities loaded gives the failure toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(Home.rootView.findViewById(R.id.btn_location));
        assertEquals("Something went wrong when load the city", toast());

        // Home tapped again asks for the cities and the unread count; its view goes before they answer.
        online();
        // The Home instance is taken from the pager adapter so the same fragment is detached and
        // reattached.
        Home home = main.pagerAdapter.home;
        main.bottomNav.setSelectedItemId(R.id.btn_nav_home);
        // Detaching removes Home's view while the home tap's requests are out; after reattaching,
        // pickCity must still find the cities that tap loaded.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        settle();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        pickCity("sura", "Surabaya");
    }

    @Test
    public void leavingRightAfterTappingHomeLeavesItsRepliesNothingToTouch() {
        ActivityController<MainActivity> main = ShopTest.shopTab("budi@example.com");
        // Token before the home tap; the assertion below shows a new token was stored even though
        // the activity was destroyed first.
        String token = Realm.getDefaultInstance().where(VAAccessToken.class).findFirst().getAccessToken();
        // Home asks for the unread count and a token refresh (then the profile); the user leaves.
        main.get().bottomNav.setSelectedItemId(R.id.btn_nav_home);
        // The activity is driven to destroy right after the tap, so the replies arrive after it is
        // gone.
        main.pause().stop().destroy();
        settle();
        assertNotEquals(token, Realm.getDefaultInstance().where(VAAccessToken.class).findFirst().getAccessToken());
    }

    @Test
    public void malaysianUserGetsMalaysianCitiesAndComingSoonForProducts() {
        MainActivity main = signInFresh("aminah@example.com");
        assertEquals("Kuala Lumpur", text(Home.rootView, R.id.btn_location));
        assertEquals(4, MainActivity.dataCity.getIdCity());
        // Each of the three product categories shows the same coming-soon dialog for this account;
        // each dialog is dismissed so the next one is the latest.
        for (int id : new int[]{R.id.btn_interest_products, R.id.btn_interest_health, R.id.btn_interest_automotive}) {
            tap(Home.rootView.findViewById(id));
            assertTrue(latestDialogText(), latestDialogText().contains("Coming soon update"));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // None of the three taps started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tappingHomeAgainRefreshesTheTokenAndTheProfile() {
        MainActivity main = signInFresh("budi@example.com");
        String token = Realm.getDefaultInstance().where(VAAccessToken.class).findFirst().getAccessToken();
        DataUser before = Realm.getDefaultInstance().where(DataUser.class).findFirst();

        // Home is already the selected tab, so this selection is a re-tap.
        main.bottomNav.setSelectedItemId(R.id.btn_nav_home);
        settle();

        assertNotEquals(token, Realm.getDefaultInstance().where(VAAccessToken.class).findFirst().getAccessToken());
        DataUser after = Realm.getDefaultInstance().where(DataUser.class).findFirst();
        assertNotSame(before, after);
        // The refreshed profile still reports Indonesia as the current country.
        assertEquals("Indonesia", after.getData().getCurrentCountry());
        Intent next = shadowOf(main).getNextStartedActivity();
        // The re-tap may start nothing, but if it starts an activity that must not be
        // LoginActivity.
        assertTrue(next == null || !next.getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    @Test
    public void homeAndCategoryLoadsReportAWifiLoginPageAnotherStatusAndASignedOutUser() {
        MainActivity main = signInFresh("budi@example.com");
        // Calls the controller directly with main as both arguments; Heard records each callback
        // as a string.
        SyncHomeController sync = new SyncHomeController(main, main);
        Heard heard = new Heard();
        // Every request gets a Wi-Fi login HTML page, first with status 200, then 404; each round
        // adds one callback per request, so the wait is for 2, then 4 calls.
        for (int status : new int[]{200, 404}) {
            answerAll(status, "<html>Sign in to the hotel Wi-Fi</html>");
            sync.doSyncHome(heard);
            sync.doSyncByCategory("FnB", "3", "1", heard);
            await(() -> heard.calls.size() == (status == 200 ? 2 : 4));
        }
        // With the access token removed, both calls report without waiting, as the assertion right
        // after them shows; all six recorded calls read "error error".
        new UserHelper(main).removeAcessToken();
        sync.doSyncHome(heard);
        sync.doSyncByCategory("FnB", "3", "1", heard);
        assertEquals(Collections.nCopies(6, "error error"), heard.calls);
    }

    @Test
    public void fnbListsTheCitysBundlesPageByPageAndFillsTheSharedCart() {
        MainActivity main = signInFresh("budi@example.com");
        pickCity("sura", "Surabaya");
        // btn_interest_vouchers opens the FnB list for the picked city, as the category and
        // city_id extras show.
        tap(Home.rootView.findViewById(R.id.btn_interest_vouchers));
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("FnB", intent.getStringExtra("category"));
        assertEquals("3", intent.getStringExtra("city_id"));
        ActivityHomeFilterDetail detail = next(main, ActivityHomeFilterDetail.class);
        settle();
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The first page holds 5 bundles and the second 1; a third scroll adds none, so the list
        // stops at 6.
        assertEquals(5, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());

        // Scrolling back to the top brings position 0 into view so its view holder exists.
        list.scrollBy(0, -100000);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btn_add).performClick();
        // btn_add puts one unit in the cart, each btn_quantity_add adds one and
        // btn_quantity_remove takes one: 1 + 2 - 1 = 2 items.
        assertEquals("Total 1 items", detail.btnBuyThisBook.getText().toString());
        row.findViewById(R.id.btn_quantity_add).performClick();
        row.findViewById(R.id.btn_quantity_add).performClick();
        assertEquals("Total 3 items", detail.btnBuyThisBook.getText().toString());
        row.findViewById(R.id.btn_quantity_remove).performClick();
        assertEquals("Total 2 items", detail.btnBuyThisBook.getText().toString());
        assertEquals("2", detail.txtCartQty.getText().toString());
        // The shared cart holds one entry per bundle, here id 8, not one per unit.
        assertEquals(1, BaseShop.carts.size());
        assertEquals(8, BaseShop.carts.get(0).getId());

        // Tapping the row opens the product detail with the bundle's fields as string extras,
        // including the cart quantity 2 and the price as a double's text.
        row.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDetailProduct.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("id_bundle"));
        assertEquals("Surabaya Food Pack 1", open.getStringExtra("name"));
        assertEquals("60000.0", open.getStringExtra("price"));
        assertEquals("IDR", open.getStringExtra("currency"));
        assertEquals("2", open.getStringExtra("quantity"));

        ((Button) detail.btnBuyThisBook).performClick();
        // The buy button leads to OrderReviewBook.
        assertEquals(OrderReviewBook.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fnbSearchReachesTheListOnTheMainThreadAndKeepsAPageAddedMeanwhile() {
        MainActivity main = signInFresh("budi@example.com");
        tap(Home.rootView.findViewById(R.id.btn_interest_vouchers));
        ActivityHomeFilterDetail detail = next(main, ActivityHomeFilterDetail.class);
        settle();
        HomeAdapter bundles = (HomeAdapter) ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter();
        // Count before the search, compared with the count after the query is cleared.
        int all = bundles.getItemCount();
        // filterOnWorker runs the filter off the main thread; the count stays the same until the
        // main looper runs, so results reach the list only on the main thread.
        filterOnWorker(bundles, "lunch");
        assertEquals(all, bundles.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bundles.getItemCount());

        // A bundle is added while the list is filtered, as a page arriving during the search would
        // be.
        BundleDetailShoop next = new BundleDetailShoop();
        next.setName("Next page bundle");
        next.setDescription("Arrived during the search");
        next.setQuantity("0");
        bundles.addAll(new ArrayList<>(Collections.singletonList(next)));
        // An empty query restores the full list, and all + 1 shows the bundle added during the
        // search was kept.
        filterOnWorker(bundles, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all + 1, bundles.getItemCount());
    }
}
