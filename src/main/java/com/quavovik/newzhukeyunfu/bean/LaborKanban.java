/*
 * Carries labour summary counts plus three breakdown lists of region, team and work-type entries.
 * Each entry type is a non-static inner class, so every instance belongs to an enclosing
 * LaborKanban. Each implements Comparable by comparing the other entry's nums against its own,
 * which sorts a list in descending order of nums. The lists are null until set and are handed out
 * and stored by reference.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class LaborKanban {

    private int appearanceNums;

    private int entryNums;

    /**
     * Returned by reference from getRegionDist, so sorting the returned list with Collections.sort
     * reorders the list held here.
     */
    private ArrayList<Region> regionDist;

    private ArrayList<Team> teamDist;

    private int venueRealNums;

    private ArrayList<Work> workTypes;

    public int getEntryNums() {
        return entryNums;
    }

    public void setEntryNums(int entryNums) {
        this.entryNums = entryNums;
    }

    public int getAppearanceNums() {
        return appearanceNums;
    }

    public void setAppearanceNums(int appearanceNums) {
        this.appearanceNums = appearanceNums;
    }

    public int getVenueRealNums() {
        return venueRealNums;
    }

    public void setVenueRealNums(int venueRealNums) {
        this.venueRealNums = venueRealNums;
    }

    public ArrayList<Region> getRegionDist() {
        return regionDist;
    }

    public void setRegionDist(ArrayList<Region> regionDist) {
        this.regionDist = regionDist;
    }

    public ArrayList<Team> getTeamDist() {
        return teamDist;
    }

    public void setTeamDist(ArrayList<Team> teamDist) {
        this.teamDist = teamDist;
    }

    public ArrayList<Work> getWorkTypes() {
        return workTypes;
    }

    public void setWorkTypes(ArrayList<Work> workTypes) {
        this.workTypes = workTypes;
    }

    public class Region implements Comparable<Region>{
        private String iden;

        private Integer nums;

        private String province;

        public String getIden() {
            return iden;
        }

        public void setIden(String iden) {
            this.iden = iden;
        }

        public Integer getNums() {
            return nums;
        }

        public void setNums(Integer nums) {
            this.nums = nums;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        @Override
        public int compareTo(Region region) {
            // Putting the argument first reverses the natural order: for entries with nums 5 and
            // 9, this returns a positive value for the 5 entry, so a sort places 9 before 5; a
            // null nums throws NullPointerException.
            return region.getNums().compareTo(getNums());
        }
    }

    public class Team implements Comparable<Team>{
        private String classNo;

        private Integer nums;

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public Integer getNums() {
            return nums;
        }

        public void setNums(Integer nums) {
            this.nums = nums;
        }

        @Override
        public int compareTo(Team team) {
            // Same descending rule as Region, keyed on nums only; teams with equal counts compare
            // as 0, so classNo plays no part in the order.
            return team.getNums().compareTo(getNums());
        }
    }

    public class Work implements Comparable<Work>{
        private String workKindName;

        private Integer nums;

        public String getWorkKindName() {
            return workKindName;
        }

        public void setWorkKindName(String workKindName) {
            this.workKindName = workKindName;
        }

        public Integer getNums() {
            return nums;
        }

        public void setNums(Integer nums) {
            this.nums = nums;
        }

        @Override
        public int compareTo(Work work) {
            // Same descending rule by nums; workKindName is ignored when ordering.
            return work.getNums().compareTo(getNums());
        }
    }
}
