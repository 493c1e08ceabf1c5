// Stand-in for the Facebook SDK's com.facebook.AccessToken (sign-in service, not run here).
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
