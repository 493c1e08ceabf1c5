/*
 * Shows DataBrand entries as radio-button rows with single selection. Selection is stored on the
 * DataBrand objects in bundles, so it survives view recycling; binding copies each entry's
 * isSelect flag to its button. A row tap clears the first selected entry, marks the tapped one and
 * redraws all rows, so a list that starts with at most one selection never gains a second. Brand
 * names "Others" and "Health" are displayed as "Products" and "Beauty".
 */
package adapter;

import Model.DataBrand;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.ProductMainAct;

import java.util.ArrayList;

import utility.ProductBottomSheetDialog;

public class BrandCategoryAdapter extends RecyclerView.Adapter<BrandCategoryAdapter.MyViewHolder> {
    public ArrayList<DataBrand> bundles;
    Activity activity;
    ProductMainAct productMainAct;
    ProductBottomSheetDialog bundleFragment;
    private Context context;

    public BrandCategoryAdapter(Context context, ArrayList<DataBrand> bundles, Activity activity, ProductBottomSheetDialog bundleFragment, ProductMainAct productMainAct) {
        this.context = context;
        this.bundles = bundles;
        this.activity = activity;
        this.productMainAct = productMainAct;
        this.bundleFragment = bundleFragment;
    }

    @Override
    public BrandCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rw_city, parent, false);
        return new BrandCategoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataBrand dataBundle = bundles.get(position);

        holder.dataBrand = dataBundle;
        // Match ignores case, so "others" is relabelled too. A null brand name would throw here.
        if (dataBundle.getNamebrand().equalsIgnoreCase("Others")) {
            holder.brandname.setText("Products");
        } else if (dataBundle.getNamebrand().equalsIgnoreCase("Health")) {
            holder.brandname.setText("Beauty");
        } else {
            holder.brandname.setText(dataBundle.getNamebrand());
        }

        // Checked state is set on both branches because a recycled button keeps its previous
        // state.
        if (dataBundle.isSelect()) {
            holder.brandname.setChecked(true);
        } else {
            holder.brandname.setChecked(false);
        }
    }

    // Clears the first selected brand, if any.
    public void clearSelection() {
        int position = 0;
        boolean isSelect = false;
        // Stops at the first selected entry. This clears the whole selection only while at most
        // one entry is selected.
        for (int i = 0; i < bundles.size(); i++) {
            if (bundles.get(i).isSelect()) {
                isSelect = true;
                position = i;
                break;
            }
        }
        // Does not redraw. The row click calls notifyDataSetChanged after marking the new entry.
        if (isSelect) {
            DataBrand items = bundles.get(position);
            items.setSelect(false);
            bundles.set(position, items);
        }
    }

    @Override
    public int getItemCount() {
        return bundles.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public DataBrand dataBrand;
        @BindView(R.id.brandname)
        RadioButton brandname;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already selected row does nothing, so a tap can never leave no
                    // brand selected.
                    if (!dataBrand.isSelect()) {
                        clearSelection();
                        dataBrand.setSelect(true);

                        // A full redraw updates both the unchecked old row and the checked new
                        // row.
                        notifyDataSetChanged();
                    }

                }
            });

        }
    }

}
