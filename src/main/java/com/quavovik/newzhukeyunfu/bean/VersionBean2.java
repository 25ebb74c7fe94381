/*
 * Holds a paged response envelope of message, page number, status code, success flag and a list of
 * DataBean entries, each entry made only of plain fields with getters and setters. toString prints
 * every envelope field and uses List.toString for data, which in turn calls each DataBean's
 * toString; DataBean does not override it, so entries print as class name and hash code.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.List;

public class VersionBean2 {

    private String message;
    private int page;
    private int code;
    /**
     * Set independently of code; nothing here checks that the two agree.
     */
    private boolean success;
    /**
     * Null until setData; toString then prints data=null instead of failing.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation turns a null message or data into the text "null", so unset fields
        // never make this throw.
        return "VersionBean2{" +
                "message='" + message + '\'' +
                ", page=" + page +
                ", code=" + code +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer VersionBean2; accessor names follow the
     * upper-case fields, such as getID and getFILESIZE.
     */
    public static class DataBean {

        private String ID;
        private String FILESIZE;
        private String URL;
        private String UPDATECONTENT;
        /**
         * The only numeric entry field; FILESIZE and FORCEUPDATE stay as text and are never parsed
         * here.
         */
        private long UPLOADDATE;
        private String EDITION;
        private String PACKAGENAME;
        private String FORCEUPDATE;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFILESIZE() {
            return FILESIZE;
        }

        public void setFILESIZE(String FILESIZE) {
            this.FILESIZE = FILESIZE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getUPDATECONTENT() {
            return UPDATECONTENT;
        }

        public void setUPDATECONTENT(String UPDATECONTENT) {
            this.UPDATECONTENT = UPDATECONTENT;
        }

        public long getUPLOADDATE() {
            return UPLOADDATE;
        }

        public void setUPLOADDATE(long UPLOADDATE) {
            this.UPLOADDATE = UPLOADDATE;
        }

        public String getEDITION() {
            return EDITION;
        }

        public void setEDITION(String EDITION) {
            this.EDITION = EDITION;
        }

        public String getPACKAGENAME() {
            return PACKAGENAME;
        }

        public void setPACKAGENAME(String PACKAGENAME) {
            this.PACKAGENAME = PACKAGENAME;
        }

        public String getFORCEUPDATE() {
            return FORCEUPDATE;
        }

        public void setFORCEUPDATE(String FORCEUPDATE) {
            this.FORCEUPDATE = FORCEUPDATE;
        }
    }
}
