/*
 * Collects a name, date of birth and gender as the second page of a registration pager, and moves
 * the pager to the third page once the input passes validation. onCreateView inflates the layout,
 * binds the fields, and finds the pager and the hosting Register activity. The Next handler
 * depends on all of these, so it works only between onCreateView and onDestroyView. Date of birth
 * is entered only through a picker dialog, and selectedGender is updated whenever the radio
 * group's checked button changes.
 */
package fragmentFolder.register;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.Register;
import torvolix.raxiel.torvolix.activity.pager.LockableViewPager;

import java.util.Calendar;

public class StepTwo extends Fragment implements StepOne.OnFragmentInteractionListener, DatePickerDialog.OnDateSetListener{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @BindView(R.id.field_name)
    EditText fieldName;
    @BindView(R.id.field_date_of_birth) EditText fieldDateOfBirth;
    @BindView(R.id.group_radio_gender) RadioGroup groupRadioGender;
    @BindView(R.id.txt_sign_in_header) TextView txtSignInHeader;
    @BindView(R.id.txt_sign_in_subheader) TextView txtSignInSubheader;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_radio_female) RadioButton btnRadioFemale;
    @BindView(R.id.btn_radio_male) RadioButton btnRadioMale;


    /**
     * Holds the label of the checked radio button. It stays an empty string until the user picks
     * one.
     */
    public String selectedGender = new String();

    /**
     * Filled by onStepOneFilled with the values passed from the previous step; null until that call
     * happens.
     */
    String _receiveEmail,_receivepassword,_receivephone,_otpcode,_receivereferer;

    /**
     * The hosting activity, cast in onCreateView; that cast throws if the fragment is placed in
     * any other activity.
     */
    Register register;
    Unbinder unbinder;

    /**
     * The pager holding the step pages, which Next advances.
     */
    LockableViewPager vp;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public StepTwo() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StepTwo.
     */
    public static StepTwo newInstance(String param1, String param2) {
        // Arguments are stored in the bundle because it survives re-creation of the fragment,
        // while constructor parameters would not.
        StepTwo fragment = new StepTwo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; unbinding a second time would throw.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        final View rootView  = inflater.inflate(R.layout.frg_sign_up_step2_v2, container, false);
        // Must run before any bound field is used below.
        unbinder = ButterKnife.bind(this, rootView);
        // Looked up through the activity rather than rootView because the pager lies outside this
        // fragment's layout.
        vp = getActivity().findViewById(R.id.register_pager);
        register = (Register)getActivity();

        //DATE PICKER
        fieldDateOfBirth.setKeyListener(null);
        // With key input removed and focus disabled, a tap opens the picker instead of the
        // keyboard.
        fieldDateOfBirth.setFocusable(false);
        fieldDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    final Calendar maxDate = Calendar.getInstance();
                    // The picker opens on today and no later date can be chosen.

                DatePickerFragmentDialog dpd = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so it is shifted by one. Picking 5
                        // March 2000 gives month 2 and the text "2000-3-5", with no zero padding.
                        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        fieldDateOfBirth.setText(date);
                    }
                }, maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
                dpd.setMaxDate(maxDate);
                dpd.setAccentColor(getResources().getColor(R.color.colorAccent));
                dpd.show(getFragmentManager(),"Calendar date");

            }
        });

        groupRadioGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // The label of the checked button becomes the stored gender, so the value follows
                // whatever text the layout gives the button.
                int selectedItem = groupRadioGender.getCheckedRadioButtonId();
                RadioButton radioButton = rootView.findViewById(selectedItem);
                System.out.println("cek payment adalah "+radioButton.getText().toString());
                selectedGender = radioButton.getText().toString();

                if(selectedGender.equalsIgnoreCase("MALE")){

                }
            }
        });

        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @OnClick(R.id.btn_next)
    public void didTapNextagain(){
        // A failed check keeps the pager on this page; the errors were already shown by validate.
        if(!validate()){
            return;
        }
        // Pager indices start at 0, so 2 is the third page.
        vp.setCurrentItem(2);
        // Marks the second step as done in the activity's progress indicator.
        register.imgProgressStep2.setImageResource(R.drawable.rev_drw_circle_step_filled);
    }


    /**
     * Runs every check instead of stopping at the first, so a name error and a gender toast can
     * appear together. It returns false if either check fails, and the date of birth is not
     * checked.
     */
    public boolean validate(){
        boolean valid = true;
        String name = fieldName.getText().toString();
        String DOB = fieldDateOfBirth.getText().toString();
        // A name must have at least 3 characters, so "Al" fails and "Ali" passes. An empty name is
        // also caught by the length test.
        if (name.isEmpty() || name.length() < 3 ) {
            fieldName.setError("Name is more 3 characters");
            valid = false;
        } else {
            // Clears an error left over from an earlier failed attempt.
            fieldName.setError(null);
        }

        int selectedId = groupRadioGender.getCheckedRadioButtonId();
        // RadioGroup reports -1 when no button is checked.
        if(selectedId == -1){
            Toast.makeText(getContext(), "Please select one of your gender", Toast.LENGTH_LONG).show();
            valid = false;
        }

        return valid;
    }


    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:2131362502:" + index;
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

    /**
     * Only stores the first step's values; nothing in this class reads them.
     */
    @Override
    public void onStepOneFilled(String email, String password, String phone, String referral, String otp) {
        _receiveEmail = email;
        _receivepassword = password;
        _receivephone = phone;
        _receivereferer = referral;
        _otpcode = otp;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Formats the date the same way as the picker set up in onCreateView, shifting the
        // zero-based month by one.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        fieldDateOfBirth.setText(date);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {}

}
