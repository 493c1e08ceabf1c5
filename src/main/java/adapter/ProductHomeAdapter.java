/*
 * Shows a searchable list of products in a RecyclerView and keeps a cart on the hosting product
 * screen in step with it. Two lists drive it: vouchers holds every row, and voucherFilterlist
 * holds the rows on screen, which a filter can swap for a subset. The row holder's buttons change
 * a product's quantity and push the product into productMainAct.carts through updateCarts. They
 * then write the sum from totalCarts onto that screen's buy button. add, remove and the
 * loading-footer methods edit the visible list and copy the change into vouchers when the two
 * lists differ.
 */
package adapter;

import Model.DataProduct;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.ProductMainAct;

import java.util.ArrayList;
import java.util.List;

import utility.ConvertorUtility;
import utility.MessageDialogUtility;

public class ProductHomeAdapter extends RecyclerView.Adapter<ProductHomeAdapter.MyViewHolder>  implements Filterable {

    /**
     * Every loaded row, in display order; the filter searches this list and totalCarts sums it.
     */
    public ArrayList<DataProduct> vouchers;
    /**
     * Rows currently shown; getItemCount, onBindViewHolder and getItem all index into this list.
     */
    public ArrayList<DataProduct> voucherFilterlist;
    private Context context;
    public Activity activity;

    public List<DataProduct> getVouchers() {
        return vouchers;
    }

    public void setVouchers(ArrayList<DataProduct> vouchers) {
        this.vouchers = vouchers;
    }

    public ArrayList<DataProduct> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    public void setVoucherFilterlist(ArrayList<DataProduct> voucherFilterlist) {
        this.voucherFilterlist = voucherFilterlist;
    }

    public ProductMainAct productMainAct;

    private static final int LOADING = 1;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;

    /**
     * Merges the cart into the given list before showing it. Each cart entry replaces every row
     * with the same code, compared case-insensitively, or goes to the front when no row matches.
     * For example, rows [A, B] and cart [B2, C], where B2 shares B's code, give [C, A, B2]. The
     * passed list itself is changed, and productMainAct.carts must be non-null.
     */
    public ProductHomeAdapter(Context context, ArrayList<DataProduct> vouchers, Activity activity, ProductMainAct productMainAct) {
        this.context = context;
        System.out.println("carts length " + productMainAct.carts.size());
        System.out.println("before voucher length " + vouchers.size());
        for(int i = 0; i < productMainAct.carts.size(); i++) {
            System.out.println("check data cart nya");
            DataProduct voucher = productMainAct.carts.get(i);
            boolean go_update = true;

            for(int j = 0; j < vouchers.size(); j++) {
                if(vouchers.get(j).getCode().equalsIgnoreCase(voucher.getCode())) {
                    vouchers.set(j, voucher);
                    go_update = false;
                }
            }

            // Inserting at index 0 puts later unmatched cart entries ahead of earlier ones, so
            // cart [C, D] gives [D, C, ...].
            if(go_update) {
                vouchers.add(0, voucher);
            }

        }
        System.out.println("temp voucher length " + vouchers.size());
        this.vouchers = vouchers;
        // Both fields point at the same list object until a non-empty filter runs. Either way add
        // and remove change vouchers as well.
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.productMainAct = productMainAct;
    }

    /**
     * Puts the product into productMainAct.carts. A matching entry, by case-insensitive code, is
     * taken out and the given object is appended, so it ends up last; with no match the product is
     * simply appended. A product whose quantity has fallen to 0 is still stored, not removed.
     */
    public void updateCarts(DataProduct voucher) {
        if(productMainAct.carts.size() > 0) {
            System.out.println("masuk sini");
            // temp_data is the same list object as carts, not a copy, so the removals and
            // additions below act on carts directly.
            ArrayList<DataProduct> temp_data = productMainAct.carts;
            boolean go_update = false;
            for(int i = 0; i < productMainAct.carts.size(); i++) {
                if(productMainAct.carts.get(i).getCode().equalsIgnoreCase(voucher.getCode())) {
                    temp_data.remove(i);
                    temp_data.add(voucher);
                    go_update = true;
                }
            }
            if(go_update == false) {
                productMainAct.carts.add(voucher);
            } else {
                productMainAct.carts = temp_data;
            }

            notifyDataSetChanged();
        } else {
            // On an empty cart no refresh is requested here; every button handler that calls this
            // method notifies afterwards.
            productMainAct.carts.add(voucher);
        }
    }

