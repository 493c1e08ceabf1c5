/*
 * Holds one book's details as plain text fields, each null until its setter is called; nothing
 * here validates or converts the values.
 */
package Model;

public class DataBook {

    /**
     * The id is kept as a String, so ids are compared as text.
     */
    private String idbook;
    private String name;
    private String currency;
    private String thumbnail_image;
    private String descriptionBook;
    /**
     * Both price_tag and price are Strings, so any numeric work or formatting is left to the code
     * that reads them.
     */
    private String price_tag;
    private String price;

    public String getIdbook() {
        return idbook;
    }

    public void setIdbook(String idbook) {
        this.idbook = idbook;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getThumbnail_image() {
        return thumbnail_image;
    }

    public void setThumbnail_image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }

    public String getDescriptionBook() {
        return descriptionBook;
    }

    public void setDescriptionBook(String descriptionBook) {
        this.descriptionBook = descriptionBook;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
