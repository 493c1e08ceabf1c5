/*
 * Shows the user's vouchers as a paged list, with an empty-state panel. initData requests page "1"
 * through MyVoucherController.doSyncData, resets the paging state, puts a new adapter in the
 * static myVoucherAdapter and attaches a PaginationScrollListener. When the listener calls
 * loadMoreItems, currentPage is bumped and loadNextPage is posted one second later; loadNextPage
 * fetches that page and hands its items to myVoucherAdapter. TOTAL_PAGES, currentPage, isLoading
 * and isLastPage are shared by the first-page callback, the listener and loadNextPage, so initData
 * must succeed before any later page can load.
 */
package fragmentFolder.MyVoucher;

import Controller.MyVoucherController;

import Model.DataVoucher;

import SelmeRia.MyVoucherLoadInterface;

import adapter.MyVoucherAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import carbon.widget.LinearLayout;
import carbon.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.PaginationScrollListener;

public class MyVoucherFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView reclyerView;
    LinearLayout emptyState;

    private OnFragmentInteractionListener mListener;

    public MyVoucherFragment() {
        // Required empty public constructor
    }
    public static Bundle arguments(String key) {
        return new Bundler()
                .putString(ARG_PARAM1, key)
                .get();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyVoucherFragment.
     */
    public static MyVoucherFragment newInstance(String param1, String param2) {
        MyVoucherFragment fragment = new MyVoucherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set from page_data of the first-page response. loadMoreItems and loadNextPage compare
     * currentPage against it to decide the last page.
     */
    private int TOTAL_PAGES=1;
    private static final int PAGE_START = 1;
    /**
     * isLoading and isLastPage are the flags the scroll listener reads through isLoading() and
     * isLastPage(). Each first-page success resets both to false.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Number of the last page requested. loadMoreItems moves it up, loadNextPage's onError moves
     * it down, and each first-page load puts it back to 1.
     */
    private int currentPage = PAGE_START;
    /**
     * Static, so it is shared by every instance of this fragment. Each first-page success replaces
     * it, and loadNextPage adds to whichever adapter it holds at that moment.
     */
    public static MyVoucherAdapter myVoucherAdapter ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_voucher_v2, container, false);
        // Bound before initData because the first-page callback reads both fields.
        emptyState = view.findViewById(R.id.empty_voucher);
        reclyerView=view.findViewById(R.id.my_voucherFragment);
        initData(view);



        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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

    public void initData(View view) {

        MyVoucherController controller = new MyVoucherController(getContext(),getActivity());
        // Always asks for page "1"; later pages go through loadNextPage.
        controller.doSyncData("1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray data, int page_data) {
                System.out.println("data voucher "+data);
                System.out.println("page data "+page_data);
                // page_data is taken as the page count; for example, 3 lets the listener load
                // pages 2 and 3.
                TOTAL_PAGES = page_data;
                // A reload (after a redeem, a claim or a tab switch) shows page 1 again, so paging
                // starts over from there.
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                List<DataVoucher> my_vouchers = new ArrayList<DataVoucher>();
                for (int i = 0; i < data.length(); i++) {
                    // Each element is parsed in its own try, so a bad object is logged and skipped
                    // without stopping the rest.
                    try {
                        JSONObject jsonobject = (JSONObject) data.get(i);
                        DataVoucher myvouchers = new DataVoucher();
                        myvouchers.setIdVoucher(String.valueOf(jsonobject.getInt("id")));
                        // Here bundle_id goes through ConvertorUtility.checkJsonToInt, while
                        // loadNextPage reads it with getInt, which throws when the key is missing
                        // and so drops that element from later pages.
                        myvouchers.setIdbundle(String.valueOf(ConvertorUtility.checkJsonToInt(jsonobject,"bundle_id")));
                        myvouchers.setImage(jsonobject.getString("image"));
                        myvouchers.setName(jsonobject.getString("name"));
                        // Html.fromHtml renders the description's markup and toString keeps only
                        // the text, so "<b>Free</b> drink" becomes "Free drink".
                        myvouchers.setDescription(Html.fromHtml(jsonobject.getString("description")).toString());
                        myvouchers.setAvailable(String.valueOf(jsonobject.getInt("available")));
                        my_vouchers.add(myvouchers);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Visibility depends only on this first page; later pages do not change it.
                if(my_vouchers.isEmpty()){
                    reclyerView.setVisibility(View.GONE);
                    emptyState.setVisibility(View.VISIBLE);
                }else{
                    reclyerView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                }

                myVoucherAdapter = new MyVoucherAdapter(getContext(), my_vouchers,getActivity(),MyVoucherFragment.this);
                reclyerView.setHasFixedSize(true);
                // The layout manager is kept in a local so the same instance goes to both the
                // recycler and the PaginationScrollListener.
                LinearLayoutManager myVoucherlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                reclyerView.setLayoutManager(myVoucherlayoutManager);
                reclyerView.setItemAnimator(new DefaultItemAnimator());
                reclyerView.setAdapter(myVoucherAdapter);
                myVoucherAdapter.notifyDataSetChanged();

                reclyerView.addOnScrollListener(new PaginationScrollListener(myVoucherlayoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        // isLoading is raised first and reported through isLoading(). In the
                        // last-page branch nothing lowers it again, so it stays true along with
                        // isLastPage until the next first-page success resets both.
                        isLoading = true;
                        // With TOTAL_PAGES 3, the first call moves currentPage from 1 to 2 and
                        // loads "2", and the second moves it from 2 to 3 and loads "3". A third
                        // call finds currentPage equal to 3 and only marks the last page.
                        if (currentPage == TOTAL_PAGES) {
                            isLastPage = true;
                        } else {
                        // The page number is bumped before the request; if the request fails,
                        // loadNextPage's onError takes it back and clears isLoading, so the next
                        // scroll asks for the same page again.
                        currentPage += 1;
                        System.out.println("nila current page "+currentPage);

                        // load the next page after a one second delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // currentPage is read when the delayed task runs, one second
                                // later, not when it was posted; by then the user may have left.
                                if (getView() == null) return;
                                // The page goes as its decimal text, so 2 becomes "2".
                                loadNextPage(String.valueOf(currentPage));
                            }
                        }, 1000);
                        }
                    }

                    // These three overrides expose the shared fields to PaginationScrollListener.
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
            public void onError(String error) {

            }
        });


    }

    /**
     * Fetches one later page and hands its items to the existing adapter. Unlike initData, it
     * ignores page_data and leaves TOTAL_PAGES and the views' visibility alone. It relies on
     * myVoucherAdapter having been set by a first-page success.
     */
    private void loadNextPage( String nextPage){
        System.out.println("load page");
        MyVoucherController controller = new MyVoucherController(getContext(),getActivity());
        controller.doSyncData(nextPage, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray data, int page_data) {
                System.out.println("data voucher "+data);
                List<DataVoucher> my_vouchers = new ArrayList<DataVoucher>();
                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject jsonobject = (JSONObject) data.get(i);
                        DataVoucher myvouchers = new DataVoucher();
                        myvouchers.setIdVoucher( String.valueOf(jsonobject.getInt("id")));
                        myvouchers.setIdbundle( String.valueOf(jsonobject.getInt("bundle_id")));
                        myvouchers.setImage(jsonobject.getString("image"));
                        myvouchers.setName(jsonobject.getString("name"));
                        myvouchers.setDescription(Html.fromHtml(jsonobject.getString("description")).toString());
                        myvouchers.setAvailable( String.valueOf(jsonobject.getInt("available")));
                        my_vouchers.add(myvouchers);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // isLoading is lowered once parsing ends, whether or not any element parsed, so an
                // empty page still clears the flag.
                isLoading = false;
                myVoucherAdapter.addAll(my_vouchers);

                // For example, after page 3 of 3 loads, isLastPage turns true here, before
                // loadMoreItems would find currentPage equal to TOTAL_PAGES.
                if (currentPage == TOTAL_PAGES ) isLastPage = true;



            }

            @Override
            public void onError(String error) {
                // For example, a failed request for page 3 returns currentPage to 2 and clears
                // isLoading.
                isLoading = false;
                currentPage -= 1;
            }
        });
    }

}
