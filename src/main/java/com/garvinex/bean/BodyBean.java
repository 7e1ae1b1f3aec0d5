package com.garvinex.bean;

import java.io.Serializable;

import annotations.JsonKey;

/**
 * Minimal user identity; each field is bound to the JSON key named in its annotation.
 */
public class BodyBean implements Serializable {

    @JsonKey("name")
    public String name;
    @JsonKey("avatar")
    public String avatar;
    @JsonKey("userId")
    public String userId;
}
