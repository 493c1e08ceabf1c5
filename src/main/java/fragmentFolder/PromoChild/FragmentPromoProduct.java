/*
 * Shows promoted products in a RecyclerView and fetches further pages as the list is scrolled.
 * onCreateView binds the view and at once calls initDataShoop, which fetches page 1, stores a new
 * PromoProductAdapter in a static field and attaches a PaginationScrollListener. When the listener
 * asks for more, currentPage moves up and, one second later, loadNextPage appends that page to the
 * adapter held in the static field. The paging fields belong to each instance. The adapter is
 * shared through the static field, and the FragmentPromo reference is handed to it.
 */
package fragmentFolder.PromoChild;

import Controller.ShopDataController;

import Model.DataProduct;

import SelmeRia.MyVoucherLoadInterface;

import adapter.PromoProductAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragmentFolder.FragmentPromo;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.PaginationScrollListener;

public class FragmentPromoProduct extends Fragment {

    @BindView(R.id.recycler_singular) RecyclerView recyclerSingular;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    /**
     * Static, so the adapter is shared by every instance and outlives any one of them
     * (FragmentPromo reads the cart from it).
     */
    public static PromoProductAdapter promoProductAdapter;
    public View rootView;

    /**
     * Page count the server reports on the first load; no further page is requested once
     * currentPage equals it.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final int PAGE_START = 1;
    /**
     * Last page requested; the delayed loader reads it when it runs, and loadNextPage's error path
     * rolls it back.
     */
    private int currentPage = PAGE_START;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Passed to each adapter; null when the fragment comes from newInstance or the empty
     * constructor, which is also the one the framework uses to re-create fragments.
     */
    FragmentPromo fragmentPromo;

    public FragmentPromoProduct() {
    }
    /**
     * Only this constructor sets fragmentPromo.
     */
    public FragmentPromoProduct(FragmentPromo fragmentPromo){
        this.fragmentPromo=fragmentPromo;
    }

    /**
     * The two strings go into the arguments Bundle, which the framework keeps across re-creation;
     * onCreate reads them back.
     */
    public static FragmentPromoProduct newInstance(String param1, String param2) {
        FragmentPromoProduct fragment = new FragmentPromoProduct();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        unbinder =ButterKnife.bind(this,rootView);
        // Page 1 is fetched each time the view is created, so coming back to this fragment reloads
        // the list from the start.
        initDataShoop(rootView);
        return rootView;
    }

    public void initDataShoop(View rootView){
        // The hosting context must be a MainActivity, or this cast throws ClassCastException.
        MainActivity activity=(MainActivity)getContext();
        ShopDataController shopDataController=new ShopDataController(getContext(),activity);
        // The first argument is the page number, as loadNextPage shows.
        shopDataController.doGetPromoProduct("1","1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray data, int pageCount) {
                System.out.println("data product "+data);
                System.out.println("page data "+pageCount);
                TOTAL_PAGES=pageCount;
                // Page 1 is shown again (the view made again), so paging starts over from there.
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                List<DataProduct> dataProducts=new ArrayList<>();
                // One missing or mistyped key throws JSONException, so that entry is skipped while
                // the rest of the page is kept.
                for (int i=0;i<data.length();i++){
                    try {
                        JSONObject jsonObject= (JSONObject) data.get(i);
                        DataProduct dataProduct=new DataProduct();
                        dataProduct.setCode(ConvertorUtility.checkJsonToString(jsonObject,"code"));
                        dataProduct.setName(ConvertorUtility.checkJsonToString(jsonObject,"name"));
                        dataProduct.setImage(jsonObject.getString("image"));
                        dataProduct.setDescriptionProduct(jsonObject.getString("description"));
                        // The price is read as an int and kept as text, e.g. 12000 becomes
                        // "12000".
                        dataProduct.setPrice(String.valueOf(jsonObject.getInt("price")));
                        // The quantity is not read from the response; every row starts at "0".
                        dataProduct.setQuantity("0");

                        dataProducts.add(dataProduct);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty first page hides the list.
                if (dataProducts.isEmpty()){
                    recyclerSingular.setVisibility(View.GONE);
                }else {
                    recyclerSingular.setVisibility(View.VISIBLE);
                }
                // Assigning the static field replaces the adapter for every reader, including
                // FragmentPromo, so rows held by the old adapter stop being used.
                promoProductAdapter=new PromoProductAdapter(getContext(),dataProducts,getActivity(),FragmentPromoProduct.this, fragmentPromo);
                recyclerSingular.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerSingular.setLayoutManager(layoutManager);
                recyclerSingular.setItemAnimator(new DefaultItemAnimator());
                recyclerSingular.setAdapter(promoProductAdapter);
                promoProductAdapter.notifyDataSetChanged();
                // Every successful first load adds another listener, so a repeated call on one
                // view makes each scroll trigger paging more than once.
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
                // getActivity returns null once the fragment is detached; the paging state is left
                // as it was.
                if (getActivity() != null) Toast.makeText(getActivity(), "Something went wrong when load the products", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends one page to the shared adapter; on error the page is asked again on the next scroll.
     */
    private void loadNextPage(String currentPage){
        System.out.println("load page");
        // The context and activity come from the fragment's current attachment.
        ShopDataController shopDataController=new ShopDataController(getContext(),getActivity());
        shopDataController.doGetPromoProduct(currentPage,"1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray data, int pageCount) {
                System.out.println("data voucher "+data);
                List<DataProduct> dataProducts=new ArrayList<>();
                for (int i=0;i<data.length();i++){
                    try {
                        JSONObject jsonObject= (JSONObject) data.get(i);
                        DataProduct dataProduct=new DataProduct();
                        dataProduct.setCode(ConvertorUtility.checkJsonToString(jsonObject,"code"));
                        dataProduct.setName(ConvertorUtility.checkJsonToString(jsonObject,"name"));
                        dataProduct.setImage(jsonObject.getString("image"));
                        dataProduct.setDescriptionProduct(jsonObject.getString("description"));
                        dataProduct.setPrice(String.valueOf(jsonObject.getInt("price")));
                        dataProduct.setQuantity("0");

                        dataProducts.add(dataProduct);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared before appending so that the next scroll can ask for the following page.
                isLoading = false;
                // Goes to whichever adapter the static field holds now, which is the one set by
                // the most recent first load of any instance.
                promoProductAdapter.addAll(dataProducts);
                // The parameter shadows the field, hence the qualified name; with TOTAL_PAGES 3, a
                // successful page 3 sets isLastPage.
                if (FragmentPromoProduct.this.currentPage == TOTAL_PAGES) isLastPage = true;
            }

            @Override
            public void onError(String message) {
                // A failed request for "3" sets currentPage back to 2, so the next scroll asks for
                // 3 again; the string always comes from String.valueOf of an int.
                FragmentPromoProduct.this.currentPage = Integer.parseInt(currentPage) - 1;
                isLoading = false;
                if (getActivity() != null) Toast.makeText(getActivity(), "Something went wrong when load the products", Toast.LENGTH_LONG).show();
            }
        });
    }


}
