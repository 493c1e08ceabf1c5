/*
 * Shows promo products in a RecyclerView with add and quantity buttons, filters rows by text, and
 * keeps a cart list plus a running total on the parent FragmentPromo's buy button. vouchers holds
 * every product and voucherFilterlist holds the rows on screen; the two are one list until a
 * non-empty query publishes a separate one. Row buttons change the bound DataProduct's quantity
 * string, recompute the total over vouchers, refresh all rows, then pass the product to
 * updateCarts. The paging helpers add, remove and clear rows, and they keep vouchers in step while
 * a filter shows its own list.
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

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fragmentFolder.FragmentPromo;
import fragmentFolder.PromoChild.FragmentPromoProduct;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import utility.ConvertorUtility;

public class PromoProductAdapter extends RecyclerView.Adapter<PromoProductAdapter.MyViewHolder> implements Filterable {
    private static final int LOADING = 1;
    private Context context;
    public List<DataProduct> vouchers;
    public List<DataProduct> voucherFilterlist;
    public Activity activity;
    public FragmentPromoProduct fragmentPromoProduct;
    /**
     * Set by addLoadingFooter; cleared by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;

    /**
     * Products passed in by the row buttons, at most one per code once updateCarts has run. These
     * are the same DataProduct objects shown in the rows, so later quantity changes show up here
     * too.
     */
    public ArrayList<DataProduct> carts = new ArrayList<>();

    public FragmentPromo fragmentPromo;


    public PromoProductAdapter(Context context, List<DataProduct> vouchers, Activity activity, FragmentPromoProduct fragmentPromoProduct, FragmentPromo fragmentPromo) {
        this.context = context;
        this.vouchers = vouchers;
        // Both fields point to one list until a non-empty filter query runs; add() and remove()
        // change vouchers in either case.
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.fragmentPromoProduct = fragmentPromoProduct;
        this.fragmentPromo = fragmentPromo;
    }

    public List<DataProduct> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<DataProduct> vouchersList) {
        this.vouchers = vouchersList;
    }

    public List<DataProduct> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    public void setVoucherFilterlist(List<DataProduct> voucherFilterlists) {
        this.voucherFilterlist = voucherFilterlists;
    }

    /**
     * Replaces any entry whose code matches, ignoring case, and appends the new one at the end;
     * otherwise it simply appends. Example: carts [A1, B1] updated with A2. At a=0 A1 is removed
     * and A2 appended, giving [B1, A2]. At a=1 A2 matches again and is removed and re-appended at
     * the same last index, so the result is [B1, A2].
     */
    public void updateCarts(DataProduct cart){
        if(carts.size() > 0){

            ArrayList<DataProduct> cartTmp = carts;
            boolean isExist = false;

            for(int a = 0 ; a < carts.size(); a++){

                if(carts.get(a).getCode().equalsIgnoreCase(cart.getCode())){
                    carts.remove(a);
                    carts.add(cart);

                    isExist = true;
                }
            }

            if(!isExist){
                carts.add(cart);
            }else{
                carts = cartTmp;
            }

            notifyDataSetChanged();
        }else{
            carts.add(cart);
        }
    }

    /**
     * Sums price times quantity over vouchers, the full list whatever the filter, rather than over
     * carts. Both strings go through parseInt, so "15000.00" would throw NumberFormatException.
     * Example: prices 15000 and 2000 with quantities 2 and 0 give 30000.
     */
    public int totalCarts() {

        int total = 0;

        for (int i = 0; i < vouchers.size(); i++) {
            DataProduct dataProduct = vouchers.get(i);

            total += Integer.parseInt(dataProduct.getPrice()) * Integer.parseInt(dataProduct.getQuantity());
        }

        return total;
    }

    /**
     * Holds one row's views and the DataProduct shown in it. The listeners act on dataVoucher,
     * which onBindViewHolder sets again each time the holder is reused.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
        public DataProduct dataVoucher;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields. It must run before the listeners below, because btnAdd
            // and the other fields are null until then.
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

                    // The quantity becomes 1 before totalCarts runs, so the total on the buy
                    // button already includes this product.
                    dataVoucher.setQuantity("1");
                    fragmentPromo.btnBuyProduct.setVisibility(View.VISIBLE);
                    fragmentPromo.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                    // Rebinds every row. Because the quantity is now above zero, this row swaps
                    // btnAdd for the quantity box.
                    notifyDataSetChanged();

                    updateCarts(dataVoucher);
                }
            });

            btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: quantity "2" becomes 3, stored back as "3".
                    int currQuantity = Integer.parseInt(dataVoucher.getQuantity()) + 1;
                    dataVoucher.setQuantity(String.valueOf(currQuantity));
                    fragmentPromo.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                    notifyDataSetChanged();

                    updateCarts(dataVoucher);
                }
            });

            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currQuantity = Integer.parseInt(dataVoucher.getQuantity());
                    System.out.println("tidak 0");

                    // The quantity never drops below zero: "0" stays "0" and "3" becomes "2".
                    if (currQuantity == 0) {
                        dataVoucher.setQuantity("0");
                    } else {
                        currQuantity--;

                        dataVoucher.setQuantity(String.valueOf(currQuantity));
                    }

                    notifyDataSetChanged();
                    // The total covers all products. So the buy button is hidden only when no
                    // product has a quantity above zero with a non-zero price, for example when
                    // the last picked product goes from 1 to 0.
                    if (totalCarts() == 0) {
                        System.out.println("harus 0");
                        fragmentPromo.btnBuyProduct.setVisibility(View.GONE);
                        fragmentPromo.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                        notifyDataSetChanged();

                    } else {
                        fragmentPromo.btnBuyProduct.setText(ConvertorUtility.formatrupiah(totalCarts()));
                        notifyDataSetChanged();
                    }

                    // Runs even at quantity 0, so carts keeps the product with quantity "0"
                    // instead of dropping it.
                    updateCarts(dataVoucher);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_product_v2, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Reads from voucherFilterlist, the same list getItemCount counts, so positions line up with
     * the filtered rows. The price string is parsed as a double for formatting and shown after
     * "IDR ".
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataProduct data = voucherFilterlist.get(position);
        holder.dataVoucher = data;

        holder.txtProductName.setText(data.getName());
        holder.txtProductShortDescription.setText(data.getDescriptionProduct());
        holder.txtProductPrice.setText("IDR " + ConvertorUtility.formatrupiah(Double.parseDouble(data.getPrice())));

        // thumbnail(0.5f) first shows a half-size version of the image, and DiskCacheStrategy.ALL
        // keeps both the source and the resized image on disk.
        Glide.with(context).load(data.getImage()).thumbnail(0.5f).crossFade().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgProductIllustration);

        // Both branches set the visibility of both views, because a recycled holder may still show
        // the other state. Example: quantity "2" shows the box with "2"; "0" shows btnAdd.
        if (Integer.parseInt(data.getQuantity()) > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.boxAddQuantity.setVisibility(View.VISIBLE);
            holder.fieldProductQuantity.setText(data.getQuantity());
        } else {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.boxAddQuantity.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. The Android Filter runs performFiltering on a worker
        // thread and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataProduct> results;
                // An empty query returns vouchers itself, so after publishing, both fields point
                // to one list again.
                if (charString.isEmpty()) {
                    results = vouchers;
                } else {
                    List<DataProduct> filteredList = new ArrayList<>();
                    for (DataProduct voucher : vouchers) {
                        // Case-insensitive substring match on name or description. Example: the
                        // query "AB" matches the name "Cable". A null name or description throws
                        // NullPointerException.
                        if (voucher.getName().toLowerCase().contains(charString.toLowerCase()) || voucher.getDescriptionProduct().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(voucher);
                        }
                    }

                    // The field is left alone on the filter worker thread; publishResults assigns
                    // it on the main thread.
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the shown list on the main thread keeps it in step with the
                // notifyDataSetChanged call that follows.
                voucherFilterlist = (List<DataProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /*
        Helper
     */
    public void add(DataProduct r) {
        // Appends to the list that is shown, and to vouchers too while a filter shows another list.
        if (voucherFilterlist != vouchers) {
            vouchers.add(r);
        }
        voucherFilterlist.add(r);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    /**
     * Each product is appended and announced one at a time through add.
     */
    public void addAll(List<DataProduct> moveResults) {
        for (DataProduct result : moveResults) {
            add(result);
        }
    }

    /**
     * Removes r from the shown list by equals and announces that row. While a filter shows its own
     * list, r is also removed from vouchers, even if it was hidden and so not on screen.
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
     * Removes from the front one row at a time, so each removal sends its own notifyItemRemoved;
     * rows a filter hides are cleared too.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        // Empties vouchers of rows a filter was hiding; with no filter active, the loop has
        // already emptied it.
        vouchers.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Appends an empty DataProduct as the placeholder row.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataProduct());
    }

    /**
     * Treats the last shown row as the footer. With no rows, size() - 1 is -1 and getItem throws
     * IndexOutOfBoundsException.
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
     * The position indexes the shown list, not vouchers.
     */
    public DataProduct getItem(int position) {
        return voucherFilterlist.get(position);
    }
}
