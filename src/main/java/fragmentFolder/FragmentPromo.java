/*
 * Promo screen fragment. It binds its views with ButterKnife, fills a two-page pager (products,
 * books) and names the tabs. It reloads the books whenever tab 1 is selected or reselected, and it
 * refreshes the unread-notification badge on every resume. When the buy button is tapped, the
 * product page's static adapter cart is serialized to JSON and passed to OrderProductReview. The
 * Unbinder made in onCreateView is released in onDestroyView; after that the bound views are null
 * and late network replies are ignored.
 */
package fragmentFolder;

import Controller.NotificationListController;

import SelmeRia.AddressInterface;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import fragmentFolder.PromoChild.FragmentPromoBook;
import fragmentFolder.PromoChild.FragmentPromoProduct;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.OrderProductReview;
import torvolix.raxiel.torvolix.activity.pager.PromoViewPager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promo tab of MainActivity: promo products (tab 0) and promo books of the selected city (tab 1).
 * MainActivity picks the tab and locks the pager outside Indonesia.
 */
public class FragmentPromo extends Fragment {
    @BindView(R.id.guide_header)
    Space guideHeader;
    @BindView(R.id.txt_page_header)
    TextView txtPageHeader;
    @BindView(R.id.btn_notification)
    ImageButton btnNotification;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.tab_promo)
    public TabLayout tabPromo;
    @BindView(R.id.pager_promo)
    public ViewPager2 pagerPromo;
    @BindView(R.id.btn_buy_product)
    public Button btnBuyProduct;
    @BindView(R.id.txt_notification_dot)
    TextView txtNotificationDot;
    Unbinder unbinder;
    PromoViewPager promoViewPager;

    public FragmentPromo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_promo, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The product page receives this fragment, while the book page gets no reference to it;
        // promoViewPager keeps the book page so the tab listener can call it.
        promoViewPager = new PromoViewPager(this, new FragmentPromoProduct(this), new FragmentPromoBook());
        pagerPromo.setAdapter(promoViewPager);
        // Both pages are built at once, so the books page has its list when initDataShoop answers.
        pagerPromo.setOffscreenPageLimit(1);
        // The tab titles follow the page order given to PromoViewPager: 0 is products, 1 is books.
        new TabLayoutMediator(tabPromo, pagerPromo, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("Products");
                } else {
                    tab.setText("Books");
                }
            }
        }).attach();

        // The books load each time their tab is picked, or picked again (as MainActivity does
        // outside Indonesia on every Promo tap), for the city selected on Home.
        tabPromo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    // MainActivity.dataCity must be set before this runs; its numeric city id is
                    // sent as a string.
                    promoViewPager.fragmentPromoBook.initDataShoop(getActivity(), getContext(), String.valueOf(MainActivity.dataCity.getIdCity()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the books tab repeats the load, so tapping the current tab refreshes
                // the list.
                onTabSelected(tab);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the badge picks up notifications that were read in
        // NotificationList.
        getNotification();
    }

    /**
     * Asks the controller for the unread count and shows it on the badge. A positive count is
     * shown as text; a zero or negative count, a malformed reply or an error hides the badge.
     */
    public void getNotification() {
        NotificationListController notificationListController = new NotificationListController(getContext(), getActivity());
        notificationListController.doGetUnreadNotification(new AddressInterface() {
            @Override
            public void onSuccess(JSONObject data) {
                // A reply that arrives after onDestroyView has cleared the bound views is dropped.
                if (txtNotificationDot == null) return;
                try {
                    // The count must be an integer under the data key. For example, {"data": 3}
                    // shows 3, while a missing or non-numeric key throws JSONException and hides
                    // the badge.
                    int dataNotification = data.getInt("data");
                    if (dataNotification > 0) {
                        txtNotificationDot.setText(String.valueOf(dataNotification));
                        txtNotificationDot.setVisibility(View.VISIBLE);
                    } else {
                        txtNotificationDot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    txtNotificationDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                if (txtNotificationDot == null) return;
                txtNotificationDot.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_notification)
    public void didTapNotifacation() {
        // Opens the full notification list; the badge updates in onResume when the user comes
        // back.
        startActivity(new Intent(getContext(), NotificationList.class));
    }

    /**
     * The button shows only after an Add on a promo product, so the adapter exists by then.
     */
    @OnClick(R.id.btn_buy_product)
    public void didTapBuyProduct() {
        Intent intent = new Intent(getContext(), OrderProductReview.class);
        // The cart list is serialized with Gson under the key getcartdata, so the receiving screen
        // must parse the same shape.
        intent.putExtra("getcartdata", new Gson().toJson(FragmentPromoProduct.promoProductAdapter.carts));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone; the callbacks check the bound
        // views for null after this.
        unbinder.unbind();
    }
}
