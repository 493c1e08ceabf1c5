/*
 * Lists the brands fetched by ProductHomeController under a "Select all" entry, and marks the
 * entry that matches the static ProductMainAct.dataBrand. The list is handed to
 * BrandCategoryAdapter together with this dialog and the activity. Select copies the last selected
 * entry into ProductMainAct.dataBrand, while Clear sets that field back to a fresh "all" entry.
 * Both buttons then reset the activity's paging and reload its products before dismissing.
 */
package utility;

import Controller.ProductHomeController;

import Model.DataBrand;

import SelmeRia.MyVoucherLoadInterface;

import adapter.BrandCategoryAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.ProductMainAct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brand filter of ProductMainAct: "Select all" and the brands of GET product/brands as a
 * single-choice list. Select or clear keeps the choice in ProductMainAct.dataBrand and reloads the
 * product list from page 1.
 */
public class ProductBottomSheetDialog extends BottomSheetDialogFragment {
    @BindView(R.id.txt_dialog_title)
    TextView txtDialogTitle;
    @BindView(R.id.btn_clear_selection)
    Button btnClearSelection;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_select)
    Button btnSelect;

    /**
     * Stored as passed and used for the controller, the adapter and the reload.
     */
    public Context context;
    public Activity activity;
    public ProductMainAct productMainAct;
    public DataBrand dataBrand;
    /**
     * Filled by the brand callback. didTapSelect scans it, so pressing Select before the brands
     * arrive leaves the choice as it was and still reloads.
     */
    ArrayList<DataBrand> brands = new ArrayList<>();

    /**
     * Only a constructor with arguments exists; none of them is saved in a bundle.
     */
    public ProductBottomSheetDialog(Context context, Activity activity, ProductMainAct productMainAct, DataBrand dataBrand) {
        this.context = context;
        this.activity = activity;
        this.productMainAct = productMainAct;
        this.dataBrand = dataBrand;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_product_brand, null);
        dialog.setContentView(contentView);
        // Binding must come after setContentView so the ids resolve inside contentView, and before
        // the callback that uses recycler.
        ButterKnife.bind(this, contentView);

        ProductHomeController productHomeController = new ProductHomeController(context, activity);
        // Only brand page "1" is requested.
        productHomeController.doGetBrand("1", new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray jsonArray, int page_count) {
                // The current choice stays marked: "Select all" or the brand with its id.
                String selected = ProductMainAct.dataBrand.getIdbrand();
                DataBrand all = selectAll();
                // "all" is compared ignoring case, while brand ids are compared exactly: a stored
                // "12" marks the brand whose id is 12.
                all.setSelect(selected.equalsIgnoreCase("all"));
                brands.add(all);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DataBrand brand = new DataBrand();
                        // The id is read as a number and turned into text, so 12 becomes "12" and
                        // can be compared with the stored id.
                        brand.setIdbrand(String.valueOf(jsonObject.getInt("id")));
                        brand.setNamebrand(jsonObject.getString("name"));
                        brand.setSelect(brand.getIdbrand().equals(selected));
                        brands.add(brand);
                    } catch (JSONException e) {
                        // A malformed entry is skipped; the rest of the brands still show.
                        e.printStackTrace();
                    }
                }
                BrandCategoryAdapter brandCategoryAdapter = new BrandCategoryAdapter(context, brands, activity, ProductBottomSheetDialog.this, productMainAct);
                recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recycler.setAdapter(brandCategoryAdapter);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Returns a new entry on each call, marked selected; onSuccess then overrides that mark with
     * the current choice.
     */
    DataBrand selectAll() {
        DataBrand all = new DataBrand();
        all.setIdbrand("all");
        all.setNamebrand("Select all");
        all.setSelect(true);
        return all;
    }

    @OnClick(R.id.btn_clear_selection)
    public void didTapClear() {
        ProductMainAct.dataBrand = selectAll();
        reloadProducts();
        dismiss();
    }

    @OnClick(R.id.btn_select)
    public void didTapSelect() {
        // Every entry is checked, and the last selected one wins. If none is selected, the
        // previous choice stays.
        for (DataBrand brand : brands) {
            if (brand.isSelect()) {
                ProductMainAct.dataBrand = brand;
            }
        }
        reloadProducts();
        dismiss();
    }

    /**
     * getProduct sends its first argument as brand_id: the brand's id, or "" for all brands. The
     * old list's scroll listener goes, since getProduct adds a new one with paging from page 1.
     */
    void reloadProducts() {
        String brandId = ProductMainAct.dataBrand.getIdbrand();
        // "all" becomes "" and any other id is sent unchanged: "12" stays "12".
        if (brandId.equalsIgnoreCase("all")) {
            brandId = "";
        }
        // Paging restarts from page 1, so a listener left stopped by the old list's last page does
        // not carry over.
        productMainAct.currentPage = 1;
        productMainAct.isLastPage = false;
        productMainAct.isLoading = false;
        productMainAct.recycler.clearOnScrollListeners();
        productMainAct.getProduct(brandId, productMainAct.category);
    }
}
