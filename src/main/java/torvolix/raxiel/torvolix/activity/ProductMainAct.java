/*
 * Lists the products of one category page by page, lets the user open a brand filter, and passes
 * the chosen products on to an order review. onCreate resets the static dataBrand to an "all"
 * placeholder and requests page 1 through ProductHomeController. The first successful response
 * builds the adapter and attaches a scroll listener that asks for later pages. That listener and
 * loadNextPage share currentPage, TOTAL_PAGES, isLoading and isLastPage. loadNextPage appends each
 * new page to the adapter and steps the page number back when a request fails.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.ProductHomeController;

import Model.DataBrand;
import Model.DataProduct;

import SelmeRia.MyVoucherLoadInterface;

import adapter.ProductHomeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.PaginationScrollListener;
import utility.ProductBottomSheetDialog;

public class ProductMainAct extends AppCompatActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_page_title)
    public TextView txtPageTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.btn_buy_product)
    public Button btnBuyProduct;
    @BindView(R.id.btn_product_filter)
    public AppCompatButton btnProductFilter;

    ProductHomeAdapter productHomeAdapter;

    ProductMainAct productMainAct;
    /**
     * Static, so every instance shares one selected brand; onCreate resets it. loadNextPage treats
     * the id "all" as no brand filter.
     */
    public static DataBrand dataBrand;
    public String category = new String();
    private static final int PAGE_START = 1;
    /**
     * Set from the server's page_count on the first response and stays 1 until then.
     */
    private int TOTAL_PAGES = 1;

    public boolean isLoading = false;
    public boolean isLastPage = false;

    public int currentPage = PAGE_START;

    /**
     * This class only creates the list empty; didTapBuyProduct serializes whatever it holds at
     * that moment.
     */
    public ArrayList<DataProduct> carts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_list);
        ButterKnife.bind(this);
        // Placeholder brand meaning "no filter"; loadNextPage sends an empty brand while its id is
        // "all".
        dataBrand = new DataBrand();
        dataBrand.setIdbrand("all");
        dataBrand.setNamebrand("Select all");
        dataBrand.setSelect(true);
        // The category extra must be present, since equalsIgnoreCase is called on it next.
        // "Others" labels the filter button "Products", "Health" labels it "Beauty", and any other
        // category is shown as given.
        category = getIntent().getStringExtra("category");
        System.out.println("get the name category "+category);
        if (category.equalsIgnoreCase("Others")){
           btnProductFilter.setText("Products");
        } else if (category.equalsIgnoreCase("Health")){
            btnProductFilter.setText("Beauty");
        } else {
            btnProductFilter.setText(category);
        }
        // The first request uses an empty brand and the same category extra.
        getProduct("",getIntent().getStringExtra("category"));


    }

    @OnClick(R.id.btn_back)
    public void didTapBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_product_filter)
    public void didTapBrand(){
        ProductBottomSheetDialog productBottomSheetDialog = new ProductBottomSheetDialog(this,this,this,null);
        productBottomSheetDialog.show(getSupportFragmentManager(), "Dialog Category product");
    }

    @OnClick(R.id.btn_buy_product)
    public void didTapBuyProduct(){
        Gson gson = new Gson();
        Intent i = new Intent(this,OrderProductReview.class);
        // Gson writes the whole current list as a JSON array; an empty cart becomes [].
        i.putExtra("getcartdata", gson.toJson(carts));
        startActivity(i);
    }

    public void getProduct(String product_brand, String category){
        ProductHomeController productHomeController = new ProductHomeController(this,this);
        // Always asks for page "1"; on success it builds a new adapter in place of any earlier
        // one.
        productHomeController.doGetProduct(product_brand, "1", category, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray jsonArray, int page_count) {
                System.out.println("data shop "+jsonArray);
                System.out.println("page data "+page_count);

                // Later pages are compared against this count to detect the last page.
                TOTAL_PAGES = page_count;

                ArrayList<DataProduct> products = new ArrayList<>();
                // Each element must be a JSON object. An item missing image, description or an
                // integer price throws JSONException and is skipped after its stack trace is
                // printed; the other items are still added.
                for (int i =0; i < jsonArray.length(); i++){
                    try {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        DataProduct data = new DataProduct();
                        data.setCode(ConvertorUtility.checkJsonToString(jsonObject,"code"));
                        data.setName(ConvertorUtility.checkJsonToString(jsonObject,"name"));
                        data.setImage(jsonObject.getString("image"));
                        data.setDescriptionProduct(jsonObject.getString("description"));
                        // The price is read as an int and stored as decimal text, so 25000 becomes
                        // "25000".
                        data.setPrice(String.valueOf(jsonObject.getInt("price")));
                        // Every product starts with quantity "0".
                        data.setQuantity("0");
                        products.add(data);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty first page hides the list instead of showing an empty RecyclerView.
                if (products.isEmpty()){
                    recycler.setVisibility(View.GONE);
                }else {
                    recycler.setVisibility(View.VISIBLE);
                }


                productHomeAdapter = new ProductHomeAdapter(ProductMainAct.this,products,ProductMainAct.this,ProductMainAct.this);
                recycler.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductMainAct.this,LinearLayoutManager.VERTICAL,false);
                recycler.setLayoutManager(linearLayoutManager);
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(productHomeAdapter);
                productHomeAdapter.notifyDataSetChanged();

                recycler.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;

                        if (currentPage == TOTAL_PAGES) {
                           isLastPage = true;
                            System.out.println("ini last pages");
                        }else {
                            System.out.println("nambah page baru lagi");
                            currentPage += 1;

                            System.out.println("nila current page "+currentPage);

                            // wait a second before requesting the next page
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // currentPage is read when the delayed task runs, not when it
                                    // was posted.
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

            }
        });
    }

    /**
     * Requests one further page using the current brand and category. Results are appended to the
     * existing adapter rather than replacing it, so productHomeAdapter must already exist from a
     * successful getProduct.
     */
    private void loadNextPage(String next_page) {

        System.out.println("load page"  );

        ProductHomeController productHomeController = new ProductHomeController(this,this);

        String productCategory;
        // "Select all" as a category is sent as an empty string, just as the "all" brand is.
        if (category.equalsIgnoreCase("Select all")){
            productCategory = "";
        }else {
            productCategory = category;
        }

        productHomeController.doGetProduct(dataBrand.getIdbrand().equalsIgnoreCase("all") ? "" : dataBrand.getIdbrand(), next_page,
                productCategory, new MyVoucherLoadInterface() {
                    @Override
                    public void onSuccess(JSONArray jsonArray, int page_count) {
                        System.out.println("data voucher "+jsonArray);

                        ArrayList<DataProduct> products = new ArrayList<>();
                        for (int i =0; i < jsonArray.length(); i++){
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                DataProduct data = new DataProduct();
                                data.setCode(ConvertorUtility.checkJsonToString(jsonObject,"code"));
                                data.setName(ConvertorUtility.checkJsonToString(jsonObject,"name"));
                                data.setImage(jsonObject.getString("image"));
                                data.setQuantity("0");
                                data.setDescriptionProduct(jsonObject.getString("description"));
                                data.setPrice(String.valueOf(jsonObject.getInt("price")));
                                products.add(data);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Cleared only after the page is parsed, so the listener does not start
                        // another load while this one is in progress.
                        isLoading = false;

                        productHomeAdapter.addAll(products);
                        // For example, with TOTAL_PAGES 3, arrival of page 3 sets isLastPage and
                        // no further pages are requested.
                        if (currentPage == TOTAL_PAGES) isLastPage = true;

                    }

                    @Override
                    public void onError(String message) {
                        // The failed page is asked for again on the next scroll to the end.
                        currentPage -= 1;
                        isLoading = false;
                        Toast.makeText(ProductMainAct.this, "Something went wrong when load the products", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
