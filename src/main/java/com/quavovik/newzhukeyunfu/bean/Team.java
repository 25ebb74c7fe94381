/*
 * Read-only team entry with its own record id, a teamId and a teamName.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Team {

    private int id;

    private int teamId;

    private String teamName;

    public int getId() {
        return id;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
