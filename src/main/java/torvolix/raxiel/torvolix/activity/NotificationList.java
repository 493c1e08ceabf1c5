/*
 * Lists notifications in a RecyclerView that loads further pages as the user scrolls. Every
 * onResume fetches page 1 through NotificationListController, rebuilds the adapter and resets the
 * paging state, taking TOTAL_PAGES from the page count in the response. A PaginationScrollListener
 * then calls loadMoreItems, which advances currentPage; one second later loadNextPage fetches that
 * page and appends its rows. isLoading, isLastPage, currentPage and TOTAL_PAGES are shared between
 * the activity and the listener, which reads them through its overrides.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.NotificationListController;

import Model.DataNotification;

import SelmeRia.MyVoucherLoadInterface;

import adapter.NotificationAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.PaginationScrollListener;

public class NotificationList extends AppCompatActivity {
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.idtextitle) TextView idtextitle;
    NotificationAdapter notificationAdapter;
    private static final int PAGE_START = 1;
    /**
     * Set in loadMoreItems; a page request clears it when it returns, whether it succeeds or
     * fails.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Starts at 1 and is replaced by the page count in each page 1 response.
     */
    private int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification_list);
        ButterKnife.bind(this);

        idtextitle.setText("Notification List");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list again each time the screen comes
        // back into view, such as on return from another activity.
        initDataNotification();
    }


    public void initDataNotification(){
        NotificationListController notificationListController = new NotificationListController(this,this);

        notificationListController.doSyncData("1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray objectJson,int pageCount) {
                System.out.println("data shop " + objectJson);
                System.out.println("page data " + pageCount);

                TOTAL_PAGES = pageCount;
                // The reload on resume shows page 1 again, so paging starts over from there.
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                ArrayList<DataNotification>data = new ArrayList<>();

                // getString and getBoolean throw for an item that lacks image, description, title
                // or is_read, so that item is skipped and the rest are kept. For example, 10 items
                // with one lacking is_read give 9 rows.
                for(int x=0;x<objectJson.length();x++){

                    try {
                        JSONObject dataV = (JSONObject) objectJson.get(x);
                        DataNotification notification = new DataNotification();

                        notification.setSlug(ConvertorUtility.checkJsonToString(dataV,"slug"));

                        notification.setThumbnail_image(dataV.getString("image"));
                        notification.setDescriptionD(dataV.getString("description"));
                        notification.setTitle(dataV.getString("title"));
                        notification.setIs_read(dataV.getBoolean("is_read"));
                        data.add(notification);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // With no rows the list is hidden, leaving the rest of the layout in view.
                if(data.isEmpty()){
                    recycler.setVisibility(View.GONE);
                }else{
                    recycler.setVisibility(View.VISIBLE);
                }

                // A new adapter on each reload drops the rows of any earlier pages, which fits
                // with currentPage being reset to 1.
                notificationAdapter = new NotificationAdapter(NotificationList.this,data,NotificationList.this,NotificationList.this);
                recycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationList.this, LinearLayoutManager.VERTICAL,false);
                recycler.setLayoutManager(layoutManager);
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(notificationAdapter);
                notificationAdapter.notifyDataSetChanged();

                recycler.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        // Example with TOTAL_PAGES 3: the first call moves to page 2, the next to
                        // page 3, and a call on page 3 only sets isLastPage.
                        if(currentPage==TOTAL_PAGES){
                            isLastPage=true;
                        }else{
                            currentPage+=1;
                            System.out.println("nila current page " + currentPage);
                            // The request starts 1000 ms later, and the runnable reads currentPage
                            // when it runs, not when it is posted.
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

    /**
     * Fetches one page, parses its items the same way as page 1, and appends them through
     * notificationAdapter.addAll. The page count in this response is not read, so TOTAL_PAGES
     * stays as page 1 set it.
     */
    private void loadNextPage(String pageNumber) {
        System.out.println("load page");
        NotificationListController notificationListController = new NotificationListController(this,this);
        notificationListController.doSyncData(pageNumber, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray objectJson,int pageCount) {
                System.out.println("data voucher " + objectJson);

                ArrayList<DataNotification>data = new ArrayList<>();

                for(int x=0;x<objectJson.length();x++){

                    try {
                        JSONObject dataV = (JSONObject) objectJson.get(x);
                        DataNotification notification = new DataNotification();

                        notification.setSlug(ConvertorUtility.checkJsonToString(dataV,"slug"));

                        notification.setThumbnail_image(dataV.getString("image"));
                        notification.setDescriptionD(dataV.getString("description"));
                        notification.setTitle(dataV.getString("title"));
                        notification.setIs_read(dataV.getBoolean("is_read"));
                        data.add(notification);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Clearing isLoading lets the scroll listener call loadMoreItems again.
                isLoading = false;
                notificationAdapter.addAll(data);


                // After the final page is appended, for example page 3 of 3, isLastPage reports
                // that there is nothing more to load.
                if(currentPage ==TOTAL_PAGES){
                    isLastPage=true;
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The failed page is asked for again on the next scroll to the end.
                currentPage -= 1;
                isLoading = false;
                Toast.makeText(NotificationList.this, "Something went wrong when load the notifications", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Acts like the system back key, which finishes this list.
     */
    @OnClick(R.id.btn_back)
    public void didTapBack(){
        onBackPressed();
    }
}
