/*
 * Shows the BundleDetailShoop items in vouchers as product rows and lets the user build a cart
 * held in bookShopDetail.carts. Each row holder keeps the item it is bound to. Its add, plus and
 * minus buttons change that item's quantity string and pass it to updateCarts, then recompute
 * totals with totalCarts and totalquantitycarts and write them into bookShopDetail's
 * btnBuyThisBook and txtCartQty. isBuySeparetelyOrnot decides whether rows offer these controls at
 * all. Quantities are kept as strings and parsed on every read, so each one must hold an integer.
 */
package adapter;

import Model.datadetailshop.BundleDetailShoop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import torvolix.raxiel.torvolix.activity.BookShopDetail;

import java.util.ArrayList;

public class BookShopDetailAdapter extends RecyclerView.Adapter<BookShopDetailAdapter.MyViewHolder> {
    /**
     * Row data. Holders hand these same objects to updateCarts, so a quantity set through a holder
     * is seen both here and in carts.
     */
    public ArrayList<BundleDetailShoop> vouchers;
    /**
     * When false, every row hides btnAdd. When true, a row shows the quantity stepper if its
     * quantity is above 0, otherwise the add button.
     */
    public boolean isBuySeparetelyOrnot = false;
    Activity activity;
    /**
     * Owner of the carts list and of the buy button and count views that every quantity change
     * updates.
     */
    BookShopDetail bookShopDetail;
    private Context context;

    public BookShopDetailAdapter(Context context, ArrayList<BundleDetailShoop> vouchers, Activity activity, BookShopDetail bookShopDetail) {
        this.context = context;
        this.vouchers = vouchers;
        this.activity = activity;
        this.bookShopDetail = bookShopDetail;
    }

    // Moves an existing cart entry with the same id to the end, or adds the item if it is not in the cart yet.
    public void updateCarts(BundleDetailShoop item) {

        // On an empty cart the item is just appended and no redraw happens here; every caller
        // calls notifyDataSetChanged itself.
        if (bookShopDetail.carts.size() > 0) {
            boolean isExist = false;
            // This is an alias of carts, not a copy, so the remove and add below change carts
            // directly and the later reassignment stores the same list back. Example: carts [A, B]
            // with an updated A ends as [B, A].
            ArrayList<BundleDetailShoop> bundleDetailShoops = bookShopDetail.carts;
            for (int i = 0; i < bookShopDetail.carts.size(); i++) {
                if (bookShopDetail.carts.get(i).getId() == item.getId()) {
                    bundleDetailShoops.remove(i);
                    bundleDetailShoops.add(item);
                    isExist = true;
                }
            }

            // A new id is appended once; a known id has already been moved to the end by the loop.
            if (isExist == false) {
                bookShopDetail.carts.add(item);
            } else {
                bookShopDetail.carts = bundleDetailShoops;
            }

            notifyDataSetChanged();

        } else {
            // Items stay in carts even when their quantity drops to 0. They then add nothing to
            // either total.
            bookShopDetail.carts.add(item);
        }
    }

    /**
     * Sums the parsed quantity strings of all cart items, e.g. quantities "2" and "1" give 3. A
     * non-integer quantity throws NumberFormatException.
     */
    public int totalquantitycarts() {
        int totalqty = 0;
        for (int i = 0; i < bookShopDetail.carts.size(); i++) {
            int qty = Integer.parseInt(bookShopDetail.carts.get(i).getQuantity());
            totalqty += qty;
        }

        return totalqty;
    }

    /**
     * Sums price times quantity over the cart. For example, 5.5 × "2" plus 3.0 × "1" gives 14.0.
     * The result is written into the buy button text as currency followed by this Double.
     */
    public Double totalCarts() {
        Double total = 0.0;

        for (int i = 0; i < bookShopDetail.carts.size(); i++) {
            BundleDetailShoop item = bookShopDetail.carts.get(i);
            // Uses the numeric getPrice, while the row text shows getPrice_tag, so the two can
            // differ in format.
            Double pricemultiple = item.getPrice() * Double.parseDouble(item.getQuantity());
            total += pricemultiple;
        }

        return total;
    }

