/*
 * Shows voucher and book order lines with quantity buttons and changes their string quantities in
 * place. Each entry's runtime class, compared exactly with DataVoucher, decides which getters and
 * holder field are used. Any entry that is not exactly a DataVoucher is cast to BundleDetailShoop.
 * totalCarts counts units across all shown lines rather than pricing them, and every quantity
 * change redraws with notifyDataSetChanged.
 */
package adapter;

import Model.DataVoucher;
import Model.datadetailshop.BundleDetailShoop;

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
import torvolix.raxiel.torvolix.activity.OrderCategoryReview;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a mix of DataVoucher and BundleDetailShoop rows from objectArrayList. The vouchers and
 * voucherFilterlist lists are still used by the filter and pagination helpers, which change
 * objectArrayList as well.
 */
public class OrderCategoryReviewAdapter extends RecyclerView.Adapter<OrderCategoryReviewAdapter.MyViewHolder> implements Filterable {

    private Context context;
    public Activity activity;
    public List<DataVoucher> vouchers;
    public ArrayList<Object> objectArrayList ;
    public OrderCategoryReview orderCategoryReview;
    public List<DataVoucher> voucherFilterlist;
    private boolean isLoadingAdded = false;
    private static final int LOADING = 1;

    public OrderCategoryReviewAdapter(Context mContext, List<DataVoucher> mVouchers, Activity mActivity, OrderCategoryReview orderCategoryReview, ArrayList<Object> objectArrayList) {
        this.context = mContext;
        this.vouchers = mVouchers;
        // Starts as the same list object as vouchers; publishResults replaces it after each
        // filter.
        this.voucherFilterlist =mVouchers;
        this.activity = mActivity;
        this.objectArrayList =objectArrayList;
        this.orderCategoryReview =orderCategoryReview;
    }

