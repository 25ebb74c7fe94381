/*
 * Serializable filter condition holding a tpye, content text, an optional tpyeTime, an id kept as
 * text, and a select flag.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;

public class SrceenResult implements Serializable {

    private String tpye;

    private String content;

    private String tpyeTime;

    private String id;

    private boolean select;

    /**
     * This constructor leaves every string null and select false. The two-argument one below
     * leaves tpyeTime and id null.
     */
    public SrceenResult() {
    }

    public SrceenResult(String tpye, String content) {
        this.tpye = tpye;
        this.content = content;
    }

    public SrceenResult(String tpye, String content, String tpyeTime) {
        this.tpye = tpye;
        this.content = content;
        this.tpyeTime = tpyeTime;
    }

    public String getTpye() {
        return tpye;
    }

    public void setTpye(String tpye) {
        this.tpye = tpye;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTpyeTime() {
        return tpyeTime;
    }

    // Callers set the id from an int and read it back as text.
    public String getId() {
        return id;
    }

    /**
     * String.valueOf turns 42 into "42", so getId then returns "42". Until setId runs, getId
     * returns null.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
