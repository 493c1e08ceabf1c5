package torvolix.raxiel.torvolix.activity;

import Model.datadetailshop.BundleDetailShoop;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Base of the shop screens: holds the bundle cart shared by all of them.
 */
public class BaseShop extends AppCompatActivity {

    /**
     * Static, so every shop screen and adapter works on the same list for as long as the process
     * lives.
     */
    public static ArrayList<BundleDetailShoop> carts = new ArrayList<>();

    /**
     * Number of items in the cart (the sum of the quantities, not the number of rows).
     */
    public int totalCarts() {
        int total = 0;
        for (BundleDetailShoop item : carts) {
            // Quantities are kept as strings: rows "2" and "3" give 5.
            total = total + Integer.parseInt(item.getQuantity());
        }
        return total;
    }
}
