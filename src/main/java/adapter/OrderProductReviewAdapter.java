/*
 * A RecyclerView adapter that lists the products in an order under review, each row with a name, a
 * price and a quantity stepper. It keeps two lists. vouchers is the full list, and
 * voucherFilterlist is the one shown. They are the same object until a filter with non-empty text
 * publishes a new list. The row buttons change the bound product's quantity, recompute the total
 * with totalCarts over the full list, and write it into the OrderProductReview screen's price
 * text, or leave the screen when the total reaches zero. add, remove and clear update both lists
 * when they are distinct objects.
 */
package adapter;

import Model.DataProduct;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.OrderProductReview;

import java.util.ArrayList;
import java.util.List;

import utility.ConvertorUtility;

public class OrderProductReviewAdapter extends RecyclerView.Adapter<OrderProductReviewAdapter.MyViewHolder> implements Filterable {
    /**
     * The full product list; totals and filtering always read this one.
     */
    public List<DataProduct> vouchers;
    private Context context;
    /**
     * The list the rows show; positions, getItemCount and getItem all index into this one.
     */
    public List<DataProduct> voucherFilterlist;
    private boolean isLoadingAdded = false;
    private static final int LOADING = 1;
    public Activity activity;
    public OrderProductReview orderProductReview;

    public List<DataProduct> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<DataProduct> vouchers) {
        this.vouchers = vouchers;
    }

    public List<DataProduct> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    public void setVoucherFilterlist(List<DataProduct> voucherFilterlist) {
        this.voucherFilterlist = voucherFilterlist;
    }

    public OrderProductReviewAdapter(Context context, List<DataProduct> vouchers, Activity activity, OrderProductReview orderProductReview) {
        this.context = context;
        this.vouchers = vouchers;
        // Both lists start as the same object; after a non-empty filter runs, add and remove still
        // change both.
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.orderProductReview = orderProductReview;
    }


    /**
     * Sums price times quantity over the full list, so rows a filter hides still count. Both
     * strings are parsed as integers, so a price such as "1500.5" throws. For example, "15000"×"2"
     * plus "5000"×"1" gives 35000.
     */
    public int totalCarts()
    {
        int total = 0;
        for(int i = 0; i < vouchers.size();i++)
        {
            DataProduct voucher = vouchers.get(i);
            total += Integer.parseInt(voucher.getPrice()) * Integer.parseInt(voucher.getQuantity());
        }
        return total;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rw_order_preview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The product is stored on the holder so its button listeners act on the item bound to
        // that row, not on a captured position.
        final DataProduct voucher = voucherFilterlist.get(position);
        holder.dataVoucher = voucher;
        holder.txtProductName.setText(voucher.getName());
        // The price is parsed as a double only for display; totals parse the same string as an
        // int.
        holder.txtProductPrice.setText(  "IDR " + ConvertorUtility.formatrupiah(Double.parseDouble(voucher.getPrice())));

        // A row with quantity zero hides its quantity box and does not overwrite the quantity
        // field's text.
        if(Integer.parseInt(voucher.getQuantity()) > 0)
        {
            holder.btnQuantityAdd.setVisibility(View.VISIBLE);
            holder.boxAddQuantity.setVisibility(View.VISIBLE);
            holder.fieldProductQuantity.setText(voucher.getQuantity());
        }
        else {
            holder.boxAddQuantity.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataProduct> results;
                // Empty text restores the full list object itself, so the two lists become one
                // object again.
                if (charString.isEmpty()) {
                    results = vouchers;
                } else {
                    List<DataProduct> filteredList = new ArrayList<>();
                    for (DataProduct voucher : vouchers) {
                        // This is a case-insensitive substring match on name or description. For
                        // example, "kopi" matches a product named "Kopi Susu".
                        if (
                                voucher.getName().toLowerCase().contains(charString.toLowerCase()) ||
                                        voucher.getDescriptionProduct().toLowerCase().contains(charString.toLowerCase())

                        ) {
                            filteredList.add(voucher);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The filtered list is assigned here on the UI thread only, not on the background
                // thread.
                voucherFilterlist = (List<DataProduct>) filterResults.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one row's views, bound by Butter Knife, and the product last bound to it through
     * dataVoucher.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_product_name) TextView txtProductName;
        @BindView(R.id.txt_product_price) TextView txtProductPrice;
        @BindView(R.id.btn_quantity_remove) ImageButton btnQuantityRemove;
        @BindView(R.id.field_product_quantity) EditText fieldProductQuantity;
        @BindView(R.id.btn_quantity_add) ImageButton btnQuantityAdd;
        @BindView(R.id.box_add_quantity) LinearLayout boxAddQuantity;
        public DataProduct dataVoucher;
        public MyViewHolder(View view) {
            super(view);
            // Binding must come before the listeners below, because the button fields are null
            // until it runs.
            ButterKnife.bind(this, itemView);

            // A row tap only prints to standard output.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("move to other ");
                }
            });


            // Adds one to the quantity, so "2" becomes "3". It then shows the new full-list total
            // without the "IDR" prefix and rebinds every row.
            btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int quantity = Integer.parseInt(dataVoucher.getQuantity());
                    dataVoucher.setQuantity(String.valueOf(quantity+1));
                    orderProductReview.txtProductsPrice.setText(ConvertorUtility.formatrupiah(totalCarts()));
                    notifyDataSetChanged();

                }
            });

            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Trace for a quantity of "1". The else branch stores "0", and the product
                    // stays in the shown list for now. The total is then recomputed. If it is 0
                    // the screen closes; otherwise the "0" check below removes the product from
                    // vouchers.
                    int quantity = Integer.parseInt(dataVoucher.getQuantity());
                    System.out.println("tidak 0");
                    // This branch is reached only when the stored quantity is already 0 or
                    // negative. It drops the product from the shown list only.
                    if(quantity < 1) {
                        dataVoucher.setQuantity("0");
                        System.out.println("kesini kah terakhirnya");

                        voucherFilterlist.remove(dataVoucher);
                        notifyDataSetChanged();
                    }
                    else{
                        dataVoucher.setQuantity(String.valueOf(quantity-1));
                    }

                    notifyDataSetChanged();

                    // A zero total means every product left in the full list has a zero price or
                    // quantity. activity.onBackPressed then leaves the review screen.
                    if(totalCarts() == 0)
                    {
                        System.out.println("harus 0");
                        activity.onBackPressed();
                        notifyDataSetChanged();

                    }else{
                        orderProductReview.txtProductsPrice.setText(ConvertorUtility.formatrupiah(totalCarts()));
                        notifyDataSetChanged();

                        if(dataVoucher.getQuantity().equalsIgnoreCase("0")) {
                            // When the two lists are the same object, this also removes the row
                            // from view.
                            vouchers.remove(dataVoucher);
                            notifyDataSetChanged();
                        }

                    }


                }
            });

        }
    }

    /**
     * When both lists are one object, the single add below covers both. Only distinct lists need
     * the extra append to the full list. The new row is reported at the last index of the shown
     * list.
     */
    public void add(DataProduct r) {
        if (voucherFilterlist != vouchers) {
            vouchers.add(r);
        }
        voucherFilterlist.add(r);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    /**
     * Each item goes through add, so there is one insert notification per item.
     */
    public void addAll(List<DataProduct> moveResults) {
        for (DataProduct result : moveResults) {
            add(result);
        }
    }

    /**
     * indexOf matches by equals. A removal is announced only when the item is in the shown list,
     * but the full list is still updated when the lists are distinct.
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

    public void clear() {
        isLoadingAdded = false;
        // Removes from the front until nothing is left, with one removal notification per item;
        // rows a filter hides are cleared too.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        vouchers.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty DataProduct appended as an ordinary row at the end of both lists.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataProduct());
    }

    /**
     * This removes whatever item is last in the shown list, not only a footer. On an empty list,
     * position is -1 and getItem throws IndexOutOfBoundsException.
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
     * The position refers to the shown, filtered list, not the full one.
     */
    public DataProduct getItem(int position) {
        return voucherFilterlist.get(position);
    }

}
