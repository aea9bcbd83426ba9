/*
 * Gson model of the JWT token endpoint's answer; AuthRepository parses both successful bodies and
 * error bodies into it.
 */
package com.pbpagez.libdroid.model.auth;

import com.google.gson.annotations.SerializedName;

/** JWT login result; on failure only the message is set. */
public class AuthResponse {

    /**
     * Null when the login was rejected, which lets a caller tell success from failure.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("user_display_name")
    private String userDisplayName;

    @SerializedName("user_email")
    private String userEmail;

    @SerializedName("message")
    private String message;

    public String getToken() {
        return token;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getMessage() {
        return message;
    }
}
