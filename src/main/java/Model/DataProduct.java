/*
 * Mutable holder for one product: code, name, image, description, price and quantity, with plain
 * getters and setters and no validation.
 */
package Model;

public class DataProduct {

    private String code;
    private String name;
    private String image;
    private String descriptionProduct;
    /**
     * Price is kept as a string, so any arithmetic on it needs parsing first, and a non-numeric
     * value is not rejected here.
     */
    private String price;
    /**
     * Quantity is also a string; it is not kept in step with price or checked against a range.
     */
    private String quantity;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescriptionProduct() {
        return descriptionProduct;
    }

    public void setDescriptionProduct(String descriptionProduct) {
        this.descriptionProduct = descriptionProduct;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
