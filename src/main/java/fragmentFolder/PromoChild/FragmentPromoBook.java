/*
 * Shows a list of books for one city in a RecyclerView and fetches further pages as the list is
 * scrolled. The host calls initDataShoop once onCreateView has bound recyclerSingular. That call
 * fetches page 1, builds a new PromoBookAdapter and attaches a PaginationScrollListener. When the
 * listener asks for more, currentPage moves up and, one second later, loadNextPage fetches that
 * page for the stored idCity and appends it to the adapter. TOTAL_PAGES, currentPage, isLoading
 * and isLastPage are shared by these callbacks and decide when paging stops.
 */
package fragmentFolder.PromoChild;

import Controller.ShopDataController;

import Model.DataBook;

import SelmeRia.MyVoucherLoadInterface;

import adapter.PromoBookAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.PaginationScrollListener;

public class FragmentPromoBook extends Fragment {

    /**
     * Set by ButterKnife in onCreateView and set back to null by the generated unbind, so
     * initDataShoop's callback needs the view to exist.
     */
    @BindView(R.id.recycler_singular) RecyclerView recyclerSingular;
    /**
     * Handle returned by ButterKnife.bind; calling unbind on it clears recyclerSingular.
     */
    Unbinder unbinder;
    /**
     * The view and adapter of this instance.
     */
    public View rootView;
    private String mParam1,   mParam2;
    public PromoBookAdapter promoBookAdapter;

    /**
     * Page count the server reports on the first load; no further page is requested once
     * currentPage equals it.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final int PAGE_START = 1;
    /**
     * Last page requested, starting at 1; the delayed loader reads it when it runs, and
     * loadNextPage's error path rolls it back.
     */
    private int currentPage = PAGE_START;
    /** The city of the first page, asked again for the next pages. */
    private String idCity;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * The two strings go into the fragment's arguments Bundle, which the framework keeps across
     * re-creation; onCreate reads them back.
     */
    public static FragmentPromoBook newInstance(String param1, String param2) {
        FragmentPromoBook fragment = new FragmentPromoBook();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentPromoBook() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frg_recycler_singular, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Must run after onCreateView, since the success callback touches recyclerSingular; the city
     * is kept so that later pages ask for the same one.
     */
    public void initDataShoop(Activity activity, Context context, String idCity){
        ShopDataController shopDataController=new ShopDataController(context,activity);
        System.out.println("nilai id city "+idCity);
        this.idCity = idCity;
        // The second argument is the page number; loadNextPage passes its page in the same place.
        shopDataController.doGetBookShoop(idCity,"1","1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray data, int pageCount) {
                System.out.println("data shop "+data);
                System.out.println("page data "+pageCount);
                TOTAL_PAGES=pageCount;
                // Page 1 is shown again (another city, or the tab picked again), so paging starts
                // over from there.
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                List<DataBook> datas=new ArrayList<>();
                // One missing or mistyped key throws JSONException, so that entry is skipped while
                // the rest of the page is kept.
                for (int i=0;i<data.length();i++){
                    try {
                        JSONObject jsonObject= (JSONObject) data.get(i);
                        DataBook dataBook=new DataBook();
                        // The id is read as an int and kept as text, e.g. 42 becomes "42".
                        dataBook.setIdbook(String.valueOf(jsonObject.getInt("id")));
                        dataBook.setName(ConvertorUtility.checkJsonToString(jsonObject,"name"));
                        dataBook.setThumbnail_image(jsonObject.getString("thumbnail_image"));
                        dataBook.setDescriptionBook(jsonObject.getString("description"));
                        // The price is read as a double, so 15000 is stored as "15000.0".
                        dataBook.setPrice(String.valueOf(jsonObject.getDouble("price")));
                        dataBook.setCurrency(jsonObject.getString("currency"));
                        dataBook.setPrice_tag(jsonObject.getString("price_tag"));
                        datas.add(dataBook);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty first page hides the list.
                if (datas.isEmpty()){
                    recyclerSingular.setVisibility(View.GONE);
                }else {
                    recyclerSingular.setVisibility(View.VISIBLE);
                }
                // A fresh adapter replaces any earlier one, so rows from earlier pages or another
                // city are dropped.
                promoBookAdapter=new PromoBookAdapter(context,datas,activity,FragmentPromoBook.this);
                recyclerSingular.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerSingular.setLayoutManager(layoutManager);
                recyclerSingular.setItemAnimator(new DefaultItemAnimator());
                recyclerSingular.setAdapter(promoBookAdapter);
                promoBookAdapter.notifyDataSetChanged();
                // The overrides below are how the listener reads the paging state held in this
                // fragment's fields.
                recyclerSingular.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        // With TOTAL_PAGES 3, the first call moves to page 2 and the next to 3; at
                        // 3 no further request is sent.
                        if (currentPage!=TOTAL_PAGES){
                            currentPage += 1;
                            System.out.println("nila current page "+currentPage);
                            // The Handler uses the calling thread's Looper; the Runnable reads
                            // currentPage when it runs, one second after posting.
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
            public void onError(String message) {
                // Uses the context passed to initDataShoop; the paging state is left as it was.
                Toast.makeText(context, "Something went wrong when load the books", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches one more page and appends it to this instance's adapter; on error the page is asked
     * again on the next scroll.
     */
    private void loadNextPage(String currentPage) {
        System.out.println("load page");
        // The context and activity come from the fragment's current attachment, not from
        // initDataShoop's arguments.
        ShopDataController shopDataController=new ShopDataController(getContext(),getActivity());
        // The idCity stored by the last initDataShoop call keeps every page on the same city.
        shopDataController.doGetBookShoop(idCity,currentPage,"1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray data, int pageCount) {
                System.out.println("data voucher "+data);
                List<DataBook> dataBooks=new ArrayList<>();
                for (int i=0;i<data.length();i++){
                    try {
                        JSONObject jsonObject= (JSONObject) data.get(i);
                        DataBook dataBook=new DataBook();
                        dataBook.setIdbook(String.valueOf(jsonObject.getInt("id")));
                        dataBook.setName(ConvertorUtility.checkJsonToString(jsonObject,"name"));
                        dataBook.setThumbnail_image(jsonObject.getString("thumbnail_image"));
                        dataBook.setDescriptionBook(jsonObject.getString("description"));
                        dataBook.setPrice(String.valueOf(jsonObject.getDouble("price")));
                        dataBook.setCurrency(jsonObject.getString("currency"));
                        dataBook.setPrice_tag(jsonObject.getString("price_tag"));
                        dataBooks.add(dataBook);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared before appending so that the next scroll can ask for the following page.
                isLoading = false;
                // Appends to the adapter built by the most recent first-page load.
                promoBookAdapter.addAll(dataBooks);
                // The parameter shadows the field, hence the qualified name; with TOTAL_PAGES 3, a
                // successful page 3 sets isLastPage.
                if (FragmentPromoBook.this.currentPage == TOTAL_PAGES) isLastPage = true;
            }

            @Override
            public void onError(String message) {
                // A failed request for "3" sets currentPage back to 2, so the next scroll asks for
                // 3 again; the string always comes from String.valueOf of an int.
                FragmentPromoBook.this.currentPage = Integer.parseInt(currentPage) - 1;
                isLoading = false;
                // getActivity returns null once the fragment is detached, which can happen before
                // the response arrives.
                if (getActivity() != null) Toast.makeText(getActivity(), "Something went wrong when load the books", Toast.LENGTH_LONG).show();
            }
        });
    }
}
