/*
 * Shows a searchable list of shop items and keeps the static carts list of
 * ActivityHomeFilterDetail in step as rows are added or their quantities change. voucherFilterlist
 * is the list on screen and vouchers is the full list that the filter searches. Row buttons change
 * the bound item's quantity string, updateCarts writes that item into carts, and totalCarts sums
 * the quantities to refresh the activity's badge and buy button. add, remove, clear and the
 * loading footer methods edit the shown list and also update vouchers while a filter has replaced
 * it.
 */
package adapter;

import Model.datadetailshop.BundleDetailShoop;
import Model.datausersnew.DataUser;

import android.content.Context;
import android.content.Intent;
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

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.ActivityHomeFilterDetail;
import torvolix.raxiel.torvolix.activity.ShopDetailProduct;

import io.realm.Realm;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> implements Filterable {
    Realm realm;
    /**
     * The Realm instance opened here is kept in the realm field; the DataUser query runs during
     * field initialisation, before the constructor body, which closes the instance again.
     */
    final DataUser users = (realm = Realm.getDefaultInstance()).where(DataUser.class).findFirst();
    private Context context;
    ArrayList<BundleDetailShoop> vouchers;
    ArrayList<BundleDetailShoop> voucherFilterlist;
    ActivityHomeFilterDetail activityHomeFilterDetail;
    private static final int LOADING = 1;
    private boolean isLoadingAdded = false;

    public HomeAdapter(Context context, ArrayList<BundleDetailShoop> vouchers, ActivityHomeFilterDetail activityHomeFilterDetail) {
        this.context = context;
        // Closes the Realm instance opened by the users field initialiser, which has already run
        // by this point.
        realm.close();
        // For each cart entry, any incoming item with the same id is replaced by the cart object
        // itself, so the row and the cart share one object. Example: the cart holds id 7 with
        // quantity "3", so the item with id 7 in vouchers becomes that object and binds with 3.
        // The caller's list is changed in place.
        for (int j = 0;j<ActivityHomeFilterDetail.carts.size();j++){
            System.out.println("check data cart nya");
            BundleDetailShoop cartItem = ActivityHomeFilterDetail.carts.get(j);
            for (int i = 0;i<vouchers.size();i++){
                if (vouchers.get(i).getId()==cartItem.getId()) {
                    vouchers.set(i,cartItem);
                }
            }
        }

        this.vouchers = vouchers;
        // Both fields start as the same list object; after a non-empty filter assigns a new list,
        // add/remove change vouchers as well as voucherFilterlist.
        this.voucherFilterlist = vouchers;
        this.activityHomeFilterDetail = activityHomeFilterDetail;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rw_product_v2, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions index the shown list, which may be a filtered subset of vouchers.
        BundleDetailShoop voucher = voucherFilterlist.get(position);
        holder.dataVoucher = voucher;

        holder.txtProductName.setText(holder.dataVoucher.getName());
        holder.txtProductShortDescription.setText(holder.dataVoucher.getDescription());
        holder.txtProductPrice.setText(holder.dataVoucher.getExpire());

        Glide
                .with(context)
                .load(holder.dataVoucher.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgProductIllustration);
        // The quantity is stored as a string, and a non-numeric value makes parseInt throw. "2"
        // shows the stepper box with 2 in the field, while "0" shows the add button. Both branches
        // set both visibilities because holders are recycled between rows.
        int check_quantity = Integer.parseInt(holder.dataVoucher.getQuantity());
        if (check_quantity > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.boxAddQuantity.setVisibility(View.VISIBLE);
            holder.fieldProductQuantity.setText(holder.dataVoucher.getQuantity());
        } else {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.boxAddQuantity.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    /**
     * The view fields are filled by ButterKnife.bind. dataVoucher is replaced on every bind, so
     * the click listeners always act on the row's current item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_product_illustration)
        ImageView imgProductIllustration;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_product_short_description)
        TextView txtProductShortDescription;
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
        BundleDetailShoop dataVoucher;

        public MyViewHolder(View view) {
            super(view);
            // This must run before the listeners below are attached, because btnAdd and the
            // stepper buttons stay null until they are bound.
            ButterKnife.bind(this, view);

            // A tap on the row opens ShopDetailProduct and passes the item's fields as string
            // extras; the id and price go through String.valueOf.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("move to other ");
                    Intent moveToDetail = new Intent(context, ShopDetailProduct.class);
                    moveToDetail.putExtra("id_bundle",String.valueOf(dataVoucher.getId()));
                    moveToDetail.putExtra("image",dataVoucher.getImage());
                    moveToDetail.putExtra("price",String.valueOf(dataVoucher.getPrice()));
                    moveToDetail.putExtra("name",dataVoucher.getName());
                    moveToDetail.putExtra("expire",dataVoucher.getExpire());
                    moveToDetail.putExtra("description",dataVoucher.getDescription());
                    moveToDetail.putExtra("quantity",dataVoucher.getQuantity());
                    moveToDetail.putExtra("currency",dataVoucher.getCurrency());
                    moveToDetail.putExtra("price_tag",dataVoucher.getPrice_tag());
                    context.startActivity(moveToDetail);

                }
            });

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first add sets the quantity to 1. updateCarts runs before totalCarts so
                    // that the new item is counted in the badge and button text.
                    dataVoucher.setQuantity("1");
                    activityHomeFilterDetail.btnBuyThisBook.setVisibility(View.VISIBLE);
                    updateCarts(dataVoucher);
                    activityHomeFilterDetail.txtCartQty.setVisibility(View.VISIBLE);
                    activityHomeFilterDetail.txtCartQty.setText(String.valueOf(totalCarts()));
                    activityHomeFilterDetail.btnBuyThisBook.setText("Total "+totalCarts()+" items");
                    // Rebinding swaps this row from the add button to the stepper because its
                    // quantity is now above zero.
                    notifyDataSetChanged();

                }
            });

            btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no upper limit: "4" becomes "5", and the cart gets the same object.
                    int currentQuantity = Integer.parseInt(dataVoucher.getQuantity());
                    currentQuantity++;
                    dataVoucher.setQuantity(String.valueOf(currentQuantity));
                    updateCarts(dataVoucher);
                    activityHomeFilterDetail.txtCartQty.setText(String.valueOf(totalCarts()));
                    activityHomeFilterDetail.btnBuyThisBook.setText("Total "+totalCarts()+" items");
                    notifyDataSetChanged();
                }
            });
            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentQuantity = Integer.parseInt(dataVoucher.getQuantity());
                    System.out.println("tidak 0");
                    // The quantity never goes below zero: "1" becomes "0", and "0" stays "0". The
                    // item stays in carts with quantity 0; it is not removed.
                    if (currentQuantity != 0) {
                        currentQuantity--;
                        dataVoucher.setQuantity(String.valueOf(currentQuantity));
                    } else {
                        dataVoucher.setQuantity("0");
                    }
                    notifyDataSetChanged();
                    updateCarts(dataVoucher);
                    // When every cart quantity adds up to 0, the buy button and badge are hidden.
                    // Example: a cart holding only {A:"1"} falls to a total of 0 after one remove.
                    if (totalCarts()==0){
                        System.out.println("harus 0");
                        activityHomeFilterDetail.btnBuyThisBook.setVisibility(View.GONE);
                        activityHomeFilterDetail.txtCartQty.setVisibility(View.GONE);
                        activityHomeFilterDetail.btnBuyThisBook.setText("Total "+totalCarts()+" items");
                        notifyDataSetChanged();
                    }else{
                        activityHomeFilterDetail.txtCartQty.setText(String.valueOf(totalCarts()));
                        activityHomeFilterDetail.btnBuyThisBook.setText("Total "+totalCarts()+" items");
                        notifyDataSetChanged();

                    }

                }
            });
        }
    }

    /**
     * Replaces an existing entry with the same id by moving the new object to the end, or appends
     * it when no entry matches. cartList refers to the same list as carts, so the reassignment
     * leaves carts unchanged.
     */
    public void updateCarts(BundleDetailShoop item) {
        // With an empty cart the item is simply appended in the else branch.
        if (activityHomeFilterDetail.carts.size() > 0) {
            System.out.println("masuk sini");
            ArrayList<BundleDetailShoop> cartList = activityHomeFilterDetail.carts;
            boolean adaData = false;
            for (int i = 0; i < activityHomeFilterDetail.carts.size(); i++) {
                if (activityHomeFilterDetail.carts.get(i).getId() == item.getId()) {
                    cartList.remove(i);
                    cartList.add(item);
                    adaData = true;
                }
            }
            // adaData records whether any entry had the item's id; without a match the item is
            // appended as a new cart entry.
            if (!adaData) {
                activityHomeFilterDetail.carts.add(item);
            } else {
                activityHomeFilterDetail.carts = cartList;
            }
            // Rows are rebound so that they show the changed cart object.
            notifyDataSetChanged();
        } else {
            activityHomeFilterDetail.carts.add(item);
        }
    }

    /**
     * Parses and sums every cart entry's quantity, counting zero entries as 0. Example: "2", "0"
     * and "3" give 5. A non-numeric quantity throws NumberFormatException.
     */
    public int totalCarts() {
        int total = 0;
        for (int i = 0; i < activityHomeFilterDetail.carts.size(); i++) {
            total += Integer.parseInt(activityHomeFilterDetail.carts.get(i).getQuantity());
        }
        return total;
    }

    @Override
    public Filter getFilter() {
        // Filtering runs off the main thread in performFiltering and hands its list to
        // publishResults on the main thread.
        return new Filter() {
            @Override

            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<BundleDetailShoop> results;
                // An empty query returns the vouchers object itself, so after the search is
                // cleared both fields point to the same list again.
                if (charString.isEmpty()) {
                    results = vouchers;
                } else {
                    ArrayList<BundleDetailShoop> filteredList = new ArrayList<>();
                    for (BundleDetailShoop row : vouchers) {
                        // here we are looking for name or description match
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }

                // The shown list is not touched on this worker thread; publishResults assigns it.
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list is replaced, and a full refresh redraws every row against it.
                voucherFilterlist = (ArrayList<BundleDetailShoop>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void add(BundleDetailShoop r) {
        // Appends to the visible list, and to vouchers too while a filter shows another list.
        if (voucherFilterlist != vouchers) {
            vouchers.add(r);
        }
        voucherFilterlist.add(r);
        // The new row is always the last index of the shown list.
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    /**
     * Each item goes through add, so each sends its own insertion notice.
     */
    public void addAll(ArrayList<BundleDetailShoop> moveResults) {
        for (BundleDetailShoop result : moveResults) {
            add(result);
        }
    }

    public void remove(BundleDetailShoop r) {
        // indexOf finds the item by equals. An item that is absent changes nothing on screen but
        // is still taken out of vouchers while a filter is active.
        int position = voucherFilterlist.indexOf(r);
        if (position > -1) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
        // When both fields are the same list, the removal above already covered vouchers.
        if (voucherFilterlist != vouchers) {
            vouchers.remove(r);
        }
    }

    /**
     * Removes from the front one item at a time, sending one removal notice per item; rows a filter
     * hides are cleared too.
     */
    public void clear() {
        isLoadingAdded = false;
        // getItemCount reads the shown list, and each remove shrinks it by one, so the loop ends
        // when the screen is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        vouchers.clear();
    }

    /**
     * Reports only on the shown list, so an active filter with no matches counts as empty.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank BundleDetailShoop added through add like any row, so it lands in
     * vouchers as well while a filter is active.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BundleDetailShoop());
    }

    /**
     * Takes away the last shown row on the assumption that it is the footer. On an empty list the
     * position is -1 and getItem throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = voucherFilterlist.size() - 1;

        if (getItem(position) != null) {
            BundleDetailShoop footer = voucherFilterlist.remove(position);
            notifyItemRemoved(position);
            if (voucherFilterlist != vouchers) {
                vouchers.remove(footer);
            }
        }
    }

    /**
     * The position refers to the shown list, not to vouchers.
     */
    public BundleDetailShoop getItem(int position) {
        return voucherFilterlist.get(position);
    }
}
