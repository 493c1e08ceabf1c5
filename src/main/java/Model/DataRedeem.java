/*
 * Holds one redemption: its own id, the id of the bundle it belongs to, the bundle's name,
 * description and image, the redeem code and the time it was redeemed. Every field is a string
 * with a getter and setter and no validation.
 */
package Model;

public class DataRedeem {

    private String idRedeem;
    /**
     * The bundle id is a string, matching the type of DataBundle's idBundle; no lookup happens
     * here.
     */
    private String idBundle;
    private String name;
    private String description;
    private String image;
    /**
     * The code is stored verbatim; nothing checks its format or uniqueness.
     */
    private String redeemcode;
    private String redeemTime;

    public String getIdRedeem() {
        return idRedeem;
    }

    public void setIdRedeem(String idRedeem) {
        this.idRedeem = idRedeem;
    }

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

    public String getRedeemcode() {
        return redeemcode;
    }

    public void setRedeemcode(String redeemcode) {
        this.redeemcode = redeemcode;
    }

    public String getRedeemTime() {
        return redeemTime;
    }

    public void setRedeemTime(String redeemTime) {
        this.redeemTime = redeemTime;
    }
}
