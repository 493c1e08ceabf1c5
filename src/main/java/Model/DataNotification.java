/*
 * Holds one notification's slug, title, description, thumbnail image and read flag, with getters
 * and setters that only copy values in and out.
 */
package Model;

public class DataNotification {

    private String slug;
    private String title;
    private String descriptionD;
    private String thumbnail_image;
    /**
     * A primitive boolean, so a new notification reads as unread (false) until setIs_read(true) is
     * called.
     */
    private boolean is_read;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