    /**
     * Sums price times quantity over all rows, those a filter hides included, not over the cart.
     * For example, rows at 5000×2 and 3000×1 give 13000.0. A non-numeric price or quantity throws
     * NumberFormatException. The int product overflows past Integer.MAX_VALUE.
     */
    public Double totalCarts() {
        Double total  = 0.0d;
        for(int i = 0; i < vouchers.size(); i++) {
            DataProduct data_product = vouchers.get(i);
            System.out.println("nilai vucher : " + data_product.getPrice() + " and nilai quantity " + data_product.getQuantity());
            total = total + Integer.parseInt(data_product.getPrice()) * Integer.parseInt(data_product.getQuantity());
        }
        return total;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With attachToRoot false, the RecyclerView attaches the row itself while the row still
        // takes its layout params from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.rw_product_v2, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // position counts within the visible list, so a filtered view binds only the filtered
        // subset.
        final DataProduct dataProduct = voucherFilterlist.get(position);

        try {
            holder.dataVoucher = dataProduct;
            holder.txtProductName.setText(dataProduct.getName());
            holder.txtProductShortDescription.setText(dataProduct.getDescriptionProduct());
            // The price string is parsed as a double for display. If it or the quantity below
            // fails to parse, the catch writes the text "null" into the price field and leaves the
            // fields already set.
            holder.txtProductPrice.setText(ConvertorUtility.formatrupiah(Double.parseDouble(dataProduct.getPrice())));

            // Glide loads the image asynchronously, with a half-size thumbnail first, and caches
            // both the source and the resized results on disk.
            Glide.with(context)
                    .load(dataProduct.getImage())
                    .thumbnail(0.5f)
                    .crossFade()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imgProductIllustration);

            // A positive quantity shows the quantity box instead of the add button. Both
            // visibilities are set every time because a recycled holder keeps the state of the row
            // it showed before.
            if(Integer.parseInt(dataProduct.getQuantity()) > 0) {
                holder.btnAdd.setVisibility(View.GONE);
                holder.boxAddQuantity.setVisibility(View.VISIBLE);
                holder.fieldProductQuantity.setText(dataProduct.getQuantity());
            } else {
                holder.btnAdd.setVisibility(View.VISIBLE);
                holder.boxAddQuantity.setVisibility(View.GONE);
            }

        } catch(Exception e) {
            holder.txtProductPrice.setText("null");
        }
    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    /**
     * Inner rather than static, so its click handlers can reach productMainAct, updateCarts,
     * totalCarts and the adapter's notify methods.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onBindViewHolder; each handler acts on whichever product the holder shows when
         * the click happens.
         */
        public DataProduct dataVoucher;

