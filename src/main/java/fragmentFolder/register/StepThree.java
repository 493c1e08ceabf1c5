/*
 * Runs the last page of sign-up. The user toggles interest buttons, and the next button registers
 * the account from the values held by StepTwo plus the chosen interests, then logs in. Interest
 * labels live in the interest list, which each toggle handler keeps in step with its button's
 * selected state. didTapSubmitFS gets StepTwo from the register pager's adapter and calls
 * RegisterController.doRegister; on success, doLogin chains login, profile sync and home sync
 * before opening MainActivity. A failure at any stage shows a message dialog, and every callback
 * returns early once the fragment has no activity.
 */
package fragmentFolder.register;

import Controller.LoginController;
import Controller.RegisterController;
import Controller.SyncHomeController;
import Controller.SyncProfileController;

import SelmeRia.LoginInterface;
import SelmeRia.RegisterInterface;
import SelmeRia.SyncProfileInterface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.Register;
import torvolix.raxiel.torvolix.activity.pager.LockableViewPager;
import torvolix.raxiel.torvolix.activity.pager.RegisterPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import utility.MessageDialogUtility;

public class StepThree extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.txt_sign_in_header)
    TextView txtSignInHeader;
    @BindView(R.id.txt_sign_in_subheader)
    TextView txtSignInSubheader;
    @BindView(R.id.btn_interest_fnb)
    AppCompatButton btnInterestFnb;
    @BindView(R.id.btn_interest_leisure)
    AppCompatButton btnInterestLeisure;
    @BindView(R.id.btn_interest_health)
    AppCompatButton btnInterestHealth;
    @BindView(R.id.btn_interest_products)
    AppCompatButton btnInterestProducts;
    @BindView(R.id.btn_next)
    Button btnNext;
    Unbinder unbinder;
    public static ArrayList<String> chooseObject = new ArrayList();
    private String mParam1;
    private String mParam2;

    LockableViewPager vp;
    Register register;


    public static String longitude;
    public static String latitude;
    public static String address;

    JSONArray newInterest = new JSONArray();
    /**
     * Holds the labels sent to doRegister, in the order they were last turned on. Each label
     * appears at most once, because a tap adds it only when its button is not selected and removes
     * it when it is.
     */
    public ArrayList<String> interest = new ArrayList<>();


    private OnFragmentInteractionListener mListener;

    public StepThree() {
        // Required empty public constructor
    }


    public static StepThree newInstance(String param1, String param2) {
        StepThree fragment = new StepThree();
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
        View view = inflater.inflate(R.layout.frg_sign_up_step3_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // register_pager is looked up among the host activity's views. didTapSubmitFS later reads
        // StepTwo from its adapter, so that adapter must be a RegisterPagerAdapter.
        vp = getActivity().findViewById(R.id.register_pager);
        register = (Register) getActivity();
        return view;
    }

    @OnClick(R.id.btn_interest_fnb)
    public void didTapFood () {
        // The button's selected state decides the action: a tap on a selected food button removes
        // "Food Beverage", otherwise it adds it, so two taps leave the list as it was.
        if(btnInterestFnb.isSelected()){
            btnInterestFnb.setSelected(false);
            interest.remove("Food Beverage");
        }else {
            btnInterestFnb.setSelected(true);
            interest.add("Food Beverage");
        }
    }

    @OnClick(R.id.btn_interest_leisure)
    public void didTapInterestLeisure () {
        if(btnInterestLeisure.isSelected()){
            btnInterestLeisure.setSelected(false);
            interest.remove("Leisure");
        }else {
            btnInterestLeisure.setSelected(true);
            interest.add("Leisure");
        }
    }
    @OnClick(R.id.btn_interest_health)
    public  void didTapHealth () {
        if(btnInterestHealth.isSelected()){
            btnInterestHealth.setSelected(false);
            interest.remove("Health");
        }else {
            btnInterestHealth.setSelected(true);
            interest.add("Health");
        }
    }

    @OnClick(R.id.btn_next)
    public void didTapSubmitFS(){

        // At least one interest is required; with none, no request is sent and only a dialog is
        // shown.
        if (!interest.isEmpty()){
            RegisterController controller = new RegisterController(getContext(), getActivity());
            // Page 1 of the pager adapter must be the StepTwo the user filled in; its public
            // fields supply the other registration values.
            StepTwo stepTwo = (StepTwo)(((RegisterPagerAdapter) vp.getAdapter()).getItem(1));
            String [] newInterest = new String[interest.size()];
            String newGender;
            // Any selectedGender other than "MALE" in any letter case is sent as "female",
            // including an unexpected value. selectedGender must not be null, or this call throws.
            if(stepTwo.selectedGender.equalsIgnoreCase("MALE")) {
                newGender = "male";
            }
            else{
                newGender = "female";
            }

            // The same stored password value fills both the second and the third arguments.
            controller.doRegister(stepTwo.fieldName.getText().toString(),
                    stepTwo._receivepassword,
                    stepTwo._receivepassword,
                    newGender,
                    stepTwo.fieldDateOfBirth.getText().toString(),
                    interest,
                    stepTwo._receivereferer,

                    stepTwo._receiveEmail,
                    stepTwo._receivephone,
                    stepTwo._otpcode,
                    new RegisterInterface() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            System.out.println("type success "+data);
                            // Once the user has left the page (no activity), no reply is used.
                            if (getActivity() == null) return;
                            // After a successful registration, the user is logged in with the
                            // email and password taken from StepTwo, not from the reply.
                            doLogin(stepTwo._receiveEmail, stepTwo._receivepassword);
                        }

                        @Override
                        public void onError(String data) {
                            System.out.println("type error "+data);
                            if (getActivity() == null) return;
                            // The controller's error text is shown unchanged under a fixed title.
                            // The user stays on this page, and tapping next again sends the whole
                            // registration again.
                            new MessageDialogUtility(data, "Torvolix information", getContext(), getActivity(), null, false)
                                    .showConfirmMessageDialog();
                        }
                    });

        }else {
            // The dialog only informs; pressing OK leaves the user on this page to pick an
            // interest.
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.app_name)
                    .iconRes(R.drawable.login_bg)
                    .limitIconToDefaultSize().content("Please pick one of the interest")
                    .positiveText("OK").build().show();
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
     * Runs login, then profile sync, then home sync in sequence. MainActivity opens only if all
     * three succeed; a failure of any of them is shown in a message.
     */
    public void doLogin(String email, String password ){
        // Each stage starts only inside the previous stage's success callback, so profile sync
        // never runs without a login and home sync never runs without a profile sync. The activity
        // check at each stage ends the chain if the user has left.
        new LoginController(getContext(), getActivity()).doLogin(
                email,
                password,
                new LoginInterface() {
                    @Override
                    public void onSuccess(String s) {
                        if (getActivity() == null) return;
                        //sync profile
                        new SyncProfileController(getContext(), getActivity()).doSyncProfile(new SyncProfileInterface() {
                            @Override
                            public void onSuccess(String dataString) {
                                if (getActivity() == null) return;
                                //sync home
                                new SyncHomeController(getContext(), getActivity()).doSyncHome(new SyncProfileInterface() {
                                    @Override
                                    public void onSuccess(String dataString) {
                                        if (getActivity() == null) return;
                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                        startActivity(intent);
                                    }

                                    // A failed profile sync or home sync is shown as the login
                                    // failure is; the user stays on this page.
                                    @Override
                                    public void onError(String dataString) {
                                        if (getActivity() == null) return;
                                        new MessageDialogUtility(dataString, "Torvolix information", getContext(), getActivity(), null, false)
                                                .showConfirmMessageDialog();
                                    }
                                });
                            }

                            @Override
                            public void onError(String dataString) {
                                if (getActivity() == null) return;
                                new MessageDialogUtility(dataString, "Torvolix information", getContext(), getActivity(), null, false)
                                        .showConfirmMessageDialog();
                            }
                        });

                    }

                    @Override
                    public void onError(String s) {
                        if (getActivity() == null) return;
                        new MessageDialogUtility(s, "Torvolix information", getContext(), getActivity(), null, false)
                                .showConfirmMessageDialog();
                    }

                });

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
