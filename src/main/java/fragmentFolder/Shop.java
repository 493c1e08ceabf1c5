/*
 * Shows a paged list of books for the city held by MainActivity, together with badges for the cart
 * count and for unread notifications. initDataShoop fetches page 1, builds a new ShopBookAdapter
 * and attaches a scroll listener. loadNextPage fetches each later page and appends it to that
 * adapter. Both callbacks share currentPage, TOTAL_PAGES, isLoading and isLastPage. onResume
 * refreshes both badges each time the fragment returns, and initData fills a city spinner from
 * synced data. Views are bound in onCreateView and released in onDestroyView, so the network
 * replies that check a bound field first skip their work once the view is gone.
 */
package fragmentFolder;

import Controller.LocationDetailController;
import Controller.NotificationListController;
import Controller.ShopDataController;

import Model.DataBook;
import Model.DataCity;
import Model.DataShop;
import Model.datadetailshop.BundleDetailShoop;

import SelmeRia.AddressInterface;
import SelmeRia.LocationInterfaceHandler;
import SelmeRia.MyVoucherLoadInterface;
import SelmeRia.ShopInterfaceHandler;

import adapter.ShopAdapter;
import adapter.ShopBookAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.OrderReviewBook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.MessageDialogUtility;
import utility.PaginationScrollListener;

public class Shop extends Fragment {
    /**
     * Keys for the arguments bundle: newInstance writes both strings under them and onCreate reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.guide_header)
    Space guideHeader;
    @BindView(R.id.txt_page_header)
    TextView txtPageHeader;
    @BindView(R.id.btn_notification)
    ImageButton btnNotification;
    @BindView(R.id.btn_cart)
    ImageButton btnCart;

    @BindView(R.id.txt_item_shown)
    TextView txtItemShown;

    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced on every initDataShoop success; loadNextPage appends to whichever adapter is
     * current.
     */
    public ShopBookAdapter shopBookAdapter;
    /**
     * Set in onCreateView by casting the host activity; the other methods cast getActivity() again
     * rather than reading this field.
     */
    MainActivity mainActivity;
    Unbinder unbinder;

    /**
     * Hold the latest city and location arrays from doSyncData; each successful sync in initData
     * overwrites both.
     */
    JSONArray cities;
    JSONArray locationCities;
    @BindView(R.id.recycler_shop)
    RecyclerView recyclerShop;
    public ArrayList<BundleDetailShoop> shopCarts = new ArrayList<>();
    @BindView(R.id.txt_cart_qty)
    TextView txtCartQty;
    @BindView(R.id.txt_notification_dot)
    TextView txtNotificationDot;

    /**
     * Paging state shared by initDataShoop and loadNextPage. Example with TOTAL_PAGES 3: page 1 is
     * shown, one scroll request moves currentPage to 2, the next moves it to 3, and that reply
     * sets isLastPage because 3 equals TOTAL_PAGES.
     */
    private static final int PAGE_START = 1;
    private int TOTAL_PAGES = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * The view inflated by the most recent onCreateView.
     */
    public View rootView;
    private String mParam1;


    public Shop() {
        // Required empty public constructor
    }

