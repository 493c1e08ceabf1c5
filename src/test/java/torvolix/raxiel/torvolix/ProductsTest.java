/*
 * Covers the product categories opened from Home for an Indonesian account. That takes in
 * ProductMainAct's list, the brand filter sheet, the cart total on btnBuyProduct, and
 * OrderProductReview with its address and purchase dialog. Helpers open a category through Home's
 * buttons and the next started activity, read rows by adapter position, join the visible product
 * names, and drive the ProductBottomSheetDialog found by its tag. Failure cases turn the network
 * off or answer every call with a proxy error page. filterOnWorker checks that search results
 * reach the adapters only once the main looper runs.
 */
package torvolix.raxiel.torvolix;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapter.ProductHomeAdapter;
import HelperFor.UserHelper;
import fragmentFolder.Home;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.OrderProductReview;
import torvolix.raxiel.torvolix.activity.ProductMainAct;
import utility.ProductBottomSheetDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvolix.raxiel.torvolix.HomeTest.scrollToEnd;
import static torvolix.raxiel.torvolix.HomeTest.signInFresh;
import static torvolix.raxiel.torvolix.HomeTest.tap;
import static torvolix.raxiel.torvolix.HomeTest.text;

/** Products of a category (Indonesia), the brand filter, the product cart and its order. */
public class ProductsTest extends AppTest {

    static ProductMainAct openCategory(MainActivity main, int button) {
        // tap runs Home's button and anything it posted; next then takes the activity that tap
        // started.
        tap(Home.rootView.findViewById(button));
        ProductMainAct products = next(main, ProductMainAct.class);
        settle();
        return products;
    }

