/*
 * Robolectric tests that drive the Promo tab of a signed-in MainActivity and check its product and
 * book lists, paging, failed pages, the buy and bell buttons, and adapter filtering. Helpers from
 * HomeTest and ProductsTest sign in, pick a city, tap and read rows, and settle, next, offline,
 * online, toast, backend and filterOnWorker come from AppTest. Every test signs in first and then
 * calls openPromo, which settles before the pager's promo fragment is read. The asserted counts
 * come from the backend's data: a first page of five items, and a sixth once a list is scrolled to
 * its end.
 */
package torvolix.raxiel.torvolix;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Collections;

import Model.DataProduct;
import adapter.PromoBookAdapter;
import adapter.PromoProductAdapter;
import fragmentFolder.FragmentPromo;
import fragmentFolder.PromoChild.FragmentPromoBook;
import fragmentFolder.PromoChild.FragmentPromoProduct;
import torvolix.raxiel.torvolix.activity.BookShopDetail;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.OrderProductReview;
import torvolix.raxiel.torvolix.activity.PaymentDokuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvolix.raxiel.torvolix.HomeTest.pickCity;
import static torvolix.raxiel.torvolix.HomeTest.scrollToEnd;
import static torvolix.raxiel.torvolix.HomeTest.signInFresh;
import static torvolix.raxiel.torvolix.HomeTest.tap;
import static torvolix.raxiel.torvolix.HomeTest.text;
import static torvolix.raxiel.torvolix.ProductsTest.row;

/** Promo tab: promo products into a product order, promo books of the selected city, the bell. */
public class PromoTest extends AppTest {

    /**
     * Selecting the bottom-nav item alone does not build the page; settle runs the pending work so
     * the returned fragment and its children have views.
     */
    static FragmentPromo openPromo(MainActivity main) {
        main.bottomNav.setSelectedItemId(R.id.btn_nav_promo);
        settle();
        return main.pagerAdapter.fragmentPromo;
    }

