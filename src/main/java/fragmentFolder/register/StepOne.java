/*
 * Runs the first page of sign-up. It collects email, password and referral, plus phone and OTP
 * when the country is Indonesia, and hands them to the host activity once they pass validation.
 * The country sits in a static field set by the one-argument constructor and read by onCreateView,
 * validate and didTapNext, so every instance uses the value set last. onAttach requires the host
 * to implement OnFragmentInteractionListener; didTapNext then moves the register pager on and
 * reports the values to it. The OTP methods call RegisterController and report the result in a
 * toast.
 */
package fragmentFolder.register;

import Controller.RegisterController;

import SelmeRia.RegisterInterface;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.Register;
import torvolix.raxiel.torvolix.activity.pager.LockableViewPager;

import org.json.JSONObject;

public class StepOne extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.txt_sign_in_header)
    TextView txtSignInHeader;
    @BindView(R.id.txt_sign_in_subheader)
    TextView txtSignInSubheader;
    @BindView(R.id.field_email)
    EditText fieldEmail;
    @BindView(R.id.field_referral)
    EditText fieldReferral;
    @BindView(R.id.field_password)
    EditText fieldPassword;
    @BindView(R.id.field_phone)
    EditText fieldPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_send_otp)
    Button btnSendOtp;
    @BindView(R.id.field_OTP)
    TextInputEditText fieldOTP;
    @BindView(R.id.icon_telepon)
    ImageView iconTelepon;
    @BindView(R.id.icon_otp)
    ImageView iconOtp;


    Unbinder unbinder;
    /**
     * Both are taken from the host activity in onCreateView. didTapNext uses them to move to page
     * 1 and to set the step-one progress image.
     */
    LockableViewPager vp;
    Register register;


    public static String country;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public static String emailRand;

    /**
     * The value is stored in a static field, not in the arguments. Register's onCreate builds a
     * StepOne with its country each time, also when the framework recreates the page.
     */
    public StepOne(String cou){
        country = cou;
    }

    /**
     * Used by the framework to recreate the page after a configuration change or process death.
     */
    public StepOne() {
    }

    public static StepOne newInstance(String param1, String param2) {
        // Passes the current static country, so the new instance sees whatever value an earlier
        // constructor stored.
        StepOne fragment = new StepOne(country);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_sign_up_step1_v3, container, false);
        unbinder = ButterKnife.bind(this, view);
        // register_pager is looked up among the activity's views, not this fragment's. The cast
        // needs a Register host; any other host fails here with ClassCastException.
        vp = getActivity().findViewById(R.id.register_pager);
        register = (Register) getActivity();

        // Outside Indonesia (compared ignoring case) the phone and OTP rows are hidden. validate
        // does not check them and didTapNext sends empty strings for them, so hidden fields cannot
        // block sign-up.
        if (!country.equalsIgnoreCase("Indonesia")){
            fieldPhone.setVisibility(View.GONE);
            iconOtp.setVisibility(View.GONE);
            iconTelepon.setVisibility(View.GONE);
            fieldOTP.setVisibility(View.GONE);
            btnSendOtp.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick(R.id.btn_next)
    public void didTapNext() {

        // validate has already set or cleared the error on each field, so an invalid tap only
        // shows those messages and stays on this page.
        if (!validate()) {
            return;
        }
        else {
            // The pager moves before the listener is called, so the activity receives the values
            // after page 1 has been selected.
            vp.setCurrentItem(1);
            register.imgProgressStep1.setImageResource(R.drawable.rev_drw_circle_step_filled);
            if (country.equalsIgnoreCase("Indonesia")) {
                mListener.onStepOneFilled(
                        fieldEmail.getText().toString(),
                        fieldPassword.getText().toString(),
                        fieldPhone.getText().toString(),
                        fieldReferral.getText().toString(),
                        fieldOTP.getText().toString());
            }else {
                mListener.onStepOneFilled(
                        fieldEmail.getText().toString(),
                        fieldPassword.getText().toString(),
                        "",
                        fieldReferral.getText().toString(),
                        "");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once. The
     * password must be 3 to 16 characters: "abc" passes, while "ab" and a 17-character one fail.
     * For Indonesia, phone and OTP only have to be non-empty.
     */
    public boolean validate() {

        final String email = fieldEmail.getText().toString();
        String password = fieldPassword.getText().toString();
        String phone = fieldPhone.getText().toString();
        final String referral = fieldReferral.getText().toString();
        String otp = fieldOTP.getText().toString();

        boolean valid = true;

        if (email.isEmpty()|| !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            fieldEmail.setError("enter a valid email address");
            valid=false;
        } else {
            fieldEmail.setError(null);
        }
        if (password.isEmpty() || password.length() < 3 || password.length() > 16) {
            fieldPassword.setError("between 4 and 16 alphanumeric characters");
            valid=false;
        } else {
            fieldPassword.setError(null);
        }

        if (country.equalsIgnoreCase("Indonesia")) {
            if (otp.isEmpty()) {
                fieldOTP.setError("OTP field is still empty");
                valid=false;
            }else {
                fieldOTP.setError(null);
            }

            if (phone.isEmpty()) {
                fieldPhone.setError("Phone number field is still empty");
                valid=false;
            } else {
                fieldPhone.setError(null);
            }
        }

        return valid;
    }


    /**
     * Sends the entered phone and OTP to RegisterController.doVerifyOtp and reports the outcome in
     * a toast. It changes no field and plays no part in validate.
     */
    public void didTapVerifyOTP(){
        new RegisterController(getContext(), getActivity()).doVerifyOtp(
                fieldPhone.getText().toString(),
                fieldOTP.getText().toString(),
                new RegisterInterface() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        System.out.println("data verifyOTP "+data);
                        // No context once the user has left the page: nothing to show then.
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "OTP Valid", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(String s) {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Verify OTP failed "+s, Toast.LENGTH_LONG).show();
                    }
                });
    }


    @OnClick(R.id.btn_send_otp)
    public  void didTapSendOTP(){
        new RegisterController(getContext(), getActivity()).doSendOTP(
                fieldPhone.getText().toString(),
                new RegisterInterface() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        System.out.println("data otp "+data);
                        // No context once the user has left the page: nothing to show then.
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Request OTP success", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(String s) {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Request OTP failed "+s, Toast.LENGTH_LONG).show();
                    }
                });
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the listener fails here at attach time, not later in didTapNext, where
        // mListener is used directly.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity; onButtonPressed
        // checks for this null.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Receives the validated values; phone and otp are empty strings when the country is not
         * Indonesia.
         */
        void onStepOneFilled( String email, String password, String phone, String referral, String otp);

    }
}
