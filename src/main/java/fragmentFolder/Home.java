package fragmentFolder;

import Controller.LocationDetailController;
import Controller.NotificationListController;
import Controller.RefreshTokenController;
import Controller.SyncProfileController;

import Model.DataCity;
import Model.VAAccessToken;
import Model.datausersnew.DataUser;

import SelmeRia.AddressInterface;
import SelmeRia.LocationInterfaceHandler;
import SelmeRia.LoginInterface;
import SelmeRia.SyncProfileInterface;

import adapter.ObjectListAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.ActivityHomeFilterDetail;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.ProductMainAct;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.MessageDialogUtility;

/**
 * Home screen fragment: shows the current city, the unread notification count and category buttons
 * whose behaviour depends on the user's stored country.
 */
public class Home extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * The country whose cities this fragment has loaded, or empty after a failed load; cities are
     * fetched again only when it is empty or the stored country differs from it.
     */
    String countryname = "";

    /**
     * Static and public, so it holds the most recently inflated view even after that view is
     * destroyed.
     */
    public static View rootView;

    public Home() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Home.
     */
    public static Home newInstance(String param1, String param2) {
        Home fragment = new Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }



    @BindView(R.id.btn_notification)
    ImageButton btnNotification;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    Unbinder unbinder;
    @BindView(R.id.txt_home_header)
    TextView txtHomeHeader;
    @BindView(R.id.box_interest_fnb)
    CardView boxInterestFnb;
    @BindView(R.id.btn_interest_health)
    MaterialButton btnInterestHealth;
    @BindView(R.id.box_interest_health)
    CardView boxInterestHealth;
    @BindView(R.id.btn_interest_automotive)
    MaterialButton btnInterestAutomotive;
    @BindView(R.id.box_interest_automotive)
    CardView boxInterestAutomotive;
    @BindView(R.id.btn_interest_products)
    MaterialButton btnInterestProducts;
    @BindView(R.id.box_interest_products)
    CardView boxInterestProducts;
    @BindView(R.id.txt_notification_dot)
    TextView txtNotificationDot;
    @BindView(R.id.btn_location)
    AppCompatButton btnLocation;
    @BindView(R.id.btn_interest_vouchers)
    MaterialButton btnInterestVouchers;
    @BindView(R.id.barrier)
    Barrier barrier;


    JSONArray locationCities;
    ArrayList<DataCity> cities;
    ArrayList<String> nameCity;

    @Override
    public void onResume() {
        super.onResume();

        // Assumes a DataUser row exists; with none, findFirst returns null and the next country
        // lookup throws.
        DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();

        System.out.println("ini cek city nya lagi");
        // An empty value means no country has been loaded yet in this fragment (or the last load
        // failed), so the city list is fetched unconditionally.
        if(countryname.equalsIgnoreCase("")){
            System.out.println("or first init");
            countryname = dataUser.getData().getCurrentCountry();
            getDataCity(countryname);
        }else{
            System.out.println("check dif lokasi");
            if(!countryname.equalsIgnoreCase(dataUser.getData().getCurrentCountry())){
                countryname = dataUser.getData().getCurrentCountry();
                getDataCity(countryname);
            }
        }

        // For Malaysia, three category buttons are dimmed to 30% opacity; they stay clickable and
        // fall through to the coming-soon dialog in their handlers.
        if(countryname.equalsIgnoreCase("Malaysia")){
            btnInterestHealth.setAlpha(0.3f);
            btnInterestAutomotive.setAlpha(0.3f);
            btnInterestProducts.setAlpha(0.3f);
        }else{
            btnInterestHealth.setAlpha(1.0f);
            btnInterestAutomotive.setAlpha(1.0f);
            btnInterestProducts.setAlpha(1.0f);
        }

        // Runs on every resume so the badge reflects notifications read on other screens.
        getNotification();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    public void initData(View view){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_nav_home_v3, container, false);
        // The returned Unbinder must be released in onDestroyView, since the bound fields point
        // into this view.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field; callbacks that land after this check the view field they
        // touch first.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick(R.id.btn_interest_products)
    public void didTapProduct(){
        DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();

        System.out.println("gt my country in home "+dataUser.getData().getCurrentCountry());

        // Only Indonesia opens the product list; every other country, including an empty one, gets
        // the coming-soon dialog.
        if(dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
            Intent intent = new Intent(getActivity(), ProductMainAct.class);
            intent.putExtra("category", "Others");
            startActivity(intent);
        }else{
            new MessageDialogUtility("Coming soon update", "Torvolix information", getContext(), getActivity(), null, false).showConfirmMessageDialog();

        }
    }

    /**
     * Shows the unread count from the "data" field as a badge, and hides the badge when the count
     * is zero or below, the field is missing or not an int, or the request fails. A reply that
     * arrives after the view is gone (the bound fields are cleared) is dropped.
     */
    public void getNotification(){
        NotificationListController controller = new NotificationListController(getContext(), getActivity());

        controller.doGetUnreadNotification(new AddressInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("data notification "+response);
                if (txtNotificationDot == null) return;
                try {
                    int dataNotification = response.getInt("data");

                    if(dataNotification > 0){
                        // The count is shown as sent, with no cap, so 120 unread shows "120".
                        txtNotificationDot.setText(String.valueOf(dataNotification));
                        txtNotificationDot.setVisibility(View.VISIBLE);
                    }else{
                        txtNotificationDot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    txtNotificationDot.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String msg) {
                if (txtNotificationDot == null) return;
                txtNotificationDot.setVisibility(View.GONE);
            }
        });


    }

    @OnClick(R.id.btn_notification)
    public void didTapNotification(){
        System.out.println("nilai tab notification");


        Intent intent = new Intent(getContext(), NotificationList.class);
        startActivity(intent);

    }

    @OnClick(R.id.btn_interest_vouchers)
    public void didTapVouchers(){
        Intent intent = new Intent(getActivity(), ActivityHomeFilterDetail.class);
        MainActivity mainActivity  = (MainActivity) getActivity();
        intent.putExtra("category", "FnB");
        intent.putExtra("city_id", String.valueOf(mainActivity.dataCity.getIdCity()));

        getActivity().startActivity(intent);

    }

    @OnClick(R.id.btn_interest_health)
    public void didTapHealth(){
        DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();

        System.out.println("gt my country in home "+dataUser.getData().getCurrentCountry());

        if(dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
            Intent intent = new Intent(getActivity(), ProductMainAct.class);
            intent.putExtra("category", "Health");
            startActivity(intent);

        }else{
            new MessageDialogUtility("Coming soon update", "Torvolix information", getContext(), getActivity(), null, false).showConfirmMessageDialog();

        }

    }

    @OnClick(R.id.btn_interest_automotive)
    public void didTapAutomotive(){
        DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();

        System.out.println("gt my country in home "+dataUser.getData().getCurrentCountry());

        if(dataUser.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
            Intent intent = new Intent(getActivity(), ProductMainAct.class);
            intent.putExtra("category", "Automotive");
            startActivity(intent);

        }else{
            new MessageDialogUtility("Coming soon update", "Torvolix information", getContext(), getActivity(), null, false).showConfirmMessageDialog();

        }

    }

    /**
     * The countryName argument is not sent with the request, so this loads the full city list; the
     * result replaces cities and nameCity as a whole.
     */
    public void getDataCity(String countryName) {
        LocationDetailController controller = new LocationDetailController(getActivity(), getActivity());
        controller.getAllCities(new LocationInterfaceHandler() {
            @Override
            public void onSuccess(JSONArray response) {

                System.out.println("nilai baru lokasi "+response);

                locationCities = response;
                cities = new ArrayList<>();
                nameCity = new ArrayList<String>();
                // A malformed entry is skipped, so cities and nameCity stay the same length and in the
                // same order.
                for (int i = 0; i < locationCities.length(); i++) {
                    try {
                        JSONObject cityObject = (JSONObject) locationCities.get(i);

                        System.out.println("data city"+cityObject);

                        DataCity dataCity = new DataCity();
                        dataCity.setIdCity(cityObject.getInt("id"));
                        dataCity.setNameCity(cityObject.get("name").toString());
                        cities.add(dataCity);
                        nameCity.add(cityObject.get("name").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                MainActivity mainActivity  = (MainActivity) getActivity();

                // The first city becomes the default selection; an empty list leaves the
                // activity's previous dataCity untouched. dataCity is static, so it is set even
                // when the fragment has left its activity; the button only while the view is
                // there (the bound fields are cleared when it goes).
                if(cities.size() > 0){
                    if (btnLocation != null) btnLocation.setText(cities.get(0).getNameCity());
                    mainActivity.dataCity = cities.get(0);
                }else if (btnLocation != null){
                    btnLocation.setText("Select City");
                }
            }

            // cities keeps its previous value, which is null if no load has ever succeeded; the
            // country is forgotten, so the next onResume asks for the cities again.
            @Override
            public void onError(String msg) {
                countryname = "";
            }
        });
    }
    @OnClick(R.id.btn_location)
    public void didTapCekLocation(){
        System.out.println("gagal data");
        // cities is null until the first successful city load; until then the toast is shown.
        if(cities != null && cities.size() > 0){
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.office_list_view, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = dialogBuilder.create();
            ListView lv = dialogView.findViewById(R.id.office_list);
            EditText office = dialogView.findViewById(R.id.search_office);
            final ObjectListAdapter adapter = new ObjectListAdapter(getActivity(), nameCity);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            office.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    System.out.println("Text [" + s + "]");
                    adapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        MainActivity mainActivity  = (MainActivity) getActivity();

                        for (int i=0; i<cities.size(); i++) {
                            DataCity city = cities.get(i);
                            // position indexes the adapter's filtered list, not cities, so the city is
                            // matched by name, ignoring case. With duplicate names the first match
                            // in cities wins.
                            if (city.getNameCity().equalsIgnoreCase(adapter.getFilterData().get(position))) {
                                // If nothing matches, the previous dataCity stays selected and the
                                // button text is reset to its name.
                                mainActivity.dataCity = city;
                                break;
                            }
                        }

                        System.out.println("nilai retdatum "+mainActivity.dataCity.toString());
                        btnLocation.setText(mainActivity.dataCity.getNameCity());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

        }else{
            Toast.makeText(getActivity(), "Something went wrong when load the city", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Refreshes the token when one is stored, then syncs the profile. It goes to login when there
     * is no token row or the token is empty, and also when the sync fails; a reply that arrives
     * after the fragment has left its activity goes no further.
     */
    public void initDataHomeAgain(View view){

        Realm realm = Realm.getDefaultInstance();
        VAAccessToken vaAccessToken = realm
                .where(VAAccessToken.class).findFirst();

        try {

            // A missing token row makes this throw NullPointerException, which the catch below
            // turns into a redirect to login.
            if (!vaAccessToken.getAccessToken().isEmpty()) {
                RefreshTokenController refreshTokenController = new RefreshTokenController(getContext(), getActivity());

                refreshTokenController.doRefreshToken(vaAccessToken.getRefreshToken(), new LoginInterface() {
                    @Override
                    public void onSuccess(String response) {
                        // The new token is stored; the profile is synced only while the fragment
                        // is still in its activity, as the user may have left meanwhile.
                        if (getActivity() == null) return;

                        SyncProfileController profileController = new SyncProfileController(getContext(), getActivity());

                        profileController.doSyncProfile(new SyncProfileInterface() {
                            @Override
                            public void onSuccess(String response) {

                            }

                            @Override
                            public void onError(String error) {
                                if (getContext() == null) return;
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                    // A failed refresh does nothing: no login redirect, unlike a failed profile
                    // sync.
                    @Override
                    public void onError(String msg) {
                    }

                });

            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }

        }catch (NullPointerException e){
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }  catch (Throwable exception) {

        }

    }

}
