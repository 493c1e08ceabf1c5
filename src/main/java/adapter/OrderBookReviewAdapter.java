/*
 * Shows cart lines of BundleDetailShoop items in a RecyclerView and lets the user change each
 * line's quantity, keeping the OrderReviewBook screen's price total in step. vouchers holds every
 * line and is what totalCarts sums. voucherFilterlist is the list rows are bound from and counted
 * from. The Filter builds its result from vouchers and swaps it in on the main thread. The
 * pagination helpers edit the shown list, and edit vouchers as well once the two lists differ.
 */
package adapter;

import Model.datadetailshop.BundleDetailShoop;
import Model.datausersnew.DataUser;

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
import torvolix.raxiel.torvolix.activity.OrderReviewBook;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import utility.ConvertorUtility;

public class OrderBookReviewAdapter extends RecyclerView.Adapter<OrderBookReviewAdapter.MyViewHolder> implements Filterable {

    Realm realm;
    /**
     * Reads the first stored DataUser once, when the adapter is built, from the default Realm
     * instance; onBindViewHolder uses its current country to pick the price format.
     */
    final DataUser users = (realm = Realm.getDefaultInstance()).where(DataUser.class).findFirst();
    private Context context;
    public Activity activity;
    public List<BundleDetailShoop> vouchers;
    public List<BundleDetailShoop> voucherFilterlist;
    public OrderReviewBook orderReviewBook;
    private boolean isLoadingAdded = false;
    private static final int LOADING = 1;

    public OrderBookReviewAdapter(Context mContext, List<BundleDetailShoop> mVouchers, Activity mActivity,OrderReviewBook orderReviewBook) {
        this.context = mContext;
        this.vouchers = mVouchers;
        // Both fields point at one list until a non-empty filter runs. After that, the rows and
        // the item count use the filtered list, and add and remove change both lists.
        this.voucherFilterlist =mVouchers;
        this.activity = mActivity;
        this.orderReviewBook =orderReviewBook;
    }

