/*
 * Robolectric tests of the notification, foundation and purchase-history lists opened from the
 * Settings tab. Each test signs in, opens Settings, clicks a button, and builds or follows the
 * activity it started. It then pages that activity's RecyclerView with the local scrollToEnd, row
 * and shownUnread helpers. The usual path is a first page of five, a next page that fails offline
 * with a toast and an unchanged count, then a scroll up and back to the end once online to ask for
 * it again.
 */
package torvolix.raxiel.torvolix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.time.Duration;

import torvolix.raxiel.torvolix.activity.FoundationDetailAct;
import torvolix.raxiel.torvolix.activity.FoundationListAct;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationDetail;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.PurchaseHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists opened from Settings: notifications, foundations, purchase history. */
public class SettingsListsTest extends AppTest {

    /**
     * Every account signs in with the same password, and the Settings tab's view comes from
     * SettingsTest.
     */
    static View settings(String email) {
        MainActivity main = SignInTest.signIn(email, "secret123");
        return SettingsTest.settings(main);
    }

    /**
     * All three list screens use the same recycler id.
     */
    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler);
    }

    /** Scrolls to the end of the list, waits out the list's one-second delay and the page's arrival. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last row starts the next-page load. idleFor moves the clock past the
        // one-second delay, and settle lets the reply arrive. The second scroll and idle lay out
        // the rows that were just added so they can be looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolling and idling first ensures the holder is bound, since
     * findViewHolderForAdapterPosition finds only laid-out rows.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * A row counts as unread when its card background is the gray colour resource.
     */
    static boolean shownUnread(RecyclerView list, int position) {
        MaterialCardView card = row(list, position).findViewById(R.id.cardviewsda);
        return card.getCardBackgroundColor().getDefaultColor() == list.getContext().getColor(R.color.gray);
    }

    @Test
    public void notificationsPageWithReadStylesAndARowOpensItsDetail() {
        View tab = settings("budi@example.com");
        tab.findViewById(R.id.btn_notification).performClick();
        // getNextStartedActivity hands over the intent the Settings click started, and the list is
        // built from it.
        Intent open = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        ActivityController<NotificationList> screen = Robolectric.buildActivity(NotificationList.class, open).setup();
        settle();
        RecyclerView list = list(screen.get());
        assertEquals(5, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The second page adds two notifications, 5 becoming 7. Rows 2 and 6 are the unread ones.
        assertEquals(7, list.getAdapter().getItemCount());
        assertFalse(shownUnread(list, 0));
        assertTrue(shownUnread(list, 2));
        assertFalse(shownUnread(list, 5));
        assertTrue(shownUnread(list, 6));

        row(list, 2).performClick();
        // The list is paused and stopped as when the detail covers it, then restarted on the way
        // back, which reloads it.
        screen.pause().stop();
        NotificationDetail detail = next(screen.get(), NotificationDetail.class);
        settle();
        assertEquals("Food promo", ((TextView) detail.findViewById(R.id.txt_foundation_name)).getText().toString());

        // Back on the list: it reloads, shows the opened one as read and pages again.
        detail.findViewById(R.id.btn_back).performClick();
        screen.restart().start().resume();
        settle();
        // The opened notification now shows as read, and paging after the reload again ends at 7
        // rather than adding the page twice.
        assertFalse(shownUnread(list, 2));
        scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedNotificationPageIsToldAndAskedForAgain() {
        View tab = settings("budi@example.com");
        tab.findViewById(R.id.btn_notification).performClick();
        RecyclerView list = list(next((Activity) tab.getContext(), NotificationList.class));
        settle();
        offline();
        scrollToEnd(list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Something went wrong when load the notifications", ShadowToast.getTextOfLatestToast());
        online();
        // row(list, 0) scrolls back to the top, so the next scrollToEnd is a fresh scroll to the
        // end that asks for the failed page again.
        row(list, 0);
        scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h250dp")
    public void readNotificationsScrolledBackIntoViewLookRead() {
        View tab = settings("budi@example.com");
        tab.findViewById(R.id.btn_notification).performClick();
        Intent open = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        RecyclerView list = list(Robolectric.buildActivity(NotificationList.class, open).setup().get());
        settle();
        scrollToEnd(list);
        // Up, down and up again a swipe at a time: on a short screen holders go round to other rows.
        for (int dy : new int[]{-40, 40, -40}) {
            for (int i = 0; i < 30; i++) {
                list.scrollBy(0, dy);
            }
        }
        assertFalse(shownUnread(list, 0));
        assertFalse(shownUnread(list, 1));
    }

    @Test
    public void foundationsPageToTheLastAndARowOpensItsDetail() {
        View tab = settings("budi@example.com");
        tab.findViewById(R.id.btn_foundation_list).performClick();
        FoundationListAct foundations = next((Activity) tab.getContext(), FoundationListAct.class);
        settle();
        RecyclerView list = list(foundations);
        assertEquals(5, list.getAdapter().getItemCount());
        // A next page that fails is told and asked for again on the next scroll to the end.
        offline();
        scrollToEnd(list);
        assertEquals("Something went wrong when load the foundations", ShadowToast.getTextOfLatestToast());
        online();
        row(list, 0);
        scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());
        // The last row after both pages, index 6, is the foundation opened below; its detail shows
        // the same name and its address.
        assertEquals("Laut Biru", rowText(list, 6, R.id.txt_foundation_name));

        row(list, 6).performClick();
        FoundationDetailAct detail = next(foundations, FoundationDetailAct.class);
        settle();
        assertEquals("Laut Biru", ((TextView) detail.findViewById(R.id.txt_foundation_name)).getText().toString());
        assertEquals("Jalan Pantai 7, Penang", ((TextView) detail.findViewById(R.id.txt_foundation_address)).getText().toString());
    }

    @Test
    public void purchaseHistoryPagesAndTrackShowsTheShippingSteps() {
        View tab = settings("siti@example.com");
        tab.findViewById(R.id.btn_purchase_history).performClick();
        PurchaseHistory history = next((Activity) tab.getContext(), PurchaseHistory.class);
        settle();
        RecyclerView list = list(history);
        assertEquals(5, list.getAdapter().getItemCount());
        offline();
        scrollToEnd(list);
        assertEquals("Something went wrong when load the purchases", ShadowToast.getTextOfLatestToast());
        online();
        row(list, 0);
        scrollToEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("TRX-2001", rowText(list, 5, R.id.txt_product_code));
        // The track button is hidden on the first purchase and shown on the sixth. Tapping it
        // opens a dialog listing each shipping status.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_product_track).getVisibility());

        View track = row(list, 5).findViewById(R.id.btn_product_track);
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        settle();
        assertTrue(latestDialogText(), latestDialogText().contains("Status : Order placed"));
        assertTrue(latestDialogText(), latestDialogText().contains("Status : Delivered"));
    }
}
