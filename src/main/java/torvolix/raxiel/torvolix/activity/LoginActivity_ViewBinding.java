/*
 * Connects LoginActivity to its layout. The constructor looks up the logo, help button, header
 * texts, email and password fields, the password box and the sign-up guide text. It also wires
 * four buttons: forgot password, sign in, Facebook sign in and sign up, which call didTapForgot,
 * didTapLogin, didTapFacebook and didTapRegister. unbind clears every field, detaches all four
 * listeners and throws if it runs twice. The activity must therefore declare each of these fields
 * and the four handler methods.
 */
package torvolix.raxiel.torvolix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One view is kept for each clickable button so that unbind can remove its listener.
   */
  private View btnForgotPasswordView;

  private View btnSignInView;

  private View btnFacebookSignInView;

  private View btnSignUpView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches under the window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails when its id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btnHelp'", ImageButton.class);
    target.txtSignInHeader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_header, "field 'txtSignInHeader'", TextView.class);
    target.txtSignInSubheader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_subheader, "field 'txtSignInSubheader'", TextView.class);
    target.fieldEmail = Utils.findRequiredViewAsType(source, R.id.field_email, "field 'fieldEmail'", EditText.class);
    target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", EditText.class);
    target.boxFieldPass = Utils.findRequiredViewAsType(source, R.id.box_field_pass, "field 'boxFieldPass'", LinearLayout.class);
    // The id is looked up once as a plain View, then cast for the field and reused as the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'btnForgotPassword' and method 'didTapForgot'");
    target.btnForgotPassword = Utils.castView(view, R.id.btn_forgot_password, "field 'btnForgotPassword'", Button.class);
    btnForgotPasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapForgot();
      }
    });
    // Sign-in clicks go to didTapLogin.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'didTapLogin'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapLogin();
      }
    });
    // Facebook sign-in clicks go to didTapFacebook.
    view = Utils.findRequiredView(source, R.id.btn_facebook_sign_in, "field 'btnFacebookSignIn' and method 'didTapFacebook'");
    target.btnFacebookSignIn = Utils.castView(view, R.id.btn_facebook_sign_in, "field 'btnFacebookSignIn'", Button.class);
    btnFacebookSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapFacebook();
      }
    });
    // The guide text is only looked up; it gets no click handler.
    target.guideBtnSignUp = Utils.findRequiredViewAsType(source, R.id.guide_btn_sign_up, "field 'guideBtnSignUp'", TextView.class);
    // Sign-up clicks go to didTapRegister.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'didTapRegister'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapRegister();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.btnHelp = null;
    target.txtSignInHeader = null;
    target.txtSignInSubheader = null;
    target.fieldEmail = null;
    target.fieldPassword = null;
    target.boxFieldPass = null;
    target.btnForgotPassword = null;
    target.btnSignIn = null;
    target.btnFacebookSignIn = null;
    target.guideBtnSignUp = null;
    target.btnSignUp = null;

    // Listeners are detached through the stored views, because the activity's button fields were
    // set to null just above.
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnFacebookSignInView.setOnClickListener(null);
    btnFacebookSignInView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
  }
}
