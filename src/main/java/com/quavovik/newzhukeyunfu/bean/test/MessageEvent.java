/*
 * Immutable event carrying one message string, fixed at construction.
 */
package com.quavovik.newzhukeyunfu.bean.test;

public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
