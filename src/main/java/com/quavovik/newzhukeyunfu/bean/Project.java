/*
 * Read-only project card: img, project name, creation time, project code and a list of RoleName
 * entries. Each RoleName wraps a single roleName string, so the list in effect yields plain role
 * name strings.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class Project {

    private String img;

    private String projectName;

    private String createTime;

    private String projectCode;

    private ArrayList<RoleName> roleList;

    public String getImg() {
        return img;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public ArrayList<RoleName> getRoleList() {
        return roleList;
    }

    public static class RoleName {

        private String roleName;

        public String getRoleName() {
            return roleName;
        }
    }
}