    static View row(RecyclerView list, int position) {
        // Needs a bound view holder at that position, which is why callers scroll a list before
        // reading its rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Reads only the child views laid out, not every adapter item, and ends each name with
        // ";".
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.txt_product_name)).append(';');
        }
        return names.toString();
    }

    /** Opens the brand sheet, taps the row at position (or none) and then the given button. */
    static void filter(ProductMainAct products, int position, int button) {
        tap(products.btnProductFilter);
        // The sheet is found by the tag it was shown under, so the filter tap must have shown it.
        ProductBottomSheetDialog sheet = (ProductBottomSheetDialog) products.getSupportFragmentManager()
                .findFragmentByTag("Dialog Category product");
        RecyclerView brands = sheet.getDialog().findViewById(R.id.recycler);
        // A one-pixel scroll before rows are looked up, so row() finds their view holders.
        brands.scrollBy(0, 1);
        // A negative position taps no row, as the clear-selection case does.
        if (position >= 0) {
            row(brands, position).performClick();
        }
        tap(sheet.getDialog().findViewById(button));
    }

    @Test
    public void indonesianCategoriesOpenTheirProductsAndAddFillsTheTotal() {
        MainActivity main = signInFresh("budi@example.com");
        tap(Home.rootView.findViewById(R.id.btn_interest_health));
        // Health and Automotive send their names in the category extra.
        assertEquals("Health", shadowOf(main).getNextStartedActivity().getStringExtra("category"));
        tap(Home.rootView.findViewById(R.id.btn_interest_automotive));
        assertEquals("Automotive", shadowOf(main).getNextStartedActivity().getStringExtra("category"));

        ProductMainAct products = openCategory(main, R.id.btn_interest_products);
        // The filter button shows "Products" for this category and "Beauty" for Health.
        assertEquals("Products", products.btnProductFilter.getText().toString());
        RecyclerView list = products.recycler;
        assertEquals("Umbrella;Tote bag;", names(list));
        // The buy button stays hidden while the cart is empty.
        assertEquals(View.GONE, products.btnBuyProduct.getVisibility());

        View umbrella = row(list, 0);
        View bag = row(list, 1);
        umbrella.findViewById(R.id.btn_add).performClick();
        assertEquals(View.VISIBLE, products.btnBuyProduct.getVisibility());
        // Totals use "." between thousands: one umbrella is 60.000; a second umbrella and a bag
        // give 160.000, so the bag costs 40.000; removing one umbrella leaves 100.000.
        assertEquals("60.000", products.btnBuyProduct.getText().toString());
        umbrella.findViewById(R.id.btn_quantity_add).performClick();
        bag.findViewById(R.id.btn_add).performClick();
        assertEquals("160.000", products.btnBuyProduct.getText().toString());
        umbrella.findViewById(R.id.btn_quantity_remove).performClick();
        assertEquals("100.000", products.btnBuyProduct.getText().toString());

        tap(products.btnBuyProduct);
        Intent order = shadowOf(products).peekNextStartedActivity();
        assertEquals(OrderProductReview.class.getName(), order.getComponent().getClassName());
        // The cart reaches the order screen as a JSON string under "getcartdata" holding both
        // product codes.
        String cart = order.getStringExtra("getcartdata");
        assertTrue(cart, cart.contains("\"code\":\"P006\"") && cart.contains("\"code\":\"P007\""));
    }

    @Test
    public void brandFilterSelectsAndClearsAndItsNextPagesKeepTheBrand() {
        MainActivity main = signInFresh("budi@example.com");
        ProductMainAct products = openCategory(main, R.id.btn_interest_health);
        assertEquals("Beauty", products.btnProductFilter.getText().toString());
        RecyclerView list = products.recycler;
        assertEquals(5, list.getAdapter().getItemCount());

        filter(products, 2, R.id.btn_select); // Select all, Sehatku, Kilau, ...
        // Choosing that brand leaves a single product.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Face serum;", names(list));

        // With this row the first page holds 5 and the next page 2, ending at 7; after clearing,
        // the unfiltered list's next page reaches 8.
        filter(products, 1, R.id.btn_select);
        assertEquals(5, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());

        filter(products, -1, R.id.btn_clear_selection);
        assertEquals(5, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedProductPageIsToldAndAskedForAgain() {
        ProductMainAct products = openCategory(signInFresh("budi@example.com"), R.id.btn_interest_health);
        RecyclerView list = products.recycler;
        offline();
        // The failed page adds nothing and shows the failure toast.
        scrollToEnd(list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Something went wrong when load the products", ShadowToast.getTextOfLatestToast());
        online();
        // Moving off the end first lets the next scrollToEnd reach it anew, so the page is asked
        // for again and the count reaches 8.
        list.scrollBy(0, -100);
        scrollToEnd(list);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    /** Adds the first product of Products and opens its order review. */
    static OrderProductReview orderOneUmbrella(String email) {
        MainActivity main = signInFresh(email);
        ProductMainAct products = openCategory(main, R.id.btn_interest_products);
        row(products.recycler, 0).findViewById(R.id.btn_add).performClick();
        tap(products.btnBuyProduct);
        OrderProductReview review = next(products, OrderProductReview.class);
        settle();
        return review;
    }

    @Test
    public void orderReviewShowsCartAndAddressAndPurchaseShowsTheResult() {
        OrderProductReview review = orderOneUmbrella("budi@example.com");
        RecyclerView list = review.findViewById(R.id.recycler);
        // One-pixel scroll so the row at position 0 is laid out.
        list.scrollBy(0, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row price carries the currency prefix; txtProductsPrice shows the number alone.
        assertEquals("IDR 60.000", text(row(list, 0), R.id.txt_product_price));
        assertEquals("60.000", review.txtProductsPrice.getText().toString());
        assertEquals("Jl. Sudirman 10, Jakarta 10220", text(review.getWindow().getDecorView(), R.id.txt_delivery_address));

        row(list, 0).findViewById(R.id.btn_quantity_add).performClick();
        // One more umbrella: 2 × 60.000 = 120.000.
        assertEquals("120.000", review.txtProductsPrice.getText().toString());

        tap(review.findViewById(R.id.btn_purchase));
        assertTrue(latestDialogText(), latestDialogText().contains("is waiting for payment"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the payment dialog returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        Intent back = shadowOf(review).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void orderTheServerRefusesShowsItsMessage() {
        OrderProductReview review = orderOneUmbrella("dewi@example.com");
        // This account has no address; the server's refusal text shows in a dialog and no activity
        // starts.
        assertEquals("No address", text(review.getWindow().getDecorView(), R.id.txt_delivery_address));
        tap(review.findViewById(R.id.btn_purchase));
        assertTrue(latestDialogText(), latestDialogText().contains("Please add a delivery address first."));
        assertEquals(null, shadowOf(review).getNextStartedActivity());
    }

    @Test
    public void searchesReachTheListsOnTheMainThreadAndTheTotalKeepsHiddenCartItems() {
        MainActivity main = signInFresh("budi@example.com");
        ProductMainAct products = openCategory(main, R.id.btn_interest_products);
        RecyclerView list = products.recycler;
        View umbrella = row(list, 0);
        View bag = row(list, 1);
        umbrella.findViewById(R.id.btn_add).performClick();
        bag.findViewById(R.id.btn_add).performClick();
        ProductHomeAdapter adapter = (ProductHomeAdapter) list.getAdapter();
        // The filter runs off the main thread, so the adapter still has both rows until the main
        // looper runs.
        filterOnWorker(adapter, "tote");
        assertEquals(2, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tote bag;", names(list));
        // Removing the bag's only unit leaves 60.000, the umbrella's price: the search hid the
        // umbrella, but it stays in the cart total.
        row(list, 0).findViewById(R.id.btn_quantity_remove).performClick();
        assertEquals(View.VISIBLE, products.btnBuyProduct.getVisibility());
        assertEquals("60.000", products.btnBuyProduct.getText().toString());

        tap(products.btnBuyProduct);
        OrderProductReview review = next(products, OrderProductReview.class);
        settle();
        RecyclerView ordered = review.findViewById(R.id.recycler);
        int shown = ordered.getAdapter().getItemCount();
        // The order review's adapter follows the same main-thread rule; a query matching nothing
        // leaves 0 rows.
        filterOnWorker((Filterable) ordered.getAdapter(), "no such product");
        assertEquals(shown, ordered.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ordered.getAdapter().getItemCount());
    }

    @Test
    public void orderBehindAProxyErrorPageSaysSoAndASignedOutUserSeesNoAddress() {
        OrderProductReview review = orderOneUmbrella("budi@example.com");
        // Every call now gets a 502 HTML page; the purchase must end in a dialog containing
        // "error" and start nothing.
        answerAll(502, "<html>502 Bad Gateway</html>");
        review.findViewById(R.id.btn_purchase).performClick();
        await(() -> latestDialogText().contains("error"));
        assertEquals(null, shadowOf(review).getNextStartedActivity());

        // With the token removed, a new review built from the same intent shows "No address".
        new UserHelper(review).removeAcessToken();
        OrderProductReview again = Robolectric.buildActivity(OrderProductReview.class, review.getIntent()).setup().get();
        assertEquals("No address", text(again, R.id.txt_delivery_address));
    }
}
