/*
 * Stores one user's profile as Gson decodes it from JSON, kept as a Realm object nested inside a
 * DataUser response. Each public getter or setter calls the matching realmGet$ or realmSet$
 * accessor, and only those accessors touch the fields. A Realm-generated subclass that overrides
 * them can therefore move reads and writes into the database, while a plain instance keeps its
 * values in memory. Values are stored as received, with no parsing or validation.
 */
package Model.datausersnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Model_datausersnew_DatumUserRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DatumUser extends RealmObject implements Model_datausersnew_DatumUserRealmProxyInterface {

    /**
     * This is a boxed Integer, so an absent or null id key leaves it null, and auto-unboxing it
     * into an int would throw NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as the raw JSON string with no date parsing here, so callers must parse it in whatever
     * format the server sends.
     */
    @SerializedName("birth_date")
    @Expose
    private String birthDate;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("interest")
    @Expose
    private String interest;
    /**
     * Boxed like id, so it is null when the key is missing, and any integer the JSON carries is
     * accepted unchanged.
     */
    @SerializedName("verified")
    @Expose
    private Integer verified;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("current_country")
    @Expose
    private String currentCountry;

    /**
     * Realm needs a public no-argument constructor. The proxy branch runs only for Realm-generated
     * subclasses and gives them their object context before use.
     */
    public DatumUser() {
        // Needed for Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Reads through realmGet$id() instead of the field so that an overriding proxy is consulted,
     * and every getter and setter below follows the same pattern.
     */
    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getBirthDate() {
        return realmGet$birthDate();
    }

    public void setBirthDate(String birthDate) {
        realmSet$birthDate(birthDate);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getInterest() {
        return realmGet$interest();
    }

    public void setInterest(String interest) {
        realmSet$interest(interest);
    }

    public Integer getVerified() {
        return realmGet$verified();
    }

    public void setVerified(Integer verified) {
        realmSet$verified(verified);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getCurrentCountry() {
        return realmGet$currentCountry();
    }

    public void setCurrentCountry(String currentCountry) {
        realmSet$currentCountry(currentCountry);
    }

    @Override
    public String realmGet$birthDate() {
        return birthDate;
    }

    @Override
    public String realmGet$currentCountry() {
        return currentCountry;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$interest() {
        return interest;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public Integer realmGet$verified() {
        return verified;
    }

    /**
     * Setters store the value as given, so passing null clears a field, and no value is checked or
     * converted.
     */
    @Override
    public void realmSet$birthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public void realmSet$currentCountry(String currentCountry) {
        this.currentCountry = currentCountry;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$interest(String interest) {
        this.interest = interest;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$verified(Integer verified) {
        this.verified = verified;
    }
}
