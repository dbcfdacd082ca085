/*
 * Wraps one access token string, exposed through a getter; no code here sets it.
 */
package com.galnotia.smartresidence.models.Responses;

public class Token {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
