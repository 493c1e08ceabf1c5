package torvolix.raxiel.torvolix;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;

import Model.DataCategoryHome;
import Model.datausersnew.DatumUser;
import Model.datausersnew.DataUser;
import fragmentFolder.Homepager.ChildHome;
import io.realm.Realm;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.Register;
import torvolix.raxiel.torvolix.activity.pager.RegisterPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    static final String PHONE = "081234567890";

    Register register;

    View step(int i) {
        return ((RegisterPagerAdapter) register.registerPager.getAdapter()).getItem(i).getView();
    }

    void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    void tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int shownRes(ImageView image) {
        Drawable d = image.getDrawable();
        return shadowOf(d).getCreatedFromResId();
    }

    /** Opens Register from the launcher and fills step one with a requested OTP; step two shows after. */
    void stepOne(String email, boolean rightOtp) {
        LoginActivity login = SignInTest.launch();
        login.findViewById(R.id.btn_sign_up).performClick();
        register = next(login, Register.class);
        View one = step(0);
        type(one, R.id.field_email, email);
        type(one, R.id.field_password, "secret123");
        type(one, R.id.field_phone, PHONE);
        tap(one, R.id.btn_send_otp);
        settle();
        String otp = backend.otpFor(PHONE);
        type(one, R.id.field_OTP, rightOtp ? otp : "x" + otp);
        tap(one, R.id.btn_next);
    }

    /** Step two with a date from its picker, then step three with the given interest taps. */
    void stepsTwoAndThree(int... interests) {
        View two = step(1);
        type(two, R.id.field_name, "Dewi Lestari");
        tap(two, R.id.field_date_of_birth);
        DatePickerDialog picker = (DatePickerDialog) register.getSupportFragmentManager().findFragmentByTag("Calendar date");
        picker.onDayOfMonthSelected(1990, 4, 17);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-5-17", ((EditText) two.findViewById(R.id.field_date_of_birth)).getText().toString());
        two.findViewById(R.id.btn_radio_female).performClick();
        tap(two, R.id.btn_next);
        assertEquals(2, register.registerPager.getCurrentItem());
        View three = step(2);
        for (int id : interests) {
            tap(three, id);
        }
        tap(three, R.id.btn_next);
        settle();
    }

    @Test
    public void registerWithPhoneAndOtpSignsInAndOpensMain() {
        stepOne("lestari@example.com", true);
        assertEquals(R.drawable.rev_drw_circle_step_filled, shownRes(register.imgProgressStep1));
        stepsTwoAndThree(R.id.btn_interest_fnb, R.id.btn_interest_health);
        assertEquals(R.drawable.rev_drw_circle_step_filled, shownRes(register.imgProgressStep2));
        MainActivity main = next(register, MainActivity.class);
        settle();
        DatumUser user = Realm.getDefaultInstance().where(DataUser.class).findFirst().getData();
        assertEquals("lestari@example.com", user.getEmail());
        assertEquals("1990-5-17", user.getBirthDate());
        assertEquals(PHONE, user.getPhone());
        assertEquals("Indonesia", user.getCurrentCountry());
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
}
