/*
 * Loads page 1 of the purchases through PurchaseHistoryController, turns each JSON object into a
 * DataPurchaseHistory, and builds the list and its adapter in that first callback. The same
 * callback attaches a PaginationScrollListener that reads its state from this activity's fields:
 * currentPage, TOTAL_PAGES, isLoading and isLastPage. loadMoreItems advances currentPage and waits
 * one second, then loadNextPage appends that page to the adapter. isLoading holds back further
 * requests until loadNextPage's callback clears it.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.PurchaseHistoryController;

import Model.DataPurchaseHistory;

import SelmeRia.MyVoucherLoadInterface;

import adapter.PurchaseHistoryAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
 * Shows the user's purchases page by page and loads the next page when the list is scrolled to its
 * end.
 */
public class PurchaseHistory extends AppCompatActivity {
    ImageButton btnBack;
    RecyclerView recycler;
    PurchaseHistoryAdapter purchaseHistoryAdapter;
    private static final int PAGE_START = 1;
    /**
     * Set when a page is requested and cleared when its answer or error arrives; while it is true
     * the scroll listener asks for nothing.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * The page count the server reports with page 1; loadNextPage does not update it.
     */
    private int TOTAL_PAGES = 1;
    /**
     * The last page requested. initData fetches page 1 itself, so scrolling starts from page 2.
     */
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_purchase_history);
        btnBack = findViewById(R.id.btn_back);
        recycler = findViewById(R.id.recycler);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initData();
    }

    /**
     * One purchase row from the JSON keys the adapter shows.
     */
    DataPurchaseHistory toPurchase(JSONObject dataV) throws JSONException {
        DataPurchaseHistory purchase = new DataPurchaseHistory();
        purchase.setCode(dataV.getString("code"));
        purchase.setDate(dataV.getString("date"));
        purchase.setType(dataV.getString("type"));
        purchase.setStatus(dataV.getString("status"));
        purchase.setCurrency(dataV.getString("currency"));
        purchase.setTotal(dataV.getString("total"));
        purchase.setPrice_tag(dataV.getString("price_tag"));
        return purchase;
    }

    public void initData() {
        // The activity is passed twice, once as context and once as activity.
        PurchaseHistoryController purchaseHistoryController = new PurchaseHistoryController(this, this);

        purchaseHistoryController.doSyncData("1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray objectJson, int pageCount) {
                // With pageCount 3, pages 2 and 3 are loaded on scroll, and then isLastPage is
                // set.
                TOTAL_PAGES = pageCount;
                ArrayList<DataPurchaseHistory> data = new ArrayList<>();

                for (int x = 0; x < objectJson.length(); x++) {
                    // A row that lacks any of the keys is skipped on its own; the other rows of
                    // the page still show.
                    try {
                        data.add(toPurchase((JSONObject) objectJson.get(x)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty first page hides the list.
                if (data.isEmpty()) {
                    recycler.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                }

                // The adapter is created only here. loadNextPage can rely on it because the scroll
                // listener that leads there is added later in this same callback.
                purchaseHistoryAdapter = new PurchaseHistoryAdapter(PurchaseHistory.this, data, PurchaseHistory.this, PurchaseHistory.this);
                recycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(PurchaseHistory.this, LinearLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(layoutManager);
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(purchaseHistoryAdapter);
                purchaseHistoryAdapter.notifyDataSetChanged();

                // The listener is added only on success, so if page 1 fails no further page is
                // requested.
                recycler.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        // With TOTAL_PAGES 3: at currentPage 3 isLastPage is set, and at
                        // currentPage 2 page 3 is requested.
                        if (currentPage == TOTAL_PAGES) {
                            isLastPage = true;
                        } else {
                            currentPage += 1;
                            // The Handler posts to the looper of the thread that handles the
                            // scroll. currentPage is read when the runnable runs, one second
                            // later.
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
        PurchaseHistoryController purchaseHistoryController = new PurchaseHistoryController(this, this);
        purchaseHistoryController.doSyncData(pageNumber, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray objectJson, int pageCount) {
                ArrayList<DataPurchaseHistory> data = new ArrayList<>();

                for (int x = 0; x < objectJson.length(); x++) {
                    try {
                        data.add(toPurchase((JSONObject) objectJson.get(x)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isLoading = false;
                // New rows go after the existing ones.
                purchaseHistoryAdapter.addAll(data);

                // This is checked after appending, so the listener stops before the next scroll
                // once the last page is in.
                if (currentPage == TOTAL_PAGES) {
                    isLastPage = true;
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The failed page is asked for again on the next scroll to the end.
                currentPage -= 1;
                isLoading = false;
                // The list keeps the rows loaded so far.
                Toast.makeText(PurchaseHistory.this, "Something went wrong when load the purchases", Toast.LENGTH_LONG).show();
            }
        });
    }
}
