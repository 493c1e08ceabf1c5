/*
 * Entry screen that decides whether sign-in can be skipped and, if it cannot, signs the user in.
 * With a stored non-empty token and a stored profile it starts a profile sync at once; otherwise
 * it waits for email and password sign-in, Facebook sign-in or a password reset request. Both
 * sign-in routes end in the same profile sync, and only a sync whose reply is "sukses" opens
 * MainActivity as the only screen in a new task. Errors are shown in one information dialog, and
 * the user stays on this screen.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.ForgotPasswordController;
import Controller.LoginController;
import Controller.SyncProfileController;

import Model.VAAccessToken;
import Model.datausersnew.DataUser;

import SelmeRia.HandlerInterface;
import SelmeRia.LoginInterface;
import SelmeRia.SyncProfileInterface;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;

import java.util.Arrays;

import utility.MessageDialogUtility;

/**
 * Launcher. A stored token and profile are checked by a profile sync, then open MainActivity;
 * otherwise it signs in with email and password or Facebook, then syncs the profile before opening
 * MainActivity.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.img_logo) ImageView imgLogo;
    @BindView(R.id.btn_help) ImageButton btnHelp;
    @BindView(R.id.txt_sign_in_header) TextView txtSignInHeader;
    @BindView(R.id.txt_sign_in_subheader) TextView txtSignInSubheader;
    @BindView(R.id.field_email) EditText fieldEmail;
    @BindView(R.id.field_password) EditText fieldPassword;
    @BindView(R.id.box_field_pass) LinearLayout boxFieldPass;
    @BindView(R.id.btn_forgot_password) Button btnForgotPassword;
    @BindView(R.id.btn_sign_in) Button btnSignIn;
    @BindView(R.id.btn_facebook_sign_in) Button btnFacebookSignIn;
    @BindView(R.id.guide_btn_sign_up) TextView guideBtnSignUp;
    @BindView(R.id.btn_sign_up) Button btnSignUp;

    /**
     * Created only in didTapFacebook, and used by onActivityResult to pass the Facebook result
     * back to the registered callback.
     */
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_login);
        // Binding must follow setContentView because ButterKnife looks the ids up in the inflated
        // layout; the @BindView fields are null before this line.
        ButterKnife.bind(this);

        // Sign-out (UserHelper.removeAcessToken) deletes both rows, so both present means signed in.
        // The stored user goes through the profile sync like a new sign-in: a failed sync (which
        // also opens this screen from MainActivity) keeps the user here instead of looping back.
        Realm realm = Realm.getDefaultInstance();
        VAAccessToken token = realm.where(VAAccessToken.class).findFirst();
        DataUser dataUser = realm.where(DataUser.class).findFirst();
        // Example: a token row with an empty access token skips the sync and leaves the sign-in
        // form showing.
        if (token != null && token.getAccessToken() != null && !token.getAccessToken().isEmpty() && dataUser != null) {
            syncProfile();
        }
    }

    public void didTapLogin() {
        String email = fieldEmail.getText().toString();
        String password = fieldPassword.getText().toString();
        // The email is checked before the password, and each check returns at once, so a tap marks
        // at most one field. Example: with both fields empty only the email field shows an error.
        if (email.isEmpty()) {
            fieldEmail.setError("Please fill in your email");
            return;
        }
        if (password.isEmpty()) {
            fieldPassword.setError("Please fill in your password");
            return;
        }

        // On success the flow continues exactly like a stored sign-in, through syncProfile; on
        // error the controller's message is shown.
        new LoginController(this, this).doLogin(email, password, new LoginInterface() {
            @Override
            public void onSuccess(String s) {
                syncProfile();
            }

            @Override
            public void onError(String s) {
                showMessage(s);
            }
        });
    }

    public void didTapFacebook() {
        // A new CallbackManager is made on each tap and registered with the shared LoginManager
        // before the login starts, so the callback is in place when the result comes back through
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The Facebook access token string is handed to the controller, and its success
                // leads into the same profile sync.
                new LoginController(LoginActivity.this, LoginActivity.this).doLoginFacebook(
                        result.getAccessToken().getToken(), new LoginInterface() {
                            @Override
                            public void onSuccess(String s) {
                                syncProfile();
                            }

                            @Override
                            public void onError(String s) {
                                showMessage(s);
                            }
                        });
            }

            // A cancelled Facebook login shows nothing and leaves the form as it was.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                showMessage("Facebook sign in failed");
            }
        });
        // Asks only for the email read permission; LoginManager runs the Facebook flow and reports
        // back through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the Facebook CallbackManager, which routes it to
        // the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void didTapForgot() {
        // The dialog is prefilled with whatever is in the email field and uses an email input
        // type.
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .positiveColorRes(R.color.colorPrimaryDark)
                .negativeColorRes(R.color.colorPrimaryDark)
                .negativeText(R.string.cancel)
                .input(getString(R.string.input_email), fieldEmail.getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The controller hands a 200 reply's message to onError as well.
                        new ForgotPasswordController(LoginActivity.this, LoginActivity.this).doForgotPassword(
                                input.toString(), new HandlerInterface() {
                                    @Override
                                    public void onSuccess(String s) {
                                        showMessage(s);
                                    }

                                    @Override
                                    public void onError(String s) {
                                        showMessage(s);
                                    }
                                });
                    }
                }).show();
    }

    public void didTapRegister() {
        startActivity(new Intent(this, Register.class));
    }

    /**
     * The stored token is read by the profile sync; MainActivity opens once the profile is stored.
     */
    void syncProfile() {
        new SyncProfileController(this, this).doSyncProfile(new SyncProfileInterface() {
            @Override
            public void onSuccess(String s) {
                // A success reply other than "sukses" (in any letter case) leaves the user on this
                // screen with no message.
                if (s.equalsIgnoreCase("sukses")) {
                    openMain();
                }
            }

            @Override
            public void onError(String s) {
                showMessage(s);
            }
        });
    }

    /**
     * Clears the task, so a MainActivity left under this screen by a failed profile sync does not
     * come back.
     */
    void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void showMessage(String message) {
        new MessageDialogUtility(message, "Torvolix information", this, this, null, false)
                .showConfirmMessageDialog();
    }
}
