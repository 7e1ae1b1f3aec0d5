/*
 * Holds a name, an avatar and a user id. Gson binds each one to the JSON key of the same name.
 */
package com.garvinex.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BodyBean implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("userId")
    public String userId;
}
