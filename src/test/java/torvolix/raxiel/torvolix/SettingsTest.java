/*
 * Robolectric tests drive the Settings tab after a sign-in, tapping its buttons and checking the
 * screens, dialogs, stored Realm user and backend requests that follow. Most tests sign in with
 * SignInTest.signIn, open the tab through settings(), follow each started screen with next() and
 * fill its fields with type(). Some screens are built directly with Robolectric.buildActivity,
 * either because nothing in the app opens them or to cover the case where no user is stored yet.
 * The last test hosts the Settings fragment in a bare AppCompatActivity so its view can be
 * destroyed while its requests are still pending.
 */
package torvolix.raxiel.torvolix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import Model.datadetailshop.BundleDetailShoop;
import Model.datausersnew.DataUser;
import fragmentFolder.Settings;
import io.realm.Realm;
import torvolix.raxiel.torvolix.activity.Contactus;
import torvolix.raxiel.torvolix.activity.EditProfileActivity;
import torvolix.raxiel.torvolix.activity.HelpScreen;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.PrivacyActivity;
import torvolix.raxiel.torvolix.activity.Termofuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab: profile, country, profile and password edits, web pages, contact. */
public class SettingsTest extends AppTest {

    /** Signs in and opens the Settings tab; returns the tab's view. */
    static View settings(MainActivity main) {
        // The tab is reached the way a user reaches it, through the bottom navigation. settle()
        // runs before getView() so the fragment's view is read only after the switch has been
        // processed.
        main.bottomNav.setSelectedItemId(R.id.btn_nav_settings);
        settle();
        return main.pagerAdapter.settings.getView();
    }

