/*
 * Read-only status of one tower crane. It holds a CraneDriver with name, sex, native place,
 * mobile, ID card number and head portrait, all as strings. It also holds a list of Except
 * entries, each a type string with an int count, and a crane field.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class TowerCrane {

    private CraneDriver driver;

    private ArrayList<Except> exception;

    private Crane crane;

    public CraneDriver getDriver() {
        return driver;
    }

    public ArrayList<Except> getException() {
        return exception;
    }

    public Crane getCrane() {
        return crane;
    }

    public static class CraneDriver {

        private String driverName;

        private String sex;

        private String nativePlace;

        private String mobile;

        private String idCardNo;

        private String headPortrait;

        public String getDriverName() {
            return driverName;
        }

        public String getSex() {
            return sex;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }

    public static class Except {

        private String type;

        /**
         * count is a primitive int, so a count never set reads as 0.
         */
        private int count;

        public String getType() {
            return type;
        }

        public int getCount() {
            return count;
        }
    }
}
