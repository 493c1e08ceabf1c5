/*
 * Plain holder for one bundle's id, name, description, image and availability, each kept as a
 * string. The getters and setters only read or replace a field and do no checks, so any field
 * stays null until it is set.
 */
package Model;

public class DataBundle {

    private String idBundle;
    private String name;
    private String description;
    private String image;
    /**
     * Availability is a free string, not a boolean, and no value given to it is checked or parsed
     * here.
     */
    private String availability;

    public String getIdBundle() {
        return idBundle;
    }

    public void setIdBundle(String idBundle) {
        this.idBundle = idBundle;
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

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }
}
