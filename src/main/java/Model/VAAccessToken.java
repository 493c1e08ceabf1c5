/*
 * Realm-persisted token set: an access token, its expires-in value and a refresh token, with the
 * no-argument constructor that Realm needs.
 */
package Model;

import io.realm.RealmObject;

public class VAAccessToken extends RealmObject {

    private String accessToken;
    /**
     * An int, so it reads 0 until set; no unit or clock is applied to it here.
     */
    private int expiresIn;
    private String refreshToken;

    public VAAccessToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
