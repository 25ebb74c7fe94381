/*
 * Read-only person entry with its own record id, a userId and a userName.
 */
package com.quavovik.newzhukeyunfu.bean;

public class RectificationPerson {

    private int id;

    private int userId;

    private String userName;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