    /** The list of the Promo tab's page of this type, laid out. */
    static RecyclerView list(MainActivity main, Class<? extends Fragment> type) {
        // Only the promo fragment's child fragments are searched and the first instance of the
        // type wins, so a page the tab has not yet created ends in the AssertionError below.
        for (Fragment page : main.pagerAdapter.fragmentPromo.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                RecyclerView list = page.getView().findViewById(R.id.recycler_singular);
                // The one-pixel scroll is what makes the list lay out its rows, so later row
                // lookups find bound view holders.
                list.scrollBy(0, 1);
                return list;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView books(MainActivity main) {
        return list(main, FragmentPromoBook.class);
    }

    /** The fragment's view is destroyed and made again, as when it comes back from the back stack. */
    static void remake(FragmentManager fm, Fragment fragment) {
        // commitNow runs each transaction at once. Detach destroys the view and attach creates a
        // new one, in that order, and settle then lets the requests of the new view finish.
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        settle();
    }

    @Test
    public void unreadCountArrivingAfterPromosViewIsGoneIsDropped() {
        MainActivity main = signInFresh("budi@example.com");
        FragmentPromo promo = openPromo(main);
        FragmentManager fm = main.getSupportFragmentManager();
        // The view made again asks for the unread count; the view goes before it answers.
        fm.beginTransaction().detach(promo).commitNow();
        fm.beginTransaction().attach(promo).commitNow();
        fm.beginTransaction().detach(promo).commitNow();
        settle();
        remake(fm, promo);
        assertEquals("4", text(promo.getView(), R.id.txt_notification_dot));
    }

    @Test
    public void promoProductAddShowsBuyWhichOrdersThoseProducts() {
        MainActivity main = signInFresh("budi@example.com");
        FragmentPromo promo = openPromo(main);
        // For this account the products page (index 0) is the one selected first; compare the test
        // below, where another account starts on books (index 1).
        assertEquals(0, promo.tabPromo.getSelectedTabPosition());
        RecyclerView list = list(main, FragmentPromoProduct.class);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Vitamin C 500mg", text(row(list, 0), R.id.txt_product_name));

        // Adding the first product shows the buy button, whose label is the running total, here
        // that one product's price.
        row(list, 0).findViewById(R.id.btn_add).performClick();
        assertEquals(View.VISIBLE, promo.btnBuyProduct.getVisibility());
        assertEquals("35.000", promo.btnBuyProduct.getText().toString());
        tap(promo.btnBuyProduct);
        // next starts the activity that the buy tap launched. Its list holds just the one added
        // product, at the same total.
        OrderProductReview review = next(main, OrderProductReview.class);
        settle();
        assertEquals(1, ((RecyclerView) review.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("35.000", review.txtProductsPrice.getText().toString());

        // The bell on the promo header launches the notification list.
        tap(promo.getView().findViewById(R.id.btn_notification));
        assertEquals(NotificationList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promoBooksOfTheSelectedCityPageAndOpenTheirDetailAndPaymentChoices() {
        MainActivity main = signInFresh("budi@example.com");
        // The city has to be picked before the Promo tab opens, because the books page lists promo
        // books of the selected city.
        pickCity("sura", "Surabaya");
        FragmentPromo promo = openPromo(main);
        promo.tabPromo.getTabAt(1).select();
        settle();
        RecyclerView list = books(main);
        assertEquals(5, list.getAdapter().getItemCount());
        // Scrolling to the end loads the second page, which adds one book: 5 becomes 6.
        scrollToEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());
        // The large negative scroll returns to the top so that row 0 is bound again before it is
        // clicked.
        list.scrollBy(0, -100000);

        row(list, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookShopDetail.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the book id as a string and "promo" as its source.
        assertEquals("10", detail.getStringExtra("idbook"));
        assertEquals("promo", detail.getStringExtra("isFrom"));

        // For this city the row's function button opens a dialog offering three payment choices
        // instead of starting an activity.
        tap(row(list, 0).findViewById(R.id.btn_function));
        String choices = latestDialogText();
        assertTrue(choices, choices.contains("Non Credit Card") && choices.contains("Credit Card") && choices.contains("Cash"));
    }

    @Test
    public void promoBookPagesThatFailSaySoAndAreAskedAgain() {
        MainActivity main = signInFresh("budi@example.com");
        pickCity("sura", "Surabaya");
        openPromo(main).tabPromo.getTabAt(1).select();
        settle();
        RecyclerView list = books(main);
        offline();
        // While offline, the end-of-list load fails and only a toast says so.
        scrollToEnd(list);
        assertEquals("Something went wrong when load the books", toast());
        online();
        // Scrolling back up and then to the end again must ask for the failed page once more; one
        // extra book arrives, giving 6.
        list.scrollBy(0, -100000);
        scrollToEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());

        offline();
        // Reopening the tab and selecting books while offline fails the first page as well, and
        // that failure is also toasted.
        openPromo(main).tabPromo.getTabAt(1).select();
        settle();
        assertEquals("Something went wrong when load the books", toast());
    }

    @Test
    public void promoProductPagesThatFailSaySoAndPagingStartsOverOnAViewMadeAgain() {
        MainActivity main = signInFresh("budi@example.com");
        openPromo(main);
        RecyclerView list = list(main, FragmentPromoProduct.class);
        offline();
        scrollToEnd(list);
        assertEquals("Something went wrong when load the products", toast());
        online();
        list.scrollBy(0, -100000);
        scrollToEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());

        // Another products page whose first page fails; its view is then made again, twice.
        FragmentManager fm = main.getSupportFragmentManager();
        // This second products page is built by hand and added to the activity's content, outside
        // the promo pager, so the list helper cannot find it and its rootView is read below
        // instead.
        FragmentPromoProduct products = new FragmentPromoProduct();
        offline();
        fm.beginTransaction().add(android.R.id.content, products).commitNow();
        settle();
        assertEquals("Something went wrong when load the products", toast());
        online();
        // Each pass destroys and rebuilds the view. The new view must start paging from the first
        // page, so scrolling to its end reaches 6 both times.
        for (int i = 0; i < 2; i++) {
            remake(fm, products);
            list = products.rootView.findViewById(R.id.recycler_singular);
            scrollToEnd(list);
            assertEquals(6, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void outsideIndonesiaPromoShowsBooksAndBuyGoesThroughIpay88() {
        MainActivity main = signInFresh("aminah@example.com");
        FragmentPromo promo = openPromo(main);
        // This account's promo tab starts on books (index 1) and lists a single book.
        assertEquals(1, promo.tabPromo.getSelectedTabPosition());
        RecyclerView list = books(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("KL Promo Book", text(row(list, 0), R.id.txt_book_name));

        // Here the function button goes straight to the payment activity, and
        // backend.paymentTypeOf maps the intent's url_payment to ipay88.
        tap(row(list, 0).findViewById(R.id.btn_function));
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentDokuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ipay88", backend.paymentTypeOf(pay.getStringExtra("url_payment")));

        // The second Promo tap lists the newly picked city's promo books: Penang has none.
        pickCity("pen", "Penang");
        openPromo(main);
        assertEquals(0, books(main).getAdapter().getItemCount());
    }

    @Test
    public void searchesReachThePromoListsOnTheMainThreadAndKeepAPageAddedMeanwhile() {
        MainActivity main = signInFresh("budi@example.com");
        FragmentPromo promo = openPromo(main);
        PromoProductAdapter products = FragmentPromoProduct.promoProductAdapter;
        // filterOnWorker filters from a background thread. The count stays at 5 until the main
        // looper is idled, so results are only applied on the main thread.
        filterOnWorker(products, "vitamin");
        assertEquals(5, products.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, products.getItemCount());
        DataProduct next = new DataProduct();
        next.setName("Next page product");
        next.setDescriptionProduct("Arrived during the search");
        next.setPrice("1000");
        next.setQuantity("0");
        // A page added while the filter is active must survive: clearing the filter shows 5 + 1 =
        // 6.
        products.addAll(Collections.singletonList(next));
        filterOnWorker(products, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, products.getItemCount());

        promo.tabPromo.getTabAt(1).select();
        settle();
        PromoBookAdapter books = (PromoBookAdapter) books(main).getAdapter();
        int shown = books.getItemCount();
        // The books adapter follows the same rule, keeping its shown count until the main looper
        // runs and then showing no matches.
        filterOnWorker(books, "no such book");
        assertEquals(shown, books.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, books.getItemCount());
    }
}
