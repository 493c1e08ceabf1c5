/*
 * Realm-persisted record of one home category that holds only its name; Realm uses the empty
 * constructor to create instances.
 */
package Model;

import io.realm.RealmObject;

public class DataCategoryHome extends RealmObject {

    private String name;

    public DataCategoryHome() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
