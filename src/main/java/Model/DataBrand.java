/*
 * Holds a brand's id and name with a select flag; select is a primitive boolean, so a new instance
 * starts unselected while both strings start null.
 */
package Model;

public class DataBrand {

    private String idbrand;
    private String namebrand;
    private boolean select;

    public String getIdbrand() {
        return idbrand;
    }

    public void setIdbrand(String idbrand) {
        this.idbrand = idbrand;
    }

    public String getNamebrand() {
        return namebrand;
    }

    public void setNamebrand(String namebrand) {
        this.namebrand = namebrand;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
