package com.pbpagez.libdroid.model.auth;

import com.google.gson.annotations.SerializedName;

/** JWT login result; on failure only code and message are set. */
public class AuthResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("user_display_name")
    private String userDisplayName;

    @SerializedName("user_email")
    private String userEmail;

    @SerializedName("user_nicename")
    private String userNicename;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private String code;

    public String getToken() {
        return token;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
