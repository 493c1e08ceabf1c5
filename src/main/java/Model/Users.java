/*
 * Realm-persisted profile of one user. It holds id, name, birth date, image URL, verify code,
 * referrer, phone, email, interest, verified flag, gender, Facebook id, and the created and
 * updated timestamps. Every field is a string with a plain getter and setter, and Realm uses the
 * public no-argument constructor to create instances. No setter validates or normalises its input,
 * so values are stored exactly as received and unset fields read as null.
 */
package Model;

import io.realm.RealmObject;

public class Users extends RealmObject {

    /**
     * The id is held as a string, so a numeric id must be converted by the caller before it is
     * set.
     */
    private String idUser;
    private String name;
    /**
     * The birth date and the created_at and updated_at timestamps are plain strings; nothing here
     * parses them or checks their format.
     */
    private String birth_date;
    private String image_url;
    private String verify_code;
    private String referrer;
    private String phone;
    private String updated_at;
    private String email;
    private String created_at;
    private String interest;
    /**
     * verified is a string rather than a boolean, so callers must compare its text to read it.
     */
    private String verified;
    private String gender;
    /**
     * The Facebook account id, stored as a string; it is null when never set.
     */
    private String facebook_id;

    public Users() {
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }
}
