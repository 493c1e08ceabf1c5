/*
 * Robolectric tests of the three-step Register screen, reached from the sign-in screen's sign-up
 * button. stepOne fills email, password and phone, asks for an OTP and types the one the backend
 * issued; stepTwo sets name, birth date through the picker and gender; step three takes interest
 * taps and submits. stepOne sets the register and screen fields, so it must run before the other
 * helpers. The tests check the user stored in Realm, server messages shown in dialogs, and what
 * happens when the sign-in follow-up fails or the activity is destroyed mid-request.
 */
package torvolix.raxiel.torvolix;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import Model.DataCategoryHome;
import Model.VAAccessToken;
import Model.datausersnew.DatumUser;
import Model.datausersnew.DataUser;
import fragmentFolder.Homepager.ChildHome;
import io.realm.Realm;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.Register;
import torvolix.raxiel.torvolix.activity.pager.RegisterPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    /**
     * The same number is typed into the form, used to fetch the OTP from the backend, and compared
     * with the stored user's phone.
     */
    static final String PHONE = "081234567890";

    Register register;
    /**
     * The controller is kept so tests can pause, destroy or recreate the activity after stepOne.
     */
    ActivityController<Register> screen;

    /**
     * Index 0, 1 and 2 are the three steps. Each step's view is found through the fragment the
     * pager adapter holds.
     */
    View step(int i) {
        return ((RegisterPagerAdapter) register.registerPager.getAdapter()).getItem(i).getView();
    }

    void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click lets posted work, such as a page change, finish
     * before the next assertion.
     */
    void tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's drawable shadow records the resource id the drawable was made from, which lets
     * tests tell the filled step image from the empty one.
     */
    static int shownRes(ImageView image) {
        Drawable d = image.getDrawable();
        return shadowOf(d).getCreatedFromResId();
    }

    /** Opens Register from the launcher and fills step one with a requested OTP; step two shows after. */
    void stepOne(String email, boolean rightOtp) {
        LoginActivity login = SignInTest.launch();
        login.findViewById(R.id.btn_sign_up).performClick();
        // The Register activity is built from the intent the sign-up click started, so any extras
        // it carries reach Register.
        screen = Robolectric.buildActivity(Register.class, shadowOf(login).getNextStartedActivity()).setup();
        register = screen.get();
        View one = step(0);
        type(one, R.id.field_email, email);
        type(one, R.id.field_password, "secret123");
        type(one, R.id.field_phone, PHONE);
        // settle lets the OTP request reach the backend; only after that can otpFor return the
        // code for PHONE.
        tap(one, R.id.btn_send_otp);
        settle();
        String otp = backend.otpFor(PHONE);
        // A wrong code is made by prefixing "x" to the right one.
        type(one, R.id.field_OTP, rightOtp ? otp : "x" + otp);
        tap(one, R.id.btn_next);
    }

    /** Step two with a date from its picker, then step three with the given interest taps. */
    void stepsTwoAndThree(int... interests) {
        stepTwo();
        View three = step(2);
        for (int id : interests) {
            tap(three, id);
        }
        tap(three, R.id.btn_next);
        settle();
    }

    void stepTwo() {
        View two = step(1);
        type(two, R.id.field_name, "Dewi Lestari");
        tap(two, R.id.field_date_of_birth);
        // The picker is looked up by its fragment tag. Month 4 passed here shows as 5 in the
        // field, so 1990, 4, 17 becomes "1990-5-17".
        DatePickerDialog picker = (DatePickerDialog) register.getSupportFragmentManager().findFragmentByTag("Calendar date");
        picker.onDayOfMonthSelected(1990, 4, 17);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-5-17", ((EditText) two.findViewById(R.id.field_date_of_birth)).getText().toString());
        two.findViewById(R.id.btn_radio_female).performClick();
        tap(two, R.id.btn_next);
        // After step two the pager must be on the third step, index 2.
        assertEquals(2, register.registerPager.getCurrentItem());
    }

    @Test
    public void registerWithPhoneAndOtpSignsInAndOpensMain() {
        stepOne("lestari@example.com", true);
        assertEquals(R.drawable.rev_drw_circle_step_filled, shownRes(register.imgProgressStep1));
        // Output is captured during steps two and three, and the finally block restores the real
        // stream even if a step fails. The check then makes sure the password never appears in
        // printed output.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            stepsTwoAndThree(R.id.btn_interest_fnb, R.id.btn_interest_health);
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains("secret123"));
        assertEquals(R.drawable.rev_drw_circle_step_filled, shownRes(register.imgProgressStep2));
        MainActivity main = next(register, MainActivity.class);
        settle();
        DatumUser user = Realm.getDefaultInstance().where(DataUser.class).findFirst().getData();
        assertEquals("lestari@example.com", user.getEmail());
        assertEquals("1990-5-17", user.getBirthDate());
        assertEquals(PHONE, user.getPhone());
        assertEquals("Indonesia", user.getCurrentCountry());
        // The two tapped interests are stored by display name, joined with ", " in tap order.
        assertEquals("Food Beverage, Health", user.getInterest());
        assertTrue(Realm.getDefaultInstance().where(DataCategoryHome.class).findAll().size() > 0);
        assertEquals(0, main.tabFragmentContainer.getCurrentItem());

        // A home category page lists that category's stored vouchers: FnB has three in Indonesia.
        ChildHome page = new ChildHome();
        Bundle args = new Bundle();
        args.putString("page_source", "FnB");
        page.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void noInterestAsksToPickOne() {
        stepOne("lestari@example.com", true);
        stepsTwoAndThree();
        assertTrue(latestDialogText(), latestDialogText().contains("Please pick one of the interest"));
        // No activity is started when a validation or server message is shown.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void wrongOtpShowsTheServersMessage() {
        stepOne("lestari@example.com", false);
        stepsTwoAndThree(R.id.btn_interest_leisure);
        assertTrue(latestDialogText(), latestDialogText().contains("Invalid OTP code"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void takenEmailShowsTheServersMessage() {
        stepOne("budi@example.com", true);
        stepsTwoAndThree(R.id.btn_interest_leisure);
        assertTrue(latestDialogText(), latestDialogText().contains("The email has already been taken."));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** Registers, then runs tasks one by one until the reply has sent the sign-in request (with its dialog). */
    void registerUntilSignInIsAsked() throws InterruptedException {
        stepOne("lestari@example.com", true);
        stepTwo();
        tap(step(2), R.id.btn_interest_leisure);
        // The click is made without idling so the loop below can step through the reply. The
        // registering dialog is remembered first.
        step(2).findViewById(R.id.btn_next).performClick();
        Dialog registering = ShadowDialog.getLatestDialog();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks run one at a time, with 5 ms sleeps while the looper is idle so the network reply
        // can arrive. The loop stops when a new dialog replaces the registering one, and it waits
        // for ever if none appears.
        while (ShadowDialog.getLatestDialog() == registering) {
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
        }
    }

    @Test
    public void failedSyncAfterRegisteringShowsAMessage() throws InterruptedException {
        registerUntilSignInIsAsked();
        // The network goes: the profile sync after the sign-in fails.
        offline();
        settle();
        assertNotNull(Realm.getDefaultInstance().where(VAAccessToken.class).findFirst());
        assertTrue(latestDialogText(), latestDialogText().contains("error"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheSignInReplyDoesNotCrash() throws InterruptedException {
        registerUntilSignInIsAsked();
        // Destroying the activity while the sign-in reply is pending must not crash. The backend
        // then counts one login and no user request, so no profile sync follows once the screen is
        // gone.
        screen.pause().stop().destroy();
        settle();
        assertEquals(1, backend.asked("POST /login"));
        assertEquals(0, backend.asked("GET /user"));
    }

    @Test
    public void recreatedFirstStepKeepsItsCountrysFields() {
        LoginActivity login = SignInTest.launch();
        login.findViewById(R.id.btn_sign_up).performClick();
        screen = Robolectric.buildActivity(Register.class,
                shadowOf(login).getNextStartedActivity().putExtra("country", "Malaysia")).setup();
        screen.recreate();
        assertEquals(View.GONE, screen.get().findViewById(R.id.field_phone).getVisibility());
    }
}
