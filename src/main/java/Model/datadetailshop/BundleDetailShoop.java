/*
 * Gson-mapped bundle with id, name, description, image, expiry, price, currency, quantity and
 * price tag. Each @SerializedName ties a field to the JSON key of the same name. Fields are read
 * and written only through getters and setters with no checks. When a key is missing, the
 * primitive id and price default to 0 and the strings to null.
 */
package Model.datadetailshop;

import com.google.gson.annotations.SerializedName;

/**
 * One bundle of a book detail (GET book/detail/{id}); also the item type of the shared cart.
 */
public class BundleDetailShoop {

    /**
     * ActivityHomeFilterDetail compares id with == when it matches rows to cart entries, so the id
     * identifies a bundle across both lists.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("expire")
    private String expire;
    /**
     * Price is a double for arithmetic, while price_tag holds a separate string form; nothing here
     * keeps the two in step.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("currency")
    private String currency;
    /**
     * Quantity is a string even though it counts items; ActivityHomeFilterDetail sets it to "0"
     * for bundles that are not in the cart.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("price_tag")
    private String price_tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }
}
