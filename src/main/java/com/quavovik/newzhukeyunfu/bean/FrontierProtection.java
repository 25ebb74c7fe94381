/*
 * Pairs one Master device with a temp list of DefenceArea entries. Master holds an equipment code,
 * a position and a position code. Each DefenceArea adds its own int id and an operation time to
 * those three fields. Everything here is read-only except DefenceArea.position.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class FrontierProtection {

    private ArrayList<DefenceArea> temp;

    private Master master;

    public ArrayList<DefenceArea> getTemp() {
        return temp;
    }

    public Master getMaster() {
        return master;
    }

    public static class DefenceArea {

        private int id;

        private String equipmentCode;

        private String position;

        private String positionCode;

        private String operationTime;

        public int getId() {
            return id;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public String getPosition() {
            return position;
        }

        /**
         * This is the only setter in the file. A caller can replace an area's position text after
         * loading, while the area's other fields keep the values they came with.
         */
        public void setPosition(String position) {
            this.position = position;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public String getOperationTime() {
            return operationTime;
        }
    }

    public static class Master {

        private String equipmentCode;

        private String position;

        private String positionCode;

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public String getPosition() {
            return position;
        }

        public String getPositionCode() {
            return positionCode;
        }
    }
}
