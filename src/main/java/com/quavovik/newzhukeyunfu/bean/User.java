/*
 * Serializable user entry with a userId and userName. It also has a check flag, false by default,
 * which is the only field with a setter.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;

public class User implements Serializable {

    private int userId;

    private String userName;

    private boolean check;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
