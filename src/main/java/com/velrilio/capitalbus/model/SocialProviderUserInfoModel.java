/*
 * Holds a signed-in account's email, name and id as plain mutable fields; each one stays null
 * until its setter runs, and MainActivity then prints "null" for it.
 */
package com.velrilio.capitalbus.model;

public class SocialProviderUserInfoModel {

    private String email;
    private String name;
    private String id;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
