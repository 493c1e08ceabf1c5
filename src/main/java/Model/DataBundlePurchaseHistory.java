/*
 * Mutable holder for one bundle purchase-history row: name, description, image, time and bought.
 * All are strings with plain getters and setters and no validation, so unset fields read as null.
 */
package Model;

public class DataBundlePurchaseHistory {

    private String name;
    private String description;
    private String image;
    /**
     * Time is stored as given, with no parsing or format check.
     */
    private String time;
    private String bought;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBought() {
        return bought;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }
}
