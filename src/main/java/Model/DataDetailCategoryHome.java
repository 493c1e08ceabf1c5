/*
 * Realm-persisted row for one voucher shown under a home category. It ties the category name to
 * the voucher's id, name, description, image URL and expiry. Realm needs the public no-argument
 * constructor to build instances, and the accessors only read and write fields.
 */
package Model;

import io.realm.RealmObject;

public class DataDetailCategoryHome extends RealmObject {

    /**
     * A boxed Integer, so the id can be null when it was never set, unlike an int field.
     */
    private Integer idVoucher;
    private String categoryName;
    private String name;
    private String descriptionData;
    private String imageUrl;
    /**
     * Expiry is a plain string; nothing here parses or compares it.
     */
    private String expire;

    public DataDetailCategoryHome() {
    }

    public Integer getIdVoucher() {
        return idVoucher;
    }

    public void setIdVoucher(Integer idVoucher) {
        this.idVoucher = idVoucher;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescriptionData() {
        return descriptionData;
    }

    public void setDescriptionData(String descriptionData) {
        this.descriptionData = descriptionData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
