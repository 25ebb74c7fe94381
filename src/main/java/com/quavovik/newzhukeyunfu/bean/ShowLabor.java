/*
 * Name and number pair, both strings. Only number can be changed after loading.
 */
package com.quavovik.newzhukeyunfu.bean;

public class ShowLabor {

    private String name;

    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
