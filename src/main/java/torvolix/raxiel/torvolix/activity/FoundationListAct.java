/*
 * Lists foundations page by page in a RecyclerView. onCreate binds the views and requests page
 * "1". Its success callback builds the item list and adapter, then attaches a
 * PaginationScrollListener. When the user scrolls to the end, loadMoreItems advances currentPage
 * and, after one second, loadNextPage fetches that page, appends it to the same list and notifies
 * the adapter. The listener and both callbacks share currentPage, TOTAL_PAGES, isLoading and
 * isLastPage.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.FoundationlistController;

import Model.DataBrand;
import Model.DataFoundation;

import SelmeRia.MyVoucherLoadInterface;

import adapter.FoundationAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.PaginationScrollListener;

public class FoundationListAct extends AppCompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    public static DataBrand dataBrand;
    FoundationAdapter foundationAdapter;

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    private static final int PAGE_START = 1;
    /**
     * Set from the page argument of the first response and read by the listener as the number of
     * the last page.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLoading = false;
    /**
     * Nothing in this class sets it back to false once it becomes true.
     */
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_foundation_list);
        ButterKnife.bind(this);
        initDataFoundation();
    }

    public void initDataFoundation(){
        // The first request asks for "1", the same value as PAGE_START, so currentPage already
        // names the page that was loaded.
        new FoundationlistController(this, this).doSyncData("1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray response, int page) {
                System.out.println("data shop "+response);
                System.out.println("page data "+page);
                // The page argument is taken as the total page count. For example, 3 means pages 2
                // and 3 are still to be fetched.
                TOTAL_PAGES = page;
                List<DataFoundation> mFeedList = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        // Each item is parsed inside its own try. getString throws when
                        // "thumbnail_image" or "description" is missing, which drops only that
                        // item. Slug and name go through checkJsonToString.
                        JSONObject jsonObject = (JSONObject) response.get(i);
                        DataFoundation data = new DataFoundation();
                        data.setSlug(ConvertorUtility.checkJsonToString(jsonObject, "slug"));
                        data.setName(ConvertorUtility.checkJsonToString(jsonObject, "name"));
                        data.setThumbnail_image(jsonObject.getString("thumbnail_image"));
                        data.setDescriptionD(jsonObject.getString("description"));
                        mFeedList.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // With no items the list is hidden entirely, not shown empty.
                if (mFeedList.isEmpty()){
                    recycler.setVisibility(View.GONE);
                } else{
                    recycler.setVisibility(View.VISIBLE);
                }

                // loadNextPage appends later pages to this same mFeedList and then calls
                // notifyDataSetChanged on this adapter.
                foundationAdapter = new FoundationAdapter(FoundationListAct.this, mFeedList, FoundationListAct.this, FoundationListAct.this);
                recycler.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(FoundationListAct.this, LinearLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(mLayoutManager);
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(foundationAdapter);
                foundationAdapter.notifyDataSetChanged();

                // Attached only after the first page has arrived, so TOTAL_PAGES is already set
                // when the listener first reads it.
                recycler.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
                    @Override
                    protected void loadMoreItems() {

                            // Cleared again when the next page has arrived (loadNextPage).
                            isLoading = true;
                            // With TOTAL_PAGES 3, the first scroll to the end moves currentPage
                            // from 1 to 2 and fetches "2", and the next moves it to 3 and fetches
                            // "3". At 3 this branch only marks the last page and leaves isLoading
                            // true.
                            if (currentPage == TOTAL_PAGES) {
                                isLastPage = true;
                            } else {
                                currentPage++;
                                System.out.println("nila current page " + currentPage);
                                // A Handler made without arguments posts to the current thread's
                                // looper, and the fetch starts 1000 ms later.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // currentPage is read when the runnable runs, not when it
                                        // was posted.
                                        loadNextPage(String.valueOf(currentPage), mFeedList);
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
            public void onError(String message) {

            }
        });
    }

    /**
     * Appends one page to the list that the adapter shows.
     */
    private void loadNextPage(String pageNumber, final List<DataFoundation> mFeedList) {
        new FoundationlistController(this, this).doSyncData(pageNumber, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray response, int page) {
                // Items are parsed the same way as on the first page and appended to the list the
                // adapter already holds.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) response.get(i);
                        DataFoundation data = new DataFoundation();
                        data.setSlug(ConvertorUtility.checkJsonToString(jsonObject, "slug"));
                        data.setName(ConvertorUtility.checkJsonToString(jsonObject, "name"));
                        data.setThumbnail_image(jsonObject.getString("thumbnail_image"));
                        data.setDescriptionD(jsonObject.getString("description"));
                        mFeedList.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Clearing isLoading lets the scroll listener ask for the next page.
                isLoading = false;
                foundationAdapter.notifyDataSetChanged();
                // After the page numbered TOTAL_PAGES has been appended, the listener stops asking
                // for more.
                if (currentPage == TOTAL_PAGES) {
                    isLastPage = true;
                }
            }

            @Override
            public void onError(String message) {
                // The failed page is asked for again on the next scroll to the end.
                currentPage -= 1;
                // isLoading is cleared as well, so the rolled-back page can be requested again.
                isLoading = false;
                Toast.makeText(FoundationListAct.this, "Something went wrong when load the foundations", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void didTapBack(){
        onBackPressed();
    }
}
