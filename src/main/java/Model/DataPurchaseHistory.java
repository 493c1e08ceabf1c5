/*
 * Plain record of one purchase in the history: code, date, type, status, currency, total and price
 * tag. All are strings, each read and written through a getter and setter with no checks.
 */
package Model;

public class DataPurchaseHistory {

    private String code;
    private String date;
    private String type;
    private String status;
    private String currency;
    /**
     * Total is a string, stored exactly as given, with no link to currency or price_tag.
     */
    private String total;
    /**
     * price_tag sits beside currency and total; nothing here derives it from them or keeps the
     * three consistent.
     */
    private String price_tag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }
}