    /**
     * Sets the text directly rather than simulating keys. A ClassCastException follows if the id
     * is not an EditText, and a NullPointerException if the activity has no view with that id.
     */
    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void settingsShowsTheProfileAndTheUnreadCount() {
        View tab = settings(SignInTest.signIn("budi@example.com", "secret123"));
        assertEquals("Budi Santoso", text(tab, R.id.txtusername));
        assertEquals("budi@example.com", text(tab, R.id.txt_email_user));
        // Both the text and the visibility are checked, so a correct count on a hidden dot still
        // fails.
        assertEquals("4", text(tab, R.id.txt_notification_dot));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.txt_notification_dot).getVisibility());
        // Glide has put the photo in place of the layout's placeholder.
        assertTrue(((ImageView) tab.findViewById(R.id.imageprofile)).getDrawable().getClass().getName().startsWith("com.bumptech.glide"));
    }

    @Test
    public void changingTheCountryShowsHomeWithItsCitiesAndEmptiesTheCart() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        View tab = settings(main);
        // The entry goes in after the tab opens, so an empty cart at the end can only come from
        // the country change.
        MainActivity.carts.add(new BundleDetailShoop());
        tab.findViewById(R.id.btn_country).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the country list is the item the later assertions show to be Malaysia.
        shadowOf(dialog.getListView()).performItemClick(1);
        settle();
        // After the pick, the pager is back on page 0 with Home selected. The stored Realm user
        // carries the new country, and Home shows that country's city.
        assertEquals(0, main.tabFragmentContainer.getCurrentItem());
        assertEquals(R.id.btn_nav_home, main.bottomNav.getSelectedItemId());
        assertEquals("Malaysia", Realm.getDefaultInstance().where(DataUser.class).findFirst().getData().getCurrentCountry());
        assertEquals("Kuala Lumpur", text(main.pagerAdapter.home.getView(), R.id.btn_location));
        assertTrue(MainActivity.carts.isEmpty());
    }

    @Test
    public void editProfileSavesNameAndPhotoAndSettingsShowsTheNewName() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        View tab = settings(main);
        tab.findViewById(R.id.btn_personal_details).performClick();
        EditProfileActivity edit = next(main, EditProfileActivity.class);
        type(edit, R.id.field_name, "Budi Baru");
        // Picking a photo starts an activity for a result. The content URI gets three bytes
        // registered with the content resolver so the screen can open it. Then RESULT_OK with that
        // URI is delivered against the intent the screen started, as a picker would return it.
        edit.findViewById(R.id.btn_pick_photo).performClick();
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(edit.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        edit.findViewById(R.id.btn_save_profile).performClick();
        settle();
        assertTrue(latestDialogText(), latestDialogText().contains("Your profile has been updated."));
        // The stored image path contains "upload-", so the upload reply reached Realm and not just
        // the screen.
        assertTrue(Realm.getDefaultInstance().where(DataUser.class).findFirst().getData().getImage().contains("upload-"));
        // Closing the edit screen returns to the tab, which must show the name saved above.
        edit.findViewById(R.id.btn_back).performClick();
        settle();
        assertEquals("Budi Baru", text(tab, R.id.txtusername));
    }

    @Test
    public void newPasswordIsTheOneThatSignsIn() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        View tab = settings(main);
        tab.findViewById(R.id.btn_personal_details).performClick();
        EditProfileActivity edit = next(main, EditProfileActivity.class);
        type(edit, R.id.field_old_password, "secret123");
        type(edit, R.id.field_new_password, "newsecret9");
        type(edit, R.id.field_confirm_password, "newsecret9");
        edit.findViewById(R.id.btn_save_password).performClick();
        settle();
        assertTrue(latestDialogText(), latestDialogText().contains("Your password has been changed."));
        // Signing out leads to LoginActivity. Typing the new password there must reach
        // MainActivity, so the old one is not the one being accepted.
        tab.findViewById(R.id.btn_sign_out).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        SignInTest.type(login, "budi@example.com", "newsecret9");
        settle();
        next(login, MainActivity.class);
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        settings(main).findViewById(R.id.btn_personal_details).performClick();
        EditProfileActivity edit = next(main, EditProfileActivity.class);
        // With the old password wrong, the dialog carries the server's own message text.
        type(edit, R.id.field_old_password, "wrong");
        type(edit, R.id.field_new_password, "newsecret9");
        type(edit, R.id.field_confirm_password, "newsecret9");
        edit.findViewById(R.id.btn_save_password).performClick();
        settle();
        assertTrue(latestDialogText(), latestDialogText().contains("The old password is incorrect."));
    }

    @Test
    public void helpTermsAndPrivacyLoadTheirPagesAndCloseWithTheirButton() {
        MainActivity main = SignInTest.signIn("aminah@example.com", "secret123");
        View tab = settings(main);
        tab.findViewById(R.id.btn_help).performClick();
        HelpScreen help = next(main, HelpScreen.class);
        // The country of the signed-in account, Malaysia here, is appended as the country query
        // parameter.
        assertEquals("https://helpdesk.example/web/view/help?country=Malaysia", shadowOf((WebView) help.findViewById(R.id.webtermofuse)).getLastLoadedUrl());
        help.findViewById(R.id.btn_close).performClick();
        // The close button finishes the screen; settle() follows so the tab is back in front
        // before the next button is tapped.
        assertTrue(help.isFinishing());
        settle();

        tab.findViewById(R.id.btn_terms_of_use).performClick();
        Termofuse terms = next(main, Termofuse.class);
        assertEquals("http://app-service.example/web/view/terms?country=Malaysia", shadowOf((WebView) terms.findViewById(R.id.webtermofuse)).getLastLoadedUrl());
        terms.findViewById(R.id.btn_close).performClick();
        assertTrue(terms.isFinishing());
        settle();

        // Nothing in the app opens PrivacyActivity: it is started directly.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The privacy page is a fixed URL with no country parameter, and its close control has a
        // different id (backButton).
        assertEquals("http://shop.example/privacy", shadowOf((WebView) privacy.findViewById(R.id.webtermofuse)).getLastLoadedUrl());
        privacy.findViewById(R.id.backButton).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void helpAndTermsOpenBeforeAnyUserIsStored() {
        HelpScreen help = Robolectric.buildActivity(HelpScreen.class).setup().get();
        // With no user stored, the country parameter is empty, yet both screens still open and
        // load.
        assertEquals("https://helpdesk.example/web/view/help?country=", shadowOf((WebView) help.findViewById(R.id.webtermofuse)).getLastLoadedUrl());
        Termofuse terms = Robolectric.buildActivity(Termofuse.class).setup().get();
        assertEquals("http://app-service.example/web/view/terms?country=", shadowOf((WebView) terms.findViewById(R.id.webtermofuse)).getLastLoadedUrl());
    }

    @Test
    public void contactUsSendsTheMessageAndShowsTheReply() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        settings(main).findViewById(R.id.btn_contact_us).performClick();
        Contactus contact = next(main, Contactus.class);
        type(contact, R.id.field_name, "Budi");
        type(contact, R.id.field_email, "budi@example.com");
        type(contact, R.id.field_phone, "0812");
        type(contact, R.id.field_message, "Where is my book?");
        contact.findViewById(R.id.btn_send).performClick();
        settle();
        // The reply dialog includes the name typed into the form.
        assertTrue(latestDialogText(), latestDialogText().contains("Thank you Budi, your message has been sent."));
    }

    @Test
    public void leavingBeforeTheProfileAndTheUnreadCountArriveDoesNotCrash() {
        SignInTest.signIn("budi@example.com", "secret123");
        // The count is read after sign-in, so only requests made by the fragment below are
        // measured.
        int before = backend.asked("GET /user/unread/notification/counter");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because the fragment's AppCompat widgets need an
        // AppCompat theme. A plain host keeps MainActivity out of the test.
        host.get().setTheme(R.style.AppTheme);
        host.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Settings()).commitNow();
        // The host is destroyed before settle(), so any replies arrive after the fragment's view
        // is gone. The test passes only if nothing crashes and exactly one unread-counter request
        // was made.
        host.pause().stop().destroy();
        settle();
        assertEquals(1, backend.asked("GET /user/unread/notification/counter") - before);
    }
}
