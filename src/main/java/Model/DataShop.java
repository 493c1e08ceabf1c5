/*
 * Plain holder for one shop item: id, name, description, image and availability, all strings read
 * and written through unchecked getters and setters.
 */
package Model;

public class DataShop {

    private String idShop;
    private String name;
    private String description;
    private String image;
    /**
     * available is a string, not a boolean, so what its value means is left to the callers.
     */
    private String available;

    public String getIdShop() {
        return idShop;
    }

    public void setIdShop(String idShop) {
        this.idShop = idShop;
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

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