    @Override
    public BookShopDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rw_product_v2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookShopDetailAdapter.MyViewHolder holder, int position) {
        BundleDetailShoop shoop = vouchers.get(position);

        // Listeners are created once per holder, and holders are recycled. Storing the bound item
        // here makes each click act on the row currently shown.
        holder.bundleDetailShoop = shoop;

        holder.txtProductName.setText(shoop.getName());
        holder.txtProductShortDescription.setText(shoop.getDescription());
        holder.txtProductPrice.setText(shoop.getCurrency() + " " + shoop.getPrice_tag());


        System.out.println("image view url " + shoop.getImage());
        // Glide first shows a half-size thumbnail, then the full image, and caches both the source
        // and the transformed result on disk.
        Glide.with(context).load(shoop.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgProductIllustration);

        // Integer.parseInt throws here if the item's quantity is null or not an integer string.
        if (isBuySeparetelyOrnot == true) {
            if (Integer.parseInt(shoop.getQuantity()) > 0) {
                holder.btnAdd.setVisibility(View.GONE);
                holder.boxAddQuantity.setVisibility(View.VISIBLE);

                holder.fieldProductQuantity.setText(shoop.getQuantity());

            } else {
                holder.btnAdd.setVisibility(View.VISIBLE);
                holder.boxAddQuantity.setVisibility(View.GONE);
            }

        } else {
            // Only btnAdd is hidden. boxAddQuantity keeps whatever visibility the layout or the
            // recycled row already had.
            holder.btnAdd.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    /**
     * Inner, not static, so its listeners can reach the adapter's updateCarts, totals,
     * notifyDataSetChanged and bookShopDetail.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.barrier)
        Barrier barrier;

        @BindView(R.id.img_product_illustration)
        ImageView imgProductIllustration;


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

        @BindView(R.id.txt_product_price)
        TextView txtProductPrice;

        @BindView(R.id.txt_product_name)
        TextView txtProductName;

        @BindView(R.id.txt_product_short_description)
        TextView txtProductShortDescription;


        public BundleDetailShoop bundleDetailShoop;



        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below, since the button fields are null until bound.
            ButterKnife.bind(this, itemView);


            // A tap on the row body only logs and does not touch the cart.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other buy separately ");
                }
            });


            // Sets the quantity to "1", shows the cart views, adds the item, then writes the
            // totals. updateCarts runs before the totals so the new item is counted. Example:
            // empty cart and price 10.0 give a button text of currency plus "10.0" and a count of
            // "1".
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bundleDetailShoop.setQuantity("1");

                    bookShopDetail.btnBuyThisBook.setVisibility(View.VISIBLE);
                    bookShopDetail.txtCartQty.setVisibility(View.VISIBLE);
                    updateCarts(bundleDetailShoop);
                    bookShopDetail.btnBuyThisBook.setText(bundleDetailShoop.getCurrency() + " " + totalCarts());
                    bookShopDetail.txtCartQty.setText(String.valueOf(totalquantitycarts()));
                    notifyDataSetChanged();
                }
            });

            // The count is written before updateCarts. It still includes the new quantity when
            // carts already holds this same object, which btnAdd arranges.
            btnQuantityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int quantity = Integer.parseInt(bundleDetailShoop.getQuantity());
                    quantity++;
                    bundleDetailShoop.setQuantity(String.valueOf(quantity));

                    bookShopDetail.txtCartQty.setText(String.valueOf(totalquantitycarts()));
                    updateCarts(bundleDetailShoop);
                    bookShopDetail.btnBuyThisBook.setText(bundleDetailShoop.getCurrency() + " " + totalCarts());
                    notifyDataSetChanged();
                }
            });

            // Quantity never goes below 0, and zero-quantity items remain in carts. When the total
            // price reaches 0, the buy button and count are hidden. Example: one item priced 10.0
            // at "1" drops to "0", the total becomes 0.0, and both views disappear.
            btnQuantityRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int quantity = Integer.parseInt(bundleDetailShoop.getQuantity());
                    System.out.println("tidak 0");
                    if (quantity == 0) {
                        bundleDetailShoop.setQuantity("0");
                    } else {
                        quantity--;
                        bundleDetailShoop.setQuantity(String.valueOf(quantity));
                    }
                    notifyDataSetChanged();
                    updateCarts(bundleDetailShoop);

                    // The Double total is unboxed and compared with 0.0. A cart of items priced 0
                    // also takes this branch.
                    if (totalCarts() == 0) {
                        System.out.println("harus 0");
                        bookShopDetail.btnBuyThisBook.setVisibility(View.GONE);
                        bookShopDetail.txtCartQty.setVisibility(View.GONE);

                        bookShopDetail.btnBuyThisBook.setText(bundleDetailShoop.getCurrency() + " " + totalCarts());
                        notifyDataSetChanged();
                    } else {

                        bookShopDetail.txtCartQty.setText(String.valueOf(totalquantitycarts()));
                        bookShopDetail.btnBuyThisBook.setText(bundleDetailShoop.getCurrency() + " " + totalCarts());
                        notifyDataSetChanged();
                    }

                }
            });

        }
    }

}
