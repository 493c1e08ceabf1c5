/*
 * Mutable holder for one voucher: its id, the id of its bundle, name, description, image, expiry,
 * terms, availability and quantity. All nine fields are strings with getters and setters that
 * store values as given, so unset ones read as null.
 */
package Model;

public class DataVoucher {

    private String idVoucher;
    /**
     * The id of the bundle this voucher belongs to, held as a string.
     */
    private String idbundle;
    private String name;
    private String description;
    private String image;
    /**
     * Expiry, availability and quantity are strings; none of them is parsed or checked against the
     * others here.
     */
    private String expire;
    /**
     * Terms text, stored verbatim.
     */
    private String term;
    private String available;
    private String quantity;

    public String getIdVoucher() {
        return idVoucher;
    }

    public void setIdVoucher(String idVoucher) {
        this.idVoucher = idVoucher;
    }

    public String getIdbundle() {
        return idbundle;
    }

    public void setIdbundle(String idbundle) {
        this.idbundle = idbundle;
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

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
