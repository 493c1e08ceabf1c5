/*
 * Drives the login screen under Robolectric. launch builds and fully sets up a LoginActivity, type
 * fills both fields and taps sign in, and signIn chains the two, then waits for the activity that
 * the login screen starts and returns it as a MainActivity, so other test classes can begin signed
 * in. The tests check that the fields are shown and that a good sign-in lands on the first home
 * tab. They also check that a bad password shows the server's message and starts nothing, and that
 * an empty password marks its field without sending a request.
 */
package torvolix.raxiel.torvolix;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendStandIn;

import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.field_email)).setText(email);
        ((EditText) login.findViewById(R.id.field_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
    }

    /** Signs a seeded user in from the launcher and returns the MainActivity it opens. */
    static MainActivity signIn(String email, String password) {
        LoginActivity login = launch();
        type(login, email, password);
        // peekNextStartedActivity leaves the started intent queued, so next can still read it; the
        // wait is needed because the activity starts only once the sign-in answer is handled.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        settle();
        return main;
    }

    @Test
    public void launcherShowsTheSignInFields() {
        LoginActivity login = launch();
        assertNotNull(login.findViewById(R.id.field_email));
        assertNotNull(login.findViewById(R.id.field_password));
        assertTrue(login.findViewById(R.id.btn_sign_in).isShown());
    }

    @Test
    public void signInWithEmailAndPasswordOpensHome() {
        MainActivity main = signIn("budi@example.com", "secret123");
        assertEquals(R.id.btn_nav_home, main.bottomNav.getSelectedItemId());
        assertEquals(0, main.tabFragmentContainer.getCurrentItem());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = launch();
        type(login, "budi@example.com", "wrong");
        settle();
        assertTrue(latestDialogText(), latestDialogText().contains("The user credentials were incorrect."));
        // A failed sign-in must leave no started activity queued on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() {
        LoginActivity login = launch();
        // requestCount changes whenever any request starts or ends, so an unchanged count shows
        // that no request reached the backend during the tap.
        int before = BackendStandIn.requestCount();
        type(login, "budi@example.com", "");
        assertNotNull(((EditText) login.findViewById(R.id.field_password)).getError());
        assertEquals(before, BackendStandIn.requestCount());
    }
}
