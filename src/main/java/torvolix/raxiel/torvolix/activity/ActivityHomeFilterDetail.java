/*
 * Lists one category's bundles for a city, with endless scrolling. onCreate reads the intent
 * extras. initData fetches page 1, builds the adapter and installs a PaginationScrollListener;
 * each later page is requested by loadNextPage after a one-second delay and appended. fromCarts
 * swaps every parsed bundle for its matching cart entry, so rows and the inherited carts list
 * share objects and quantities. onResume repeats that match and recounts the cart total for the
 * buy button. The scroll listener and the page callbacks share currentPage and the isLoading and
 * isLastPage flags.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.SyncHomeController;

import Model.datadetailshop.BundleDetailShoop;

import SelmeRia.MyVoucherLoadInterface;

import adapter.HomeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.PaginationScrollListener;

/**
 * Bundles of one home category in the selected city, page by page. Add and the steppers in
 * HomeAdapter fill the shared cart (BaseShop.carts); the total button opens OrderReviewBook.
 */
public class ActivityHomeFilterDetail extends BaseShop {
    public Button btnBuyThisBook;
    public TextView txtCartQty;
    RecyclerView recycler;
    HomeAdapter homeAdapter;
    /**
     * Null until the first page arrives; onResume relies on that to skip re-matching before any
     * data exists.
     */
    ArrayList<BundleDetailShoop> bundles;
    String category;
    String cityId;
    /**
     * Page numbers start at 1, and page 1 is requested by initData, not by the scroll listener.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Replaced by the page count from the first reply. With a count of 1, the first scroll to the
     * end only marks the last page.
     */
    private int TOTAL_PAGES = 1;
    /**
     * The last page requested. It is raised before a load and lowered again on failure, so once
     * calls finish it equals the highest page loaded.
     */
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_filter_detail);
        recycler = findViewById(R.id.recycler);
        btnBuyThisBook = findViewById(R.id.btn_buy_this_book);
        txtCartQty = findViewById(R.id.txt_cart_qty);

        // The category is shown as the page title; city_id is the value the controller sends.
        category = getIntent().getStringExtra("category");
        cityId = getIntent().getStringExtra("city_id");
        ((TextView) findViewById(R.id.txt_page_title)).setText(category);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnBuyThisBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order review with no extras; the cart lives in the inherited carts
                // list.
                startActivity(new Intent(ActivityHomeFilterDetail.this, OrderReviewBook.class));
            }
        });

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart may have changed in ShopDetailProduct or OrderReviewBook: rows take the cart's
        // entries again and the button shows the cart's total.
        if (bundles != null) {
            // Each row is replaced with the cart's object, or reset to quantity "0", so rows
            // follow cart changes made elsewhere. For example, a row whose entry was removed from
            // the cart goes back to "0".
            for (int i = 0; i < bundles.size(); i++) {
                bundles.set(i, fromCarts(bundles.get(i)));
            }
            homeAdapter.notifyDataSetChanged();
        }
        // totalCarts comes from BaseShop. Any positive total shows both the button text and the
        // badge; for example, 3 gives "Total 3 items".
        int total = totalCarts();
        if (total > 0) {
            btnBuyThisBook.setVisibility(View.VISIBLE);
            btnBuyThisBook.setText("Total " + total + " items");
            txtCartQty.setVisibility(View.VISIBLE);
            txtCartQty.setText(String.valueOf(total));
        } else {
            btnBuyThisBook.setVisibility(View.GONE);
            txtCartQty.setVisibility(View.GONE);
        }
    }

    /**
     * The controller's first argument is not sent; its second one goes out as city_id.
     */
    public void initData() {
        SyncHomeController syncHomeController = new SyncHomeController(this, this);
        // Page "1" starts the list; the reply carries the bundles and the total page count.
        syncHomeController.doSyncByCategory(category, cityId, "1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray objectJson, int pageCount) {
                // Stored for the scroll listener's last-page check.
                TOTAL_PAGES = pageCount;
                // Parsing already matches each bundle to the cart, so the adapter starts with the
                // cart's quantities.
                bundles = toBundles(objectJson);

                // A new adapter wraps the bundles list; later pages are added through
                // homeAdapter.addAll.
                homeAdapter = new HomeAdapter(ActivityHomeFilterDetail.this, bundles, ActivityHomeFilterDetail.this);
                recycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityHomeFilterDetail.this, LinearLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(layoutManager);
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(homeAdapter);
                homeAdapter.notifyDataSetChanged();

                // The listener is added only after the first page, so scrolling cannot ask for
                // page 2 before TOTAL_PAGES is known.
                recycler.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        // Set first, so the listener asks for no more pages until a page callback
                        // clears it.
                        isLoading = true;
                        // With TOTAL_PAGES 3, scrolls request pages 2 and 3. The next scroll finds
                        // currentPage equal to 3 and only marks the last page.
                        if (currentPage == TOTAL_PAGES) {
                            isLastPage = true;
                        } else {
                            currentPage += 1;
                            // The page request is delayed one second on the looper of the thread
                            // that runs the listener.
                            new Handler().postDelayed(new Runnable() {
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
            public void onError(String errorMessage) {

            }
        });
    }

    private void loadNextPage(String pageNumber) {
        SyncHomeController syncHomeController = new SyncHomeController(this, this);
        syncHomeController.doSyncByCategory(category, cityId, pageNumber, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray objectJson, int pageCount) {
                // Clearing the flag lets the next scroll to the end load the following page.
                isLoading = false;
                homeAdapter.addAll(toBundles(objectJson));
                // Once the last page has arrived, the listener stops asking for more.
                if (currentPage == TOTAL_PAGES) {
                    isLastPage = true;
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The failed page is asked for again on the next scroll to the end.
                currentPage -= 1;
                isLoading = false;
                Toast.makeText(ActivityHomeFilterDetail.this, "Something went wrong when load the bundles", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds bundles from a JSON array. An element with a missing key or a wrong type is logged
     * and skipped, so the list can be shorter than the array. Quantity is not read from the JSON;
     * fromCarts sets it.
     */
    ArrayList<BundleDetailShoop> toBundles(JSONArray objectJson) {
        ArrayList<BundleDetailShoop> data = new ArrayList<>();
        for (int x = 0; x < objectJson.length(); x++) {
            try {
                JSONObject dataV = objectJson.getJSONObject(x);
                BundleDetailShoop bundle = new BundleDetailShoop();
                bundle.setId(dataV.getInt("id"));
                bundle.setName(dataV.getString("name"));
                bundle.setDescription(dataV.getString("description"));
                bundle.setImage(dataV.getString("image"));
                bundle.setExpire(dataV.getString("expire"));
                bundle.setPrice(dataV.getDouble("price"));
                bundle.setCurrency(dataV.getString("currency"));
                bundle.setPrice_tag(dataV.getString("price_tag"));
                // Each parsed bundle goes through fromCarts, so a bundle already in the cart is
                // replaced by the cart's own object.
                data.add(fromCarts(bundle));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * The cart's entry for the same id, or the bundle itself with quantity "0".
     */
    BundleDetailShoop fromCarts(BundleDetailShoop bundle) {
        // A linear search by id over the cart, where the first match wins. Because the cart object
        // itself is returned, later quantity changes show in both places.
        for (BundleDetailShoop cart : carts) {
            if (cart.getId() == bundle.getId()) {
                return cart;
            }
        }
        // The bundle is not in the cart, so its quantity is reset to "0", even if it is a row that
        // held another value.
        bundle.setQuantity("0");
        return bundle;
    }
}
