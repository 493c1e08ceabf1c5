// Stand-in for the Realm-generated accessor interface of Model.datausersnew.DatumUser.
package io.realm;

public interface Model_datausersnew_DatumUserRealmProxyInterface {

    String realmGet$birthDate();

    String realmGet$currentCountry();

    String realmGet$email();

    String realmGet$gender();

    Integer realmGet$id();

    String realmGet$image();

    String realmGet$interest();

    String realmGet$name();

    String realmGet$phone();

    Integer realmGet$verified();

    void realmSet$birthDate(String birthDate);

    void realmSet$currentCountry(String currentCountry);

    void realmSet$email(String email);

    void realmSet$gender(String gender);

    void realmSet$id(Integer id);

    void realmSet$image(String image);

    void realmSet$interest(String interest);

    void realmSet$name(String name);

    void realmSet$phone(String phone);

    void realmSet$verified(Integer verified);
}
