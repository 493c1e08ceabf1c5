/*
 * Lists the bundles of the book whose id comes in the "idbook" extra, and ties each row to the
 * shared cart inherited from BaseShop. When the fetch succeeds, each bundle is swapped for the
 * cart's entry with the same id, so a row and the cart share one object and a quantity changed on
 * the row is the cart's quantity. onResume repeats that swap and recomputes the total, which sets
 * both the buy button's label and the cart badge. The buy button opens the order review only when
 * the cart has at least one entry.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.ShopDataController;

import Model.datadetailshop.BundleDetailShoop;
import Model.datadetailshop.MainDataDetailShop;

import SelmeRia.DataDetailShopInterface;

import adapter.BookShopDetailAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;

/**
 * The bundles of one book (GET book/detail/{id}). Each row can go into the shared cart
 * (BaseShop.carts) through BookShopDetailAdapter; the buy button opens OrderReviewBook.
 */
public class BookShopDetail extends BaseShop {
    public Button btnBuyThisBook;
    public TextView txtCartQty;
    RecyclerView recycler;
    BookShopDetailAdapter bookShopDetailAdapter;
    ArrayList<BundleDetailShoop> bundles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book_shop_detail);
        recycler = findViewById(R.id.recycler);
        btnBuyThisBook = findViewById(R.id.btn_buy_this_book);
        txtCartQty = findViewById(R.id.txt_cart_qty);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnBuyThisBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onResume already hides the button when the total is 0; this check also stops an
                // empty cart from reaching the review.
                if (carts.size() > 0) {
                    startActivity(new Intent(BookShopDetail.this, OrderReviewBook.class));
                }
            }
        });

        ShopDataController shopDataController = new ShopDataController(this, this);
        // The request is asynchronous, so on the first start onResume runs before the reply, finds
        // bundles null and only sets the totals; the rows are built in onSuccess once the reply
        // arrives.
        shopDataController.doGetDetailBook(getIntent().getStringExtra("idbook"), "1", new DataDetailShopInterface() {
            @Override
            public void onSuccess(MainDataDetailShop result) {
                bundles = new ArrayList<>();
                // A bundle already in the cart is replaced by the cart's object and keeps its
                // quantity; any other bundle gets quantity "0".
                for (BundleDetailShoop bundle : result.getData()) {
                    bundles.add(fromCarts(bundle));
                }
                bookShopDetailAdapter = new BookShopDetailAdapter(BookShopDetail.this, bundles, BookShopDetail.this, BookShopDetail.this);
                // Each bundle of the book can be bought on its own.
                bookShopDetailAdapter.isBuySeparetelyOrnot = true;
                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(BookShopDetail.this, LinearLayoutManager.VERTICAL, false));
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(bookShopDetailAdapter);
                bookShopDetailAdapter.notifyDataSetChanged();
            }

            // On error the list stays empty and bundles stays null, so onResume skips the row
            // refresh.
            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows take the cart's entries again, since OrderReviewBook may have changed the cart.
        if (bundles != null) {
            for (int i = 0; i < bundles.size(); i++) {
                bundles.set(i, fromCarts(bundles.get(i)));
            }
            bookShopDetailAdapter.notifyDataSetChanged();
        }
        // Example: cart entries with quantities "2" and "1" give 3, so the button reads "Total 3
        // items" and the badge shows 3; with a total of 0 both are hidden.
        int total = totalCarts();
        if (total > 0) {
            btnBuyThisBook.setVisibility(View.VISIBLE);
            btnBuyThisBook.setText("Total " + total + " items");
            txtCartQty.setVisibility(View.VISIBLE);
            txtCartQty.setText(String.valueOf(total));
        } else {
            btnBuyThisBook.setVisibility(View.GONE);
            txtCartQty.setVisibility(View.GONE);
        }
    }

    /**
     * The cart's entry for the same id, or the bundle itself with quantity "0".
     */
    BundleDetailShoop fromCarts(BundleDetailShoop bundle) {
        for (BundleDetailShoop cart : carts) {
            // The first cart entry with the same id wins.
            if (cart.getId() == bundle.getId()) {
                return cart;
            }
        }
        // The quantity is reset on the object passed in, so a row whose entry has left the cart
        // shows 0 again on the next onResume.
        bundle.setQuantity("0");
        return bundle;
    }
}
