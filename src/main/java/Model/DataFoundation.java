/*
 * Plain holder for one foundation entry: slug, name, description and thumbnail image, each a
 * string with a getter and setter that do no checks.
 */
package Model;

public class DataFoundation {

    /**
     * The slug is an opaque string key; this class never builds or validates it.
     */
    private String slug;
    private String name;
    private String descriptionD;
    private String thumbnail_image;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescriptionD() {
        return descriptionD;
    }

    public void setDescriptionD(String descriptionD) {
        this.descriptionD = descriptionD;
    }

    public String getThumbnail_image() {
        return thumbnail_image;
    }

    public void setThumbnail_image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }
}
