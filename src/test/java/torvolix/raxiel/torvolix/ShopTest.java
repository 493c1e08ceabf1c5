/*
 * Robolectric tests cover the shop: the paged book list, book and bundle detail screens, the cart
 * and the payment choices. Screens are reached either by signing in from the launcher through
 * tab(), or by building them straight from intents, as bundleDetail() and cart() do. Helpers then
 * lay out RecyclerView rows with row(), tap and settle, pick a payment method with choose() and
 * enter a sales code with salesCode(). Payment screens are checked through their WebView's last
 * URL or loaded HTML, or by feeding console messages to their WebChromeClient. BaseShop.carts is
 * static and shared by every screen, so emptyCart() replaces it before each test.
 */
package torvolix.raxiel.torvolix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import Model.DataVoucher;
import Model.datadetailshop.BundleDetailShoop;
import adapter.OrderBookReviewAdapter;
import adapter.OrderCategoryReviewAdapter;
import adapter.ShopBookAdapter;
import fragmentFolder.Shop;
import Controller.ProductHomeController;
import torvolix.raxiel.torvolix.activity.BaseShop;
import torvolix.raxiel.torvolix.activity.BookShopDetail;
import torvolix.raxiel.torvolix.activity.BrochureActitvity;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.OrderCategoryReview;
import torvolix.raxiel.torvolix.activity.OrderReviewBook;
import torvolix.raxiel.torvolix.activity.PaymentDokuActivity;
import torvolix.raxiel.torvolix.activity.PaymentWithMidtrans;
import torvolix.raxiel.torvolix.activity.ShopDetailProduct;
import torvolix.raxiel.torvolix.activity.VoucherDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {

    @Before
    public void emptyCart() {
        // A fresh list rather than clear(), so no list kept from an earlier test can leak entries
        // into this one.
        BaseShop.carts = new ArrayList<>();
    }

    /** Signs in from the launcher and opens the Shop tab. */
    static ActivityController<MainActivity> shopTab(String email) {
        return tab(email, R.id.btn_nav_shop);
    }

    /** Signs in from the launcher and opens this tab; the controller lets a test leave or recreate the screen. */
    static ActivityController<MainActivity> tab(String email, int tab) {
        // The intent LoginActivity starts is reused to build MainActivity, so the main screen gets
        // whatever extras the login screen put in it. The wait covers the sign-in reply arriving
        // later than the typing.
        LoginActivity login = SignInTest.launch();
        SignInTest.type(login, email, "secret123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        settle();
        // The controller is returned, not just the activity, so a test can pause, resume or
        // destroy the main screen later.
        main.get().bottomNav.setSelectedItemId(tab);
        settle();
        return main;
    }

    /** The row at this position of the list, laid out. */
    static View row(Activity a, int list, int position) {
        // Scrolling first and then measuring and laying out at a fixed 480 by 800 makes the
        // RecyclerView bind the row. Without a layout pass, findViewHolderForAdapterPosition finds
        // no holder, and the call below throws a NullPointerException for any row that is not
        // bound.
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Picks an item of the payment method list. */
    static void choose(int which) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view comes from the adapter's own getView, so the click listener receives a real
        // item view. The position and the id passed are both which.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        settle();
    }

    static void salesCode(String code) {
        // The sales code prompt is the latest dialog and is a MaterialDialog. Its input is set
        // before the positive button is pressed.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(code);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    static String lastUrl(Activity a, int webView) {
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    /** What the payment page would log in the WebView's console. */
    static void console(Activity a, int webView, String message) {
        // The message goes straight to the WebView's WebChromeClient, as a console.log call from
        // the payment page would deliver it.
        shadowOf((WebView) a.findViewById(webView)).getWebChromeClient()
                .onConsoleMessage(new ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG));
    }

    String page(String path) throws Exception {
        // The backend is read over plain HTTP, bypassing the app, to see the HTML it serves for a
        // payment.
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Intent started() {
        // Reads the next intent recorded on the application. It is null when nothing was started,
        // which bundleWithoutBrochureSaysSo relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The bundle detail as a category bundle row opens it. */
    static ShopDetailProduct bundleDetail(String id, String name, String price) {
        // The extras mirror what a category bundle row sends, with quantity "0" and price_tag
        // equal to price.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopDetailProduct.class)
                .putExtra("id_bundle", id).putExtra("image", "img").putExtra("price", price)
                .putExtra("name", name).putExtra("expire", "2026-12-31").putExtra("description", name)
                .putExtra("quantity", "0").putExtra("currency", "IDR").putExtra("price_tag", price);
        ShopDetailProduct detail = Robolectric.buildActivity(ShopDetailProduct.class, i).setup().get();
        settle();
        return detail;
    }

    @Test
    public void shopListsTheSelectedCitysBooksPageByPage() {
        MainActivity main = shopTab("aminah@example.com").get();
        // The first page shows 5 products. Laying out row 4, the last one, and letting a second
        // pass lets the next page load, so row 5 is the first book of page two.
        assertEquals("Showing 5 products", text(main, R.id.txt_item_shown));
        row(main, R.id.recycler_shop, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        View last = row(main, R.id.recycler_shop, 5);
        assertEquals("KL Night Book", text(last, R.id.txt_book_name));
        assertEquals("MYR 55.50", text(last, R.id.txt_book_price));
    }

    @Test
    public void aCityPickedAfterAOnePageCityStillPagesOn() {
        MainActivity main = shopTab("budi@example.com").get();
        // This account's city has 2 products, a single page. After Surabaya is picked on Home, the
        // Shop tab must show 5 and still fetch a sixth, so the one-page city's paging state does
        // not carry over.
        assertEquals("Showing 2 products", text(main, R.id.txt_item_shown));
        row(main, R.id.recycler_shop, 1);
        main.bottomNav.setSelectedItemId(R.id.btn_nav_home);
        settle();
        HomeTest.pickCity("sura", "Surabaya");
        main.bottomNav.setSelectedItemId(R.id.btn_nav_shop);
        settle();
        assertEquals("Showing 5 products", text(main, R.id.txt_item_shown));
        row(main, R.id.recycler_shop, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("Surabaya Promo Book 6", text(row(main, R.id.recycler_shop, 5), R.id.txt_book_name));
    }

    @Test
    public void failedBookPagesSaySoAndAreAskedAgain() {
        MainActivity main = shopTab("aminah@example.com").get();
        // Offline, the page request made by scrolling to the end fails and a toast says so.
        // Scrolling back to the top and down again asks for the same page, which then loads once
        // online.
        offline();
        row(main, R.id.recycler_shop, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("Something went wrong when load the books", toast());
        online();
        row(main, R.id.recycler_shop, 0);
        row(main, R.id.recycler_shop, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("KL Night Book", text(row(main, R.id.recycler_shop, 5), R.id.txt_book_name));

        // Reselecting the Shop tab reloads the list, and that reload also reports a failure while
        // offline.
        offline();
        main.bottomNav.setSelectedItemId(R.id.btn_nav_shop);
        settle();
        assertEquals("Something went wrong when load the books", toast());
    }

    @Test
    public void repliesArrivingAfterShopsViewIsGoneAreDropped() {
        MainActivity main = shopTab("budi@example.com").get();
        FragmentManager fm = main.getSupportFragmentManager();
        Shop shop = main.pagerAdapter.shop;
        // Its view made again asks for the unread count, the Shop tap for the books; the view goes before they answer.
        fm.beginTransaction().detach(shop).commitNow();
        fm.beginTransaction().attach(shop).commitNow();
        main.bottomNav.setSelectedItemId(R.id.btn_nav_shop);
        fm.beginTransaction().detach(shop).commitNow();
        settle();
        // After the late replies have been dropped, attaching and selecting the tab again loads
        // the list normally, with 2 products.
        fm.beginTransaction().attach(shop).commitNow();
        main.bottomNav.setSelectedItemId(R.id.btn_nav_shop);
        settle();
        assertEquals("Showing 2 products", text(main, R.id.txt_item_shown));
    }

    @Test
    public void emptyCartSaysSo() {
        MainActivity main = shopTab("budi@example.com").get();
        // The cart button belongs to the activity's layout, so it is found from the decor view. An
        // empty cart shows a dialog and starts no screen.
        tap(main.getWindow().getDecorView(), R.id.btn_cart);
        assertTrue(latestDialogText().contains("Cart is still empty"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bookRowShowsItsBundlesThatFillTheCart() {
        ActivityController<MainActivity> controller = shopTab("budi@example.com");
        MainActivity main = controller.get();
        row(main, R.id.recycler_shop, 0).performClick();
        BookShopDetail detail = next(main, BookShopDetail.class);
        settle();
        View first = row(detail, R.id.recycler, 0);
        assertEquals("Jakarta Food Pack", text(first, R.id.txt_product_name));
        // Adding the first bundle, raising its quantity and adding the second gives 3 items. The
        // asserted total matches 2 × 150000 + 250000 = 550000, using the prices that bundleDetail
        // gives these two bundles in the tests below.
        tap(first, R.id.btn_add);
        tap(row(detail, R.id.recycler, 0), R.id.btn_quantity_add);
        tap(row(detail, R.id.recycler, 1), R.id.btn_add);
        assertEquals("3", text(detail, R.id.txt_cart_qty));
        assertEquals("IDR 550000.0", text(detail, R.id.btn_buy_this_book));
        tap(detail.getWindow().getDecorView(), R.id.btn_buy_this_book);
        next(detail, OrderReviewBook.class);

        // Pausing and resuming the main screen makes it show the count from the shared
        // BaseShop.carts, and its cart button then opens the same review screen.
        controller.pause().resume();
        assertEquals("3", text(main, R.id.txt_cart_qty));
        tap(main.getWindow().getDecorView(), R.id.btn_cart);
        next(main, OrderReviewBook.class);
    }

    @Test
    public void buyingABookInIndonesiaOffersThreeWaysToPay() throws Exception {
        MainActivity main = shopTab("budi@example.com").get();
        View book = row(main, R.id.recycler_shop, 0);
        tap(book, R.id.btn_function);
        // The first method opens PaymentWithMidtrans. Its HTML loads snap.js from the backend and
        // passes the token from the screen's intent to snap.pay.
        choose(0);
        PaymentWithMidtrans midtrans = next(main, PaymentWithMidtrans.class);
        String snap = shadowOf((WebView) midtrans.findViewById(R.id.bundlemidtranswebview)).getLastLoadDataWithBaseURL().data;
        assertTrue(snap, snap.contains("src=\"" + backend.url() + "midtrans/snap.js\""));
        assertTrue(snap, snap.contains("data-client-key=\"stand-in-client-key\""));
        assertTrue(snap, snap.contains("snap.pay(\"" + midtrans.getIntent().getStringExtra("token") + "\""));

        tap(book, R.id.btn_function);
        choose(1);
        PaymentDokuActivity doku = next(main, PaymentDokuActivity.class);
        // Stripping the URL prefix leaves the transaction code. The backend reports that code as a
        // doku payment, and the page it serves logs "pending". An "error" console message then
        // shows the failure dialog.
        String code = lastUrl(doku, R.id.bundleWebView).replace("https://shop.example//doku/pay/", "");
        assertEquals("doku", backend.paymentTypeOf(code));
        assertTrue(page("doku/pay/" + code).contains("console.log(\"pending\")"));
        console(doku, R.id.bundleWebView, "error");
        assertTrue(latestDialogText().contains("Sorry we could not process your payment"));

        tap(book, R.id.btn_function);
        choose(2);
        // The third method asks for a sales code. The server's reply names the amount to pay in
        // cash, IDR 300,000 for this book.
        salesCode("SALES01");
        assertTrue(latestDialogText(), latestDialogText().contains("Please pay IDR 300,000 in cash"));
    }

    @Test
    public void buyingABookOutsideIndonesiaGoesStraightToIpay88() {
        MainActivity main = shopTab("aminah@example.com").get();
        // For the account outside Indonesia, the buy button shows no method list and opens the
        // ipay88 page directly with a TRX- code.
        tap(row(main, R.id.recycler_shop, 0), R.id.btn_function);
        PaymentDokuActivity ipay = next(main, PaymentDokuActivity.class);
        assertTrue(lastUrl(ipay, R.id.bundleWebView).startsWith("https://shop.example//ipay88/pay/TRX-"));
    }

    @Test
    public void refusedCashOrderShowsTheServersMessage() {
        MainActivity main = shopTab("budi@example.com").get();
        tap(row(main, R.id.recycler_shop, 0), R.id.btn_function);
        choose(2);
        salesCode("NOPE");
        assertTrue(latestDialogText(), latestDialogText().contains("The sales code is not valid."));
    }

    @Test
    public void cashOrderBehindAProxyErrorPageSaysSo() {
        MainActivity main = shopTab("budi@example.com").get();
        tap(row(main, R.id.recycler_shop, 0), R.id.btn_function);
        choose(2);
        // Every backend reply becomes a 502 with an HTML body, so the cash order gets no usable
        // JSON. The test only waits for a dialog mentioning an error.
        answerAll(502, "<html>502 Bad Gateway</html>");
        salesCode("SALES01");
        await(() -> latestDialogText().contains("error"));
    }

    @Test
    public void bundleDetailShowsItsVouchersAndAddsTheChosenQuantity() {
        SignInTest.signIn("budi@example.com", "secret123");
        ShopDetailProduct detail = bundleDetail("1", "Jakarta Food Pack", "150000.0");
        assertEquals("Jakarta Food Pack", text(detail, R.id.txt_voucher_title));
        assertEquals("Coffee and dessert around Jakarta", text(detail, R.id.txt_voucher_short_description));
        // The price is written with no space after the currency, unlike the book list.
        assertTrue(text(detail, R.id.txt_voucher_price).startsWith("IDR150"));

        // Row 1 of the voucher list opens that voucher's own screen.
        row(detail, R.id.recycler, 1).performClick();
        VoucherDetailActivity voucher = next(detail, VoucherDetailActivity.class);
        settle();
        assertEquals("Manis Cafe", text(voucher, R.id.txt_voucher_title));

        tap(detail.getWindow().getDecorView(), R.id.btn_view_brochure);
        Intent brochure = started();
        assertEquals(BrochureActitvity.class.getName(), brochure.getComponent().getClassName());
        // The brochure URL is the backend address plus "brochure/" and the bundle id.
        assertEquals(backend.url() + "brochure/1", brochure.getStringExtra("url_web"));

        View screen = detail.getWindow().getDecorView();
        // Two adds and one remove leave 2, so the field starts at 1 even though the intent's
        // quantity extra was "0".
        tap(screen, R.id.btn_quantity_add);
        tap(screen, R.id.btn_quantity_add);
        tap(screen, R.id.btn_quantity_remove);
        assertEquals("2", text(screen, R.id.field_product_quantity));
        // Purchase puts one entry in the shared cart with quantity "2" and closes the detail
        // screen.
        tap(screen, R.id.btn_purchase);
        assertEquals(1, BaseShop.carts.size());
        assertEquals("2", BaseShop.carts.get(0).getQuantity());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void quantityButtonsOutsideIndonesiaKeepTheCurrencyAndPriceTag() {
        SignInTest.signIn("aminah@example.com", "secret123");
        ShopDetailProduct detail = bundleDetail("4", "KL Breakfast Pack", "35.5");
        String shown = text(detail, R.id.txt_voucher_price);
        // "35.5" is shown with two decimals, and the quantity buttons leave both the currency and
        // the price text unchanged.
        assertTrue(shown, shown.endsWith(" 35.50"));
        tap(detail.getWindow().getDecorView(), R.id.btn_quantity_add);
        tap(detail.getWindow().getDecorView(), R.id.btn_quantity_add);
        tap(detail.getWindow().getDecorView(), R.id.btn_quantity_remove);
        assertEquals("2", text(detail, R.id.field_product_quantity));
        assertEquals(shown, text(detail, R.id.txt_voucher_price));
    }

    @Test
    public void bundleWithoutBrochureSaysSo() {
        SignInTest.signIn("siti@example.com", "secret123");
        ShopDetailProduct detail = bundleDetail("3", "Bandung Weekend Pack", "100000.0");
        tap(detail.getWindow().getDecorView(), R.id.btn_view_brochure);
        // Bundle 3 has no brochure: a dialog says so and no intent is recorded.
        assertTrue(latestDialogText().contains("We dont have the brochure"));
        assertNull(started());
    }

    /** Signs in and fills the cart through two bundle details, then opens the cart. */
    static OrderReviewBook cart() {
        SignInTest.signIn("budi@example.com", "secret123");
        ShopDetailProduct food = bundleDetail("1", "Jakarta Food Pack", "150000.0");
        // The food pack goes in with quantity 2 and the wellness pack with 1, so the cart totals 2
        // × 150000 + 250000 = 550000.
        tap(food.getWindow().getDecorView(), R.id.btn_quantity_add);
        tap(food.getWindow().getDecorView(), R.id.btn_purchase);
        tap(bundleDetail("2", "Jakarta Wellness Pack", "250000.0").getWindow().getDecorView(), R.id.btn_purchase);
        // The review screen is built without extras and reads the cart from BaseShop.carts.
        OrderReviewBook cart = Robolectric.buildActivity(OrderReviewBook.class).setup().get();
        settle();
        return cart;
    }

    @Test
    public void cartTotalFollowsThePlusAndMinusButtons() {
        OrderReviewBook cart = cart();
        // The cart writes the total with dot grouping, unlike the cash dialog's "550,000".
        assertEquals("IDR 550.000", text(cart, R.id.txt_products_price));
        // Minus on the wellness row at quantity 1 removes it, leaving 2 × 150000 = 300.000. Plus
        // on the food row then gives 3 × 150000 = 450.000.
        tap(row(cart, R.id.recycler, 1), R.id.btn_quantity_remove);
        assertEquals(1, BaseShop.carts.size());
        assertEquals("IDR 300.000", text(cart, R.id.txt_products_price));
        tap(row(cart, R.id.recycler, 0), R.id.btn_quantity_add);
        assertEquals("IDR 450.000", text(cart, R.id.txt_products_price));
    }

    @Test
    public void cartPurchaseOpensThePaymentPageWhoseResultEndsTheOrder() {
        OrderReviewBook cart = cart();
        tap(cart.getWindow().getDecorView(), R.id.btn_purchase);
        choose(0);
        PaymentWithMidtrans midtrans = next(cart, PaymentWithMidtrans.class);
        // The cart screen finishes as soon as the payment page opens. A "pending transaction"
        // console message brings up the thank-you dialog, and its positive button empties the cart
        // and starts MainActivity.
        assertTrue(cart.isFinishing());
        console(midtrans, R.id.bundlemidtranswebview, "pending transaction");
        assertTrue(latestDialogText().contains("Thank you for shopping"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, BaseShop.carts.size());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void cartPaidByCreditCardOpensADokuTransaction() {
        OrderReviewBook cart = cart();
        tap(cart.getWindow().getDecorView(), R.id.btn_purchase);
        choose(1);
        PaymentDokuActivity doku = next(cart, PaymentDokuActivity.class);
        String code = lastUrl(doku, R.id.bundleWebView).replace("https://shop.example//doku/pay/", "");
        assertEquals("doku", backend.paymentTypeOf(code));
        // Choosing a credit card empties the shared cart once the transaction page opens.
        assertEquals(0, BaseShop.carts.size());
    }

    @Test
    public void cartPaidInCashShowsTheServersMessage() {
        OrderReviewBook cart = cart();
        tap(cart.getWindow().getDecorView(), R.id.btn_purchase);
        choose(2);
        salesCode("SALES02");
        assertTrue(latestDialogText(), latestDialogText().contains("Please pay IDR 550,000 in cash"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, BaseShop.carts.size());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void searchesReachTheBookListsOnTheMainThreadAndClearEmptiesTheFilteredCart() {
        MainActivity main = shopTab("budi@example.com").get();
        ShopBookAdapter books = (ShopBookAdapter) ((RecyclerView) main.findViewById(R.id.recycler_shop)).getAdapter();
        // The filter runs off the main thread. The count stays at 2 until the main looper idles,
        // so its results are applied only on the main thread.
        filterOnWorker(books, "no such book");
        assertEquals(2, books.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, books.getItemCount());

        OrderReviewBook cart = cart();
        OrderBookReviewAdapter ordered = (OrderBookReviewAdapter) ((RecyclerView) cart.findViewById(R.id.recycler)).getAdapter();
        filterOnWorker(ordered, "wellness");
        assertEquals(2, ordered.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ordered.getItemCount());
        assertEquals("Jakarta Wellness Pack", text(row(cart, R.id.recycler, 0), R.id.txt_product_name));
        // After clear(), an empty filter brings back nothing, so clear() also empties the list the
        // filter draws from.
        ordered.clear();
        filterOnWorker(ordered, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ordered.getItemCount());
    }

    static DataVoucher voucher(String name, String quantity) {
        DataVoucher voucher = new DataVoucher();
        voucher.setName(name);
        voucher.setQuantity(quantity);
        return voucher;
    }

    /** OrderCategoryReviewAdapter, which no screen shows yet, in a list of its own. */
    @Test
    public void categoryOrderRowsFollowTheMinusButtonAnAddedVoucherAndClear() {
        // OrderCategoryReview is only a host here. The list gets its own layout manager and is set
        // as the content view.
        OrderCategoryReview host = Robolectric.buildActivity(OrderCategoryReview.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        DataVoucher coffee = voucher("Coffee for two", "2");
        BundleDetailShoop book = new BundleDetailShoop();
        book.setName("Jakarta Book 2026");
        book.setQuantity("1");
        ArrayList<Object> rows = new ArrayList<>(Arrays.asList(coffee, book));
        // The coffee voucher is both in the voucher list and the first row. Its minus button takes
        // the quantity from "2" to "1".
        OrderCategoryReviewAdapter adapter = new OrderCategoryReviewAdapter(host, new ArrayList<>(Arrays.asList(coffee)), host, host, rows);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_quantity_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.field_product_quantity));

        // An added voucher is appended after the two rows, at position 2, and clear() leaves the
        // list with no child views.
        adapter.add(voucher("Spa 60 minutes", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spa 60 minutes", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.txt_product_name));
        adapter.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void cartOrderAndCheckoutBehindAProxyErrorPageReportAnError() {
        OrderReviewBook cart = cart();
        tap(cart.getWindow().getDecorView(), R.id.btn_purchase);
        choose(2);
        answerAll(502, "<html>502 Bad Gateway</html>");
        salesCode("SALES02");
        await(() -> latestDialogText().contains("error"));
        // With the 502 replies the order fails and both cart entries stay.
        assertEquals(2, BaseShop.carts.size());

        Heard heard = new Heard();
        // doCheckOut runs straight against the 502 replies with an empty JsonObject. Heard records
        // the callbacks it receives, and the test waits for at least one. The recorded calls must
        // read "[error error]".
        new ProductHomeController(cart, cart).doCheckOut(new JsonObject(), heard);
        await(() -> !heard.calls.isEmpty());
        assertEquals("[error error]", heard.calls.toString());
    }
}