    /**
     * Sums quantity times price over all of vouchers, including rows a filter hides. Quantities
     * are strings parsed as int, so a null or non-numeric one throws NumberFormatException.
     * Example: "2" at 5000.0 plus "1" at 12000.0 gives 10000 + 12000 = 22000.0.
     */
    public Double totalCarts(){

        Double total = 0.0;

        for (int j = 0; j <vouchers.size() ; j++) {

            BundleDetailShoop shoop =vouchers.get(j);
            total = total + Integer.parseInt(shoop.getQuantity()) * shoop.getPrice();

        }

        return total;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rw_order_preview, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes voucherFilterlist, the same list getItemCount counts, so the two stay
        // consistent.
        BundleDetailShoop dataVoucher = voucherFilterlist.get(position);
        holder.dataVoucher = dataVoucher;
        holder.txtProductName.setText(dataVoucher.getName());

        // A current country equal to "Indonesia", in any letter case, gets the numeric price run
        // through ConvertorUtility.formatrupiah. Any other country gets the item's own price tag.
        // Both are prefixed with the currency and a space.
        if(users.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")) {
            holder.txtProductPrice.setText(dataVoucher.getCurrency() + " " + ConvertorUtility.formatrupiah(dataVoucher.getPrice()));

        }else{
            holder.txtProductPrice.setText(dataVoucher.getCurrency() + " " + dataVoucher.getPrice_tag());

        }

        // A positive quantity shows the controls and writes the count. Otherwise only the box is
        // hidden, and the quantity field keeps its previous text.
        if(Integer.parseInt(dataVoucher.getQuantity())>0){
            holder.btnQuantityAdd.setVisibility(View.VISIBLE);
            holder.boxAddQuantity.setVisibility(View.VISIBLE);
            holder.fieldProductQuantity.setText(dataVoucher.getQuantity());

        }
        else{
            holder.boxAddQuantity.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, the list onBindViewHolder reads.
        return voucherFilterlist.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<BundleDetailShoop> results;

                if (charString.isEmpty()) {

                    // The field is not changed from the filter's background thread; publishResults
                    // sets it.
                    results = vouchers;

                } else {

                    List<BundleDetailShoop> filteredList = new ArrayList<>();

                    for (BundleDetailShoop row : vouchers) {



                        // Case-insensitive substring match on name or description; the query "map"
                        // keeps an item named "World Maps". Both fields must be non-null.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getDescription().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(row);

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
                // An empty query puts vouchers itself back here, so the two fields are again one
                // list. add, remove and removeLoadingFooter test for that case.
                voucherFilterlist = (List<BundleDetailShoop>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /*
   Helpers - pagination
   _________________________________________________________________________________________________
   */

    public void add(BundleDetailShoop r) {
        // Appends to the filtered list, and to vouchers too while a filter is active.
        if (voucherFilterlist != vouchers) {
            vouchers.add(r);
        }
        // The new item is last in the shown list, so the insert is reported at its final index.
        voucherFilterlist.add(r);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    public void addAll(List<BundleDetailShoop> moveResults) {
        for (BundleDetailShoop result : moveResults) {
            add(result);
        }
    }

    public void remove(BundleDetailShoop r) {
        // indexOf compares with equals. A missing item gives -1, so no row notification is sent.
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
        // getItemCount drops as items are removed; rows a filter hides are cleared after.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        vouchers.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank BundleDetailShoop added like any row, so getItemCount counts it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BundleDetailShoop());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Treats the last shown row as the footer. On an empty list, position is -1 and getItem
        // throws IndexOutOfBoundsException.
        int position = voucherFilterlist.size() - 1;
        BundleDetailShoop result = getItem(position);

        if (result != null) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
            if (voucherFilterlist != vouchers) {
                vouchers.remove(result);
            }
        }
    }

    public BundleDetailShoop getItem(int position) {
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

        /**
         * Set on every bind. The button handlers read it at click time, so they act on the item
         * the holder currently shows.
         */
        public BundleDetailShoop dataVoucher;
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
                    // Adds one to the string quantity ("3" becomes "4"), then shows the repriced
                    // cart total, rebinds all rows and asks OrderReviewBook to run checkOutAgain.
                    int quantity = Integer.parseInt(dataVoucher.getQuantity());
                    quantity=quantity+1;
                    dataVoucher.setQuantity(String.valueOf(quantity));
                    orderReviewBook.txtProductsPrice.setText(ConvertorUtility.formatrupiah(totalCarts()));

                   notifyDataSetChanged();
                   orderReviewBook.checkOutAgain();

                }
            });
            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int quantity = Integer.parseInt(dataVoucher.getQuantity());
                    System.out.println("tidak 0");

                    // Only a quantity already below 1 takes this branch, which sets it to "0" and
                    // drops the item from the shown list. Any other quantity is lowered by one,
                    // for example "1" becomes "0", and the row stays.
                    if ((quantity) < 1) {

                        dataVoucher.setQuantity("0");
                        System.out.println("kesini kah terakhirnya");
                        voucherFilterlist.remove(dataVoucher);
                        notifyDataSetChanged();
                    } else {
                        quantity = quantity - 1;
                        dataVoucher.setQuantity(String.valueOf(quantity));

                    }
                    notifyDataSetChanged();
                   // A cart total of exactly 0.0 closes the screen through onBackPressed and gives
                   // OrderReviewBook a new empty carts list. Otherwise the price label is
                   // refreshed, and a line now at "0" is removed from vouchers.
                   if(totalCarts()==0){
                       System.out.println("harus 0");
                       activity.onBackPressed();
                       orderReviewBook.carts=new ArrayList<>();
                       notifyDataSetChanged();
                   }
                   else{
                       orderReviewBook.txtProductsPrice.setText(ConvertorUtility.formatrupiah(totalCarts()));
                       notifyDataSetChanged();
                       if(dataVoucher.getQuantity().equalsIgnoreCase("0")){
                           vouchers.remove(dataVoucher);
                           notifyDataSetChanged();
                       }

                   }
                   orderReviewBook.checkOutAgain();

                }
            });

        }

    }
}
