/*
 * Gson fills accessToken from the JSON key access_token; APIService rejects an empty value.
 */
package com.raltavik.hymi.bdface.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /oauth/2.0/token.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
