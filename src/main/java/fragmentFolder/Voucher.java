/*
 * Shows a voucher screen with two pages, My Voucher and Redeem History, held in a ViewPager2 and
 * labelled by a TabLayout, plus a code field whose claim button sends the typed code to the
 * server. onCreateView binds the views, builds both page fragments, makes tab selection reload the
 * matching page, and enables the claim button only while the field holds non-blank text. onResume
 * asks for the unread notification count and shows it in a badge. Server replies come back through
 * AddressInterface callbacks that check getView() first, so they do not touch views after
 * onDestroyView has unbound them. initData offers a second page setup on a caller-supplied view,
 * with a SmartTabLayout and search filtering of the current page.
 */
package fragmentFolder;

import Controller.MyVoucherController;
import Controller.NotificationListController;

import SelmeRia.AddressInterface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import carbon.widget.LinearLayout;
import carbon.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import fragmentFolder.MyVoucher.MyVoucherFragment;
import fragmentFolder.redeem.FragmentRedeemVoucher;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.pager.VoucherViewPagerv;

import org.json.JSONException;
import org.json.JSONObject;

import utility.MessageDialogUtility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Voucher#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Voucher extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public View rootView;
    private String mParam1;
    private String mParam2;

    public Voucher() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Voucher.
     */
    public static Voucher newInstance(String param1, String param2) {
        Voucher fragment = new Voucher();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the fragment framework when the fragment is recreated,
        // and onCreate reads them again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, so mParam1 and mParam2 stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_nav_vouchers, container, false);
        // Binding must come before the code below, which uses pagerVouchers, tabVouchers and
        // fieldEmail. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // These fragment instances are passed to the adapter and kept in fields, so the tab
        // listener and the claim callback call initData on those same objects.
        fragmenVoucher = new MyVoucherFragment();
        fragmenRedeemHistory = new FragmentRedeemVoucher();

        voucherViewPagerv = new VoucherViewPagerv(this,fragmenVoucher,fragmenRedeemHistory);
        pagerVouchers.setAdapter(voucherViewPagerv);
        // Labels the tabs by position: 0 becomes "My Voucher" and every other position becomes
        // "Redeem History". attach() creates the tabs and keeps them in step with the pager.
        new TabLayoutMediator(tabVouchers, pagerVouchers, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0){
                    tab.setText("My Voucher");
                }
                else{
                    tab.setText("Redeem History");
                }
            }
        }).attach();

        // Reloads a page each time its tab becomes selected. Tapping the tab that is already
        // selected goes to onTabReselected, which does nothing, so that tap does not reload.
        final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0){
                    fragmenVoucher.initData(null);
                }
                else{
                    // The cast assumes the host is MainActivity. Any other host makes it throw
                    // ClassCastException when the second tab is selected.
                    MainActivity mainActivity = (MainActivity)getActivity();
                    voucherViewPagerv.fragmentRedeemVoucher.initData(mainActivity,getContext());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabVouchers.addOnTabSelectedListener(onTabSelectedListener);


        fieldEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming makes whitespace-only input such as "   " count as empty, so the claim
                // button stays disabled until a visible character is typed.
                if (charSequence.toString().trim().length()==0){
                    btnTerms.setEnabled(false);
                } else {
                    btnTerms.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return rootView;
    }

    /**
     * Builds a pager on viewParams from a FragmentPagerItemAdapter tied to the activity's fragment
     * manager, links a SmartTabLayout to it, and sets up a search view that filters the page
     * currently shown.
     */
    public void initData(View viewParams) {

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getActivity().getSupportFragmentManager(), FragmentPagerItems.with(getContext())
                .add(FragmentPagerItem.of("My Voucher", MyVoucherFragment.class,MyVoucherFragment.arguments("param:page1")))
                .add(FragmentPagerItem.of("Redeem History", FragmentRedeemVoucher.class,FragmentRedeemVoucher.arguments("param:page1")))
                .create());

        // viewParams must contain voucher_viewpager, tab_category_voucher and search_text. A view
        // without them gives null here and fails on the next call.
        ViewPager viewPager = viewParams.findViewById(R.id.voucher_viewpager);
        viewPager.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        SmartTabLayout viewPagerTab = viewParams.findViewById(R.id.tab_category_voucher);
        viewPagerTab.setViewPager(viewPager);

        viewPagerTab.setOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Finds the page fragment by the "android:switcher:<pager id>:<position>" tag that
                // a FragmentPagerAdapter gives the fragments it adds.
                Fragment homeVoucherFragment = getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.voucher_viewpager + ":" + position);
                // Only page 0 is reloaded when selected. Any other page just logs.
                if (position == 0){
                    System.out.println("this voucher");
                    ((MyVoucherFragment)homeVoucherFragment).initData(null);
                }
                else{
                    System.out.println("this redeem");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

       // This is the only place that assigns the searchView field.
       searchView = viewParams.findViewById(R.id.search_text);


        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the search view on any click on it, not just on the icon.
                searchView.setIconified(false);
            }
        });

        searchView.setQueryHint("Search by keywords..");
        // Filter the list of the currently shown page
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView, because filtering already
                // happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                System.out.println("query text change");
                // The current page picks which list is filtered. Index 0 filters the static
                // adapter of MyVoucherFragment, and any other index filters that of
                // FragmentRedeemVoucher.
                int index = viewPager.getCurrentItem();
                System.out.println("current item  "+index);
                if (index == 0){
                    MyVoucherFragment homeVoucherFragment = (MyVoucherFragment)getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.voucher_viewpager + ":" + index);
                    MyVoucherFragment.myVoucherAdapter.getFilter().filter(s);
                }
                else{
                    FragmentRedeemVoucher homeVoucherFragment = (FragmentRedeemVoucher) getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.voucher_viewpager + ":" + index);
                    FragmentRedeemVoucher.myRedeemVoucherAdapter.getFilter().filter(s);

                }

                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Forwards the uri to the listener only when one is set. Otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button click listeners. Calling unbind twice throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the badge is refreshed when the user comes back, for example
        // from NotificationList.
        getNotification();

    }

    public void getNotification(){
        NotificationListController notificationListController = new NotificationListController(getContext(), getActivity());
        notificationListController.doGetUnreadNotification(new AddressInterface() {
            @Override
            public void onSuccess(JSONObject data) {
                System.out.println("data notification "+data);
                // The reply is dropped once the user has left this screen.
                if (getView() == null) return;
                try {
                    // Reads the integer under "data". For example, 3 shows "3" in a visible badge,
                    // while 0 or a negative number hides it. A missing or non-integer value throws
                    // JSONException, and the catch hides the badge.
                    int dataNotification = data.getInt("data");
                    if (dataNotification > 0){
                        txtNotificationDot.setText(String.valueOf(dataNotification));
                        txtNotificationDot.setVisibility(View.VISIBLE);
                    }
                    else{
                        txtNotificationDot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    txtNotificationDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                if (getView() == null) return;
                // A failed request hides the badge instead of leaving an old count on screen.
                txtNotificationDot.setVisibility(View.GONE);

            }
        });
    }

    @BindView(R.id.pager_vouchers)
    ViewPager2 pagerVouchers;
    @BindView(R.id.btn_notification)
    ImageButton btnNotification;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.tab_vouchers)
    TabLayout tabVouchers;
    LinearLayout emptyStateView;
    FragmentRedeemVoucher fragmenRedeemHistory;
    MyVoucherFragment fragmenVoucher;
    Unbinder unbinder;
    SearchView searchView;
    VoucherViewPagerv voucherViewPagerv;
    TextView titleBar;
    @BindView(R.id.field_email)
    TextInputEditText fieldEmail;
    @BindView(R.id.btn_terms)
    Button btnTerms;
    @BindView(R.id.txt_notification_dot)
    TextView txtNotificationDot;




    /**
     * Opens the NotificationList activity.
     */
    @OnClick(R.id.btn_notification)
    public void didTapNotifacation(){
        System.out.println("nilai tab product");
        Intent intent = new Intent(getContext(), NotificationList.class);
        startActivity(intent);
    }


    @OnClick(R.id.btn_terms)
    public void didTapClaim(){
        // Empty text sends nothing. Otherwise the text is sent unchanged under the "code" key.
        if (fieldEmail.getText().toString().length() > 0){
            MyVoucherController myVoucherController = new MyVoucherController(getContext(),getActivity());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("code",fieldEmail.getText().toString());
            myVoucherController.doClaimVoucher(jsonObject, new AddressInterface() {
                // Success reloads My vouchers, as the tab switch does, so the claimed vouchers show.
                // Once the user has left this screen, the reply is not used.
                @Override
                public void onSuccess(JSONObject data) {
                    if (getView() == null) return;
                    fragmenVoucher.initData(null);
                }

                @Override
                public void onError(String message) {
                    if (getView() == null) return;
                    // Shows the server's error message in a dialog.
                    MessageDialogUtility messageDialog = new MessageDialogUtility(message,"Torvolix information",getContext(),getActivity(),null,false);
                    messageDialog.showConfirmMessageDialog();
                }
            });
        }
    }



    /**
     * Read only by onButtonPressed.
     */
    private OnFragmentInteractionListener mListener;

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
