package torvolix.raxiel.torvolix;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import Model.VAAccessToken;
import Model.datausersnew.DataUser;
import Services.RetrofitClient;
import backend.BackendStandIn;
import io.realm.Realm;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountFlowTest extends AppTest {

    static MainActivity opened(LoginActivity login) {
        // The callbacks arrive through the main looper, so this loop runs it until an intent
        // appears; await fails after ten seconds.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        // Lets the new MainActivity's own requests finish, so its views show the loaded data.
        settle();
        return main;
    }

    static String storedEmail() {
        // With no stored user, findFirst gives null and this throws.
        return Realm.getDefaultInstance().where(DataUser.class).findFirst().getData().getEmail();
    }

    String forgotPassword(String email) {
        LoginActivity login = SignInTest.launch();
        login.findViewById(R.id.btn_forgot_password).performClick();
        // The dialog opened by the button is taken to be the latest one shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(email);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The dialog shown after the answer holds the server's message.
        return latestDialogText();
    }

    @Test
    public void facebookSignInOpensMain() {
        LoginActivity login = SignInTest.launch();
        login.findViewById(R.id.btn_facebook_sign_in).performClick();
        MainActivity main = opened(login);
        // Both the Realm record and the name view must show the Facebook user.
        assertEquals("rina.fb@example.com", storedEmail());
        assertEquals("Rina Facebook", text(main, R.id.txtusername));
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() {
        String shown = forgotPassword("budi@example.com");
        assertTrue(shown, shown.contains("We have e-mailed your password reset link to budi@example.com."));
    }

    @Test
    public void forgotPasswordForAnUnknownEmailShowsTheServersRefusal() {
        String shown = forgotPassword("nobody@example.com");
        assertTrue(shown, shown.contains("We can't find a user with that e-mail address."));
    }

    @Test
    public void signOutOpensSignInWhereSigningInAgainWorks() {
        MainActivity main = SignInTest.signIn("budi@example.com", "secret123");
        MainShellTest.tab(main, R.id.btn_nav_settings);
        main.findViewById(R.id.btn_sign_out).performClick();
        // Back from the sign-in screen must not lead into the signed-out MainActivity.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginActivity login = next(main, LoginActivity.class);
        // Signing out must have removed the stored access token.
        assertNull(Realm.getDefaultInstance().where(VAAccessToken.class).findFirst());
        assertTrue(login.findViewById(R.id.btn_sign_in).isShown());

        SignInTest.type(login, "siti@example.com", "secret123");
        MainActivity again = opened(login);
        assertEquals("siti@example.com", storedEmail());
        assertEquals("Siti Rahma", text(again, R.id.txtusername));
        // The new Home loads the cities again, though the country is the same as before.
        assertEquals("Jakarta", text(again, R.id.btn_location));
    }

    @Test
    public void launcherOpensMainForAStoredUserButStaysWhenItsProfileSyncFails() {
        SignInTest.signIn("budi@example.com", "secret123");
        // With a stored user, launching the login screen goes straight to MainActivity.
        opened(SignInTest.launch());

        // A server that no longer knows the stored token: its profile sync fails.
        backend.stop();
        backend = BackendStandIn.start();
        RetrofitClient.BASE_URL = backend.url();
        LoginActivity login = SignInTest.launch();
        settle();
        // A failed profile sync leaves the login screen without starting another activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(latestDialogText(), latestDialogText().contains("Unauthenticated."));

        SignInTest.type(login, "budi@example.com", "secret123");
        // Signing in afresh after the failed sync still opens MainActivity.
        opened(login);
        assertEquals("budi@example.com", storedEmail());
    }
}
