/*
 * Read-only setting for one monomer: its id, monomer name and modelMonomerId, plus a
 * RectificationPerson list and a Team list. Each person and team entry carries its own record id
 * besides its userId or teamId, so the two ids should not be mixed up.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class ProblemTrackingSetting {

    private int id;

    private String monomerName;

    private int modelMonomerId;

    private ArrayList<RectificationPerson> problemTrackingSettingUserList;

    private ArrayList<Team> problemTrackingSettingTeamList;

    public int getId() {
        return id;
    }

    public String getMonomerName() {
        return monomerName;
    }

    public int getModelMonomerId() {
        return modelMonomerId;
    }

    public ArrayList<RectificationPerson> getProblemTrackingSettingUserList() {
        return problemTrackingSettingUserList;
    }

    public ArrayList<Team> getProblemTrackingSettingTeamList() {
        return problemTrackingSettingTeamList;
    }
}
