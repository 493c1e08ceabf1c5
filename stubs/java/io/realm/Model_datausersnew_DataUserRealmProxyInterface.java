// Stand-in for the Realm-generated accessor interface of Model.datausersnew.DataUser.
package io.realm;

import Model.datausersnew.DatumUser;

public interface Model_datausersnew_DataUserRealmProxyInterface {

    DatumUser realmGet$data();

    String realmGet$message();

    void realmSet$data(DatumUser data);

    void realmSet$message(String message);
}