    /**
     * The strings go into the arguments bundle rather than fields, because the framework keeps
     * arguments when it re-creates the fragment through the empty constructor.
     */
    public static Shop newInstance(String param1, String param2) {
        Shop fragment = new Shop();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.frg_nav_shop, container, false);
        // Fills every @BindView field and wires the two click handlers; the returned Unbinder is
        // kept so that onDestroyView can undo the binding.
        unbinder = ButterKnife.bind(this, rootView);
        System.out.println("nilai activity " + getActivity().getClass());
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) getActivity();

        return rootView;
    }

    /**
     * Asks for the unread count and shows it on the dot. For example, "data" 3 makes the dot read
     * "3" and become visible. A zero or negative count, a missing or non-integer "data" value, or
     * an error reply hides the dot.
     */
    public void getNotification() {
        NotificationListController ctrl = new NotificationListController(getContext(), getActivity());
        ctrl.doGetUnreadNotification(new AddressInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("data notification " + jsonObject);
                // A reply that arrives after onDestroyView has cleared the bound views is dropped.
                if (txtNotificationDot == null) return;
                try {
                    int resp = jsonObject.getInt("data");
                    if (resp > 0) {
                        txtNotificationDot.setText(String.valueOf(resp));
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
            public void onError(String msg) {
                if (txtNotificationDot == null) return;
                txtNotificationDot.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Loads page "1" for the city id stored on MainActivity. On success it resets paging, parses
     * the books, and replaces the adapter and layout manager on the recycler.
     */
    public void initDataShoop(View view) {
        ShopDataController ctrl = new ShopDataController(getContext(), getActivity());
        MainActivity main = (MainActivity) getActivity();
        ctrl.doGetBookShoop(String.valueOf(main.dataCity.getIdCity())
                , "1", "0", new MyVoucherLoadInterface() {
                    @Override
                    public void onSuccess(JSONArray data, int pageData) {
                        System.out.println("data shop " + data);
                        System.out.println("page data " + pageData);
                        // A reply that arrives after onDestroyView has cleared the bound views is
                        // dropped.
                        if (recyclerShop == null) return;
                        TOTAL_PAGES = pageData;
                        // Page 1 is shown again (another city, or the tab picked again), so
                        // paging starts over from there.
                        currentPage = PAGE_START;
                        isLastPage = false;
                        isLoading = false;
                        List<DataBook> dataBook = new ArrayList<>();
                        // Each entry needs id, currency, thumbnail_image, description, price_tag
                        // and price. An entry that lacks one is skipped with a stack trace, so the
                        // list can be shorter than data.length().
                        for (int a = 0; a < data.length(); a++) {
                            try {
                                JSONObject oneObject = (JSONObject) data.get(a);
                                DataBook dBook = new DataBook();
                                dBook.setIdbook(String.valueOf(oneObject.getInt("id")));
                                dBook.setName(ConvertorUtility.checkJsonToString(oneObject, "name"));
                                dBook.setCurrency(oneObject.getString("currency"));
                                dBook.setThumbnail_image(oneObject.getString("thumbnail_image"));
                                dBook.setDescriptionBook(oneObject.getString("description"));
                                dBook.setPrice_tag(oneObject.getString("price_tag"));
                                // The price is kept as the text of a double, so a JSON price of
                                // 25000 becomes "25000.0".
                                dBook.setPrice(String.valueOf(oneObject.getDouble("price")));
                                dataBook.add(dBook);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // With nothing parsed, the recycler is hidden rather than left showing an
                        // empty list.
                        if (dataBook.isEmpty()) {
                            recyclerShop.setVisibility(View.GONE);
                            txtItemShown.setText("Showing null products");
                        } else {
                            recyclerShop.setVisibility(View.VISIBLE);
                            // The count covers page 1 only; loadNextPage appends items without
                            // updating this text.
                            txtItemShown.setText("Showing " + dataBook.size() + " products");
                        }
                        // The adapter is handed this fragment along with the parsed list.
                        shopBookAdapter = new ShopBookAdapter(getContext(), dataBook, getActivity(), Shop.this);
                        recyclerShop.setHasFixedSize(true);
                        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerShop.setLayoutManager(mLayoutManager);
                        recyclerShop.setItemAnimator(new DefaultItemAnimator());
                        recyclerShop.setAdapter(shopBookAdapter);
                        shopBookAdapter.notifyDataSetChanged();

                        // The overrides below give PaginationScrollListener the shared paging
                        // fields through getTotalPageCount, isLastPage and isLoading.
                        recyclerShop.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                // The loading flag is raised before the page check, and only
                                // loadNextPage's reply lowers it. If currentPage already equals
                                // TOTAL_PAGES, the flag stays true and no further loads are
                                // triggered until page 1 is loaded again.
                                isLoading = true;
                                System.out.println("nila current page " + currentPage);
                                // currentPage is raised at once, but the request runs one second
                                // later and reads currentPage at that moment. For example, with
                                // currentPage 1 and TOTAL_PAGES 3, currentPage becomes 2 and
                                // loadNextPage("2") runs after the delay.
                                if (currentPage != TOTAL_PAGES) {
                                    currentPage += 1;
                                    // A Handler built without a Looper uses the calling thread's
                                    // looper, so the delayed load runs on the same UI thread as
                                    // the scroll callback.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNextPage(String.valueOf(currentPage));
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public int getTotalPageCount() {
                                return TOTAL_PAGES;
                            }

                            @Override
                            public boolean isLastPage() {
                                return isLastPage;
                            }

                            @Override
                            public boolean isLoading() {
                                return isLoading;
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // getActivity() is null once the fragment is detached, and the toast is
                        // then skipped.
                        if (getActivity() != null) Toast.makeText(getActivity(), "Something went wrong when load the books", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Appends the given page to the existing adapter. It must run only after initDataShoop has
     * created shopBookAdapter, or the addAll below throws.
     */
    private void loadNextPage(String pageNumber) {
        System.out.println("load page");
        // Uses the same static MainActivity.dataCity as initDataShoop, so a page is fetched for
        // whatever city is current when the delayed request runs.
        ShopDataController ctrl = new ShopDataController(getContext(), getActivity());
        ctrl.doGetBookShoop(String.valueOf(MainActivity.dataCity.getIdCity()),
                pageNumber, "0", new MyVoucherLoadInterface() {
                    @Override
                    public void onSuccess(JSONArray data, int pageData) {
                        System.out.println("data voucher " + data);
                        // Parses the same fields as initDataShoop, and entries missing a field are
                        // likewise dropped.
                        List<DataBook> dataBook = new ArrayList<>();
                        for (int a = 0; a < data.length(); a++) {
                            try {
                                JSONObject oneObject = (JSONObject) data.get(a);
                                DataBook dBook = new DataBook();
                                dBook.setIdbook(String.valueOf(oneObject.getInt("id")));
                                dBook.setName(ConvertorUtility.checkJsonToString(oneObject, "name"));
                                dBook.setThumbnail_image(oneObject.getString("thumbnail_image"));
                                dBook.setDescriptionBook(oneObject.getString("description"));
                                dBook.setCurrency(oneObject.getString("currency"));
                                dBook.setPrice(String.valueOf(oneObject.getDouble("price")));
                                dBook.setPrice_tag(oneObject.getString("price_tag"));
                                dataBook.add(dBook);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Lowering the flag here is what allows the next loadMoreItems call to
                        // proceed.
                        isLoading = false;
                        shopBookAdapter.addAll(dataBook);
                        // The total page count from this reply is ignored; the comparison uses the
                        // TOTAL_PAGES stored from page 1.
                        if (currentPage == TOTAL_PAGES) isLastPage = true;

                    }

                    @Override
                    public void onError(String msg) {
                        // The failed page is asked again on the next scroll.
                        currentPage = Integer.parseInt(pageNumber) - 1;
                        isLoading = false;
                        if (getActivity() != null) Toast.makeText(getActivity(), "Something went wrong when load the books", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Opens the order review screen only when MainActivity's cart has entries; otherwise it shows
     * an information dialog saying the cart is empty.
     */
    @OnClick(R.id.btn_cart)
    public void didTapCartShop() {
        MainActivity main = (MainActivity) getActivity();
        if (main.carts.size() > 0) {
            Intent i = new Intent(getContext(), OrderReviewBook.class);
            startActivity(i);
        } else {
            MessageDialogUtility messageDialogUtility = new MessageDialogUtility("Cart is still empty",
                    "Torvolix information", getContext(), getActivity(), null, false);
            messageDialogUtility.showConfirmMessageDialog();
        }

    }

    /**
     * Forwards the uri to mListener; nothing happens while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The view passed in must contain R.id.spinner. On a successful sync, the city names fill the
     * spinner, and the locations that came with the sync are passed to reloadDatalocations.
     */
    public void initData(final View view) {
        final MaterialSpinner spinner = view.findViewById(R.id.spinner);

        ShopDataController ctrl = new ShopDataController(getContext(), getActivity());
        ctrl.doSyncData(view, new ShopInterfaceHandler() {
            @Override
            public void onSuccess(JSONArray citiesSync, JSONArray locationSync) {
                cities = citiesSync;
                locationCities = locationSync;

                final List<DataCity> dataCities = new ArrayList<>();
                List<String> city = new ArrayList<>();
                // dataCities and city are filled together. A city whose id or name fails to parse
                // is left out of both lists, so each spinner entry has a matching DataCity.
                for (int a = 0; a < cities.length(); a++) {
                    try {
                        JSONObject oneCity = (JSONObject) cities.get(a);
                        System.out.println("data city" + oneCity);
                        DataCity dCity = new DataCity();
                        dCity.setIdCity(oneCity.getInt("id"));
                        dCity.setNameCity(oneCity.get("name").toString());
                        dataCities.add(dCity);//disimpan dulu id nya utk data selanjutnya
                        city.add(oneCity.get("name").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                spinner.setItems(city);

                spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(MaterialSpinner mview, int position, long id, String item) {
                        DataCity dc = new DataCity();
                        // The picked name is matched case-insensitively, and the first match wins.
                        // If no name matches, the fresh DataCity from the line above is used as it
                        // is.
                        for (DataCity itemCity : dataCities) {
                            if (itemCity.getNameCity().equalsIgnoreCase(item)) {
                                dc = itemCity;
                                break;
                            }
                        }
                        System.out.println("nilai kota yg di get " + dc.getNameCity());
                        //saatnya GET data lokasi berdasarkan data kota atau city nya

                        LocationDetailController ctrl = new LocationDetailController(getContext(), getActivity());
                        // Locations are fetched for the picked city id. A successful reply is
                        // handed the spinner view, not the fragment root, and an error reply is
                        // ignored.
                        ctrl.reloadLocationCity(String.valueOf(dc.getIdCity()), new LocationInterfaceHandler() {
                            @Override
                            public void onSuccess(JSONArray dataLocationCity) {
                                reloadDatalocations(dataLocationCity, mview);
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                    }
                });
                // Handles the locations that came with the sync before the user picks any city.
                reloadDatalocations(locationCities, view);

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Parses each location into a DataShop, turning the integer id and available values into text
     * (available 1 becomes "1"). Entries that fail to parse are skipped with a stack trace. The
     * view parameter is not read.
     */
    public void reloadDatalocations(JSONArray data, final View view) {
        List<DataShop> ls = new ArrayList<>();
        for (int a = 0; a < data.length(); a++) {
            try {
                JSONObject locationObject = (JSONObject) data.get(a);
                DataShop location = new DataShop();
                location.setIdShop(String.valueOf(locationObject.getInt("id")));
                location.setName(locationObject.getString("name"));
                location.setDescription(locationObject.getString("description"));
                location.setImage(locationObject.getString("image"));
                location.setAvailable(String.valueOf(locationObject.getInt("available")));
                ls.add(location);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ShopAdapter adapter = new ShopAdapter(getActivity(), ls);
    }

    /**
     * Opens NotificationList on every tap; nothing here depends on the unread count.
     */
    @OnClick(R.id.btn_notification)
    public void didTapNotification() {
        System.out.println("nilai tab notification");
        Intent i = new Intent(getContext(), NotificationList.class);
        startActivity(i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released here because the views die with this view; afterwards the
        // @BindView fields are null, which callbacks that finish later check first.
        unbinder.unbind();
    }

    /**
     * Runs each time the fragment becomes active, so the badges catch up after the cart or the
     * notification screen is used.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("on resume dipanggil lagi ");
        getNotification();
        MainActivity main = (MainActivity) getActivity();
        // Visibility depends on carts.size(), but the badge text comes from totalCarts().
        if (main.carts.size() > 0) {
            System.out.println("cart nya ada dan tidak kosong");
            txtCartQty.setVisibility(View.VISIBLE);
            txtCartQty.setText(String.valueOf(main.totalCarts()));
        } else {
            System.out.println("cart kosong");
            txtCartQty.setVisibility(View.GONE);
        }

    }

    /**
     * A callback for the host, reached only through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
