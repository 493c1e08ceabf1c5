/*
 * Holds one city as a numeric id and a name; the id reads 0 until setIdCity is called.
 */
package Model;

public class DataCity {

    private int idCity;
    private String nameCity;

    public int getIdCity() {
        return idCity;
    }

    public void setIdCity(int idCity) {
        this.idCity = idCity;
    }

    public String getNameCity() {
        return nameCity;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }
}
