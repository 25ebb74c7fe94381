package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

/**
 * Holds a token, an int isSecurityPersonnel flag and a list of sysMenuIds as strings, all
 * read-only.
 */
public class LoginInfo {

    private String token;

    private int isSecurityPersonnel;

    private ArrayList<String> sysMenuIds;

    public String getToken() {
        return token;
    }

    public int getIsSecurityPersonnel() {
        return isSecurityPersonnel;
    }

    public ArrayList<String> getSysMenuIds() {
        return sysMenuIds;
    }
}