        @BindView(R.id.img_product_illustration)
        ImageView imgProductIllustration;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.txt_product_price)
        TextView txtProductPrice;
        @BindView(R.id.btn_quantity_remove)
        ImageButton btnQuantityRemove;
        @BindView(R.id.field_product_quantity)
        EditText fieldProductQuantity;
        @BindView(R.id.btn_quantity_add)
        ImageButton btnQuantityAdd;
        @BindView(R.id.box_add_quantity)
        LinearLayout boxAddQuantity;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_product_short_description)
        TextView txtProductShortDescription;

        // constructor
        public MyViewHolder(View view) {
            super(view);
            // Binding must come before the listeners below, because the annotated view fields stay
            // null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("move to other ");
                }
            });

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Adding always starts at quantity 1, which makes onBindViewHolder swap
                        // the add button for the quantity box on the next refresh.
                        dataVoucher.setQuantity("1");
                        productMainAct.btnBuyProduct.setVisibility(View.VISIBLE);
                        System.out.println("nilai vouchernya adalah  " + dataVoucher.getPrice());


                        updateCarts(dataVoucher);
                        productMainAct.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));

                        notifyDataSetChanged();
                    } catch (Exception e) {
                        MessageDialogUtility messageDialog = new MessageDialogUtility(
                                "Something was wrong in the data.",
                                "Torvolix information",
                                context,
                                activity,
                                null,
                                false
                        );
                        messageDialog.showConfirmMessageDialog();
                    }
                }
            });

            btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-numeric quantity throws NumberFormatException here, and this handler
                    // has no catch around it.
                    int new_add_val = Integer.parseInt(dataVoucher.getQuantity()) + 1;
                    dataVoucher.setQuantity(String.valueOf(new_add_val));
                    updateCarts(dataVoucher);

                    productMainAct.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                    notifyDataSetChanged();
                }
            });

            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int quantity = Integer.parseInt(dataVoucher.getQuantity());
                    System.out.println("tidak 0");
                    // Quantity never goes below 0: at 0 it is written back as "0", otherwise it
                    // drops by one, so 2 becomes 1.
                    if(quantity == 0) {
                        dataVoucher.setQuantity("0");
                    } else {
                        quantity--;
                        dataVoucher.setQuantity(String.valueOf(quantity));
                    }
                    notifyDataSetChanged();
                    updateCarts(dataVoucher);
                    // When the total reaches 0, the buy button is hidden. Rows hidden by the filter
                    // are counted in that total.
                    if(totalCarts() == 0) {

                        System.out.println("harus 0");
                        productMainAct.btnBuyProduct.setVisibility(View.GONE);
                        productMainAct.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                        notifyDataSetChanged();
                    } else {
                        productMainAct.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                        notifyDataSetChanged();
                    }

                }


            });
        }
    }

    /**
     * Each call builds a new Filter. By the Filter contract, performFiltering runs on a worker
     * thread and publishResults runs on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<DataProduct> results;
                if(charString.isEmpty()) {
                    // voucherFilterlist is not assigned here, off the main thread; publishResults
                    // assigns it.
                    results = vouchers;
                } else {
                    ArrayList<DataProduct> temp_data = new ArrayList<>();
                    for(DataProduct val_data : vouchers) {
                        // A row matches when its name or description contains the query, ignoring
                        // case, so "tea" matches a product named "Green Tea". Both getters must
                        // return non-null.
                        if(val_data.getName().toLowerCase().contains(charString.toLowerCase()) || val_data.getDescriptionProduct().toLowerCase().contains(charString.toLowerCase())) {
                            temp_data.add(val_data);
                        }
                    }

                    results = temp_data;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The reference is swapped on the main thread, so getItemCount and
                // onBindViewHolder always read one list between refreshes.
                voucherFilterlist = (ArrayList<DataProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Appends to the visible list, and to vouchers while a filter shows another list, and notifies
     * only the inserted position.
     */
    public void add(DataProduct r) {
        // The test compares references. When both fields hold the same list, the single append
        // below updates both, and a second append would duplicate the row.
        if (voucherFilterlist != vouchers) {
            vouchers.add(r);
        }
        voucherFilterlist.add(r);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    public void addAll(ArrayList<DataProduct> moveResults) {
        for (DataProduct result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the first row equal to r in the visible list and notifies its position. When the lists
     * differ, r is also removed from vouchers, even if it was not visible.
     */
    public void remove(DataProduct r) {
        int position = voucherFilterlist.indexOf(r);
        if (position > -1) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
        if (voucherFilterlist != vouchers) {
            vouchers.remove(r);
        }
    }

    /**
     * Removes rows one at a time from the front, notifying each removal, until the list is empty;
     * rows a filter hides are cleared too.
     */
    public void clear() {
        isLoadingAdded = false;
        // Each pass removes index 0 of the visible list, so the loop ends once getItemCount
        // reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        vouchers.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty DataProduct appended through add, so it also lands in vouchers and is
     * bound like any other row.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataProduct());
    }

    /**
     * Removes the last visible row without checking that it is the footer. On an empty list the
     * index is -1, and getItem throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = voucherFilterlist.size() - 1;
        DataProduct result = getItem(position);

        if (result != null) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
            if (voucherFilterlist != vouchers) {
                vouchers.remove(result);
            }
        }
    }

    /**
     * Indexes the visible list, so positions match the adapter's positions, not those in vouchers.
     */
    public DataProduct getItem(int position) {
        return voucherFilterlist.get(position);
    }

}