    /**
     * Adds the parsed quantities of every entry in objectArrayList, without prices. For example, a
     * voucher at "2" and a book at "3" give 5. A null or non-numeric quantity throws
     * NumberFormatException.
     */
    public int totalCarts(){

        int total = 0;


        for (int j = 0; j <objectArrayList.size() ; j++) {

            Object object =objectArrayList.get(j);

            // The exact class comparison sends a DataVoucher subclass to the BundleDetailShoop
            // cast, which would throw ClassCastException.
            if(object.getClass().equals(DataVoucher.class)){

                DataVoucher dataVoucher =(DataVoucher)object;

                total = total + Integer.parseInt(dataVoucher.getQuantity());


            }

            else {
                BundleDetailShoop bookVoucher =(BundleDetailShoop)object;
                total = total + Integer.parseInt(bookVoucher.getQuantity());

            }

        }

        return total;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rw_order_preview, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows come from objectArrayList. The filter changes only voucherFilterlist, so it does not
        // change what is shown; the helpers change both.
        Object object = objectArrayList.get(position);
        if(object.getClass().equals(DataVoucher.class)) {
            DataVoucher dataVoucher = (DataVoucher) object;
            holder.dataVoucher = dataVoucher;
            holder.object = object;

            holder.txtProductName.setText(dataVoucher.getName());
            // Prices are hidden for both kinds of line; only the name and quantity are shown.
            holder.txtProductPrice.setVisibility(View.GONE);

            if (Integer.parseInt(dataVoucher.getQuantity()) > 0) {
                holder.btnQuantityAdd.setVisibility(View.VISIBLE);
                holder.boxAddQuantity.setVisibility(View.VISIBLE);
                holder.fieldProductQuantity.setText(dataVoucher.getQuantity());

            } else {
                holder.boxAddQuantity.setVisibility(View.GONE);
            }
        }
        else {
            BundleDetailShoop bookVoucher =(BundleDetailShoop)object;
            // Only book is set on this path. dataVoucher keeps whatever an earlier bind left, so
            // the handlers choose by the class of object instead.
            holder.book =bookVoucher;
            holder.object = object;
            holder.txtProductName.setText(bookVoucher.getName());
            holder.txtProductPrice.setVisibility(View.GONE);

            if (Integer.parseInt(bookVoucher.getQuantity()) > 0) {
                holder.btnQuantityAdd.setVisibility(View.VISIBLE);
                holder.boxAddQuantity.setVisibility(View.VISIBLE);
                holder.fieldProductQuantity.setText(bookVoucher.getQuantity());

            } else {
                holder.boxAddQuantity.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<DataVoucher> results;

                if (charString.isEmpty()) {

                    results = vouchers;

                } else {

                    List<DataVoucher> filteredList = new ArrayList<>();

                    for (DataVoucher row : vouchers) {



                        // Case-insensitive substring match on name or description; the query
                        // "gift" keeps "Gift Card". Both fields must be non-null.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getDescription().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(row);

                        }

                    }

                    results = filteredList;

                }

                // voucherFilterlist is assigned in publishResults, on the main thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After a non-empty query this is a new list. Later add and remove calls then no
                // longer change vouchers, which they otherwise reach through the shared list.
                voucherFilterlist = (List<DataVoucher>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /*
   Helpers - pagination
   _________________________________________________________________________________________________
   */

    public void add(DataVoucher r) {
        // The insert is reported at objectArrayList's last index, because rows are drawn from that
        // list.
        voucherFilterlist.add(r);
        objectArrayList.add(r);
        notifyItemInserted(objectArrayList.size() - 1);
    }

    public void addAll(List<DataVoucher> moveResults) {
        for (DataVoucher result : moveResults) {
            add(result);
        }
    }

    /**
     * remove(Object) drops the first equal element, if there is one. The row notification uses the
     * item's position in objectArrayList and is skipped when the item is absent there.
     */
    public void remove(DataVoucher r) {
        voucherFilterlist.remove(r);
        int position = objectArrayList.indexOf(r);
        if (position > -1) {
            objectArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Empties the shown list, book rows included, taking its vouchers out of
        // voucherFilterlist too.
        while (getItemCount() > 0) {
            // Removing from the front one entry at a time keeps each notifyItemRemoved(0) matched
            // to the row that just left.
            voucherFilterlist.remove(objectArrayList.get(0));
            objectArrayList.remove(0);
            notifyItemRemoved(0);
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank DataVoucher added through add, so it is drawn as the last row of
     * objectArrayList.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataVoucher());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The footer is taken as the last element of voucherFilterlist, not of objectArrayList. On
        // an empty list, position is -1 and getItem throws. remove then takes the footer out of
        // both lists.
        int position = voucherFilterlist.size() - 1;
        DataVoucher result = getItem(position);

        if (result != null) {
            remove(result);
        }
    }

    public DataVoucher getItem(int position) {
        return voucherFilterlist.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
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

        public DataVoucher dataVoucher;
        public BundleDetailShoop book;
        /**
         * Set on each bind to the entry shown. Both handlers test its class to choose between
         * dataVoucher and book.
         */
        public Object object;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other ");
                }
            });
            btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Raises the chosen item's quantity by one, for example "2" to "3", and
                    // redraws all rows. Cart totals are not recalculated here.
                    if(object.getClass().equals(DataVoucher.class)){
                        int quantity = Integer.parseInt(dataVoucher.getQuantity());
                        quantity=quantity+1;
                        dataVoucher.setQuantity(String.valueOf(quantity));
                        notifyDataSetChanged();
                    }else {
                        int quantity = Integer.parseInt(book.getQuantity());
                        quantity=quantity+1;
                        book.setQuantity(String.valueOf(quantity));
                        notifyDataSetChanged();
                    }

                }
            });
            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int quantity;

                    if(object.getClass().equals(DataVoucher.class)){
                        quantity=Integer.parseInt(dataVoucher.getQuantity());
                    }
                    else {
                        quantity = Integer.parseInt(book.getQuantity());

                    }
                    System.out.println("tidak 0");

                    // Runs only when the quantity is already below 1, on the item this row shows.
                    if ((quantity) < 1) {
                        if(object.getClass().equals(DataVoucher.class)){
                            dataVoucher.setQuantity("0");
                        }
                        else {
                            book.setQuantity("0");
                        }
                        System.out.println("kesini kah terakhirnya");
                        // Removes the row from objectArrayList, the list shown, as well.
                        voucherFilterlist.remove(object);
                        objectArrayList.remove(object);
                        notifyDataSetChanged();
                    } else {
                        // A quantity of 1 or more only drops by one, and the row stays even when
                        // it reaches "0". For example, "1" becomes "0".
                        quantity = quantity - 1;
                        // Write the new quantity back to the item this row actually shows
                        if(object.getClass().equals(DataVoucher.class)){
                            dataVoucher.setQuantity(String.valueOf(quantity));
                        }
                        else {
                            book.setQuantity(String.valueOf(quantity));
                        }
                        notifyDataSetChanged();

                    }

                }
            });

        }

    }
}
