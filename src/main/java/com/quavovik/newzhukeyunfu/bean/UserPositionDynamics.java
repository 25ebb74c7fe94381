/*
 * Read-only position entry: userId, creator name, a position string, and latitude and longitude as
 * doubles. The coordinates read 0.0 when never set.
 */
package com.quavovik.newzhukeyunfu.bean;

public class UserPositionDynamics {

    private int userId;

    private String createUser;

    private String position;

    private double latitude;

    private double longitude;

    public int getUserId() {
        return userId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getPosition() {
        return position;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
