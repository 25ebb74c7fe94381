/*
 * Describes progress for one model monomer as a three-level tree: the kanban holds floors, each
 * floor holds tasks, and each task is a name with an int number. The nested classes are non-static
 * inner classes, so a Progress belongs to a ProgressFloor, which in turn belongs to a
 * ProgressKanban. Lists are null until set and are stored by reference.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class ProgressKanban {

    private int modelMonomerId;

    private String monomerName;

    private ArrayList<ProgressFloor> imageProgressFloorList;

    public int getModelMonomerId() {
        return modelMonomerId;
    }

    public void setModelMonomerId(int modelMonomerId) {
        this.modelMonomerId = modelMonomerId;
    }

    public String getMonomerName() {
        return monomerName;
    }

    public void setMonomerName(String monomerName) {
        this.monomerName = monomerName;
    }

    public ArrayList<ProgressFloor> getImageProgressFloorList() {
        return imageProgressFloorList;
    }

    public void setImageProgressFloorList(ArrayList<ProgressFloor> imageProgressFloorList) {
        this.imageProgressFloorList = imageProgressFloorList;
    }

    public class ProgressFloor {

        private String floorName;

        /**
         * glId is kept as a string, unlike modelMonomerId, which is an int.
         */
        private String glId;

        private ArrayList<Progress> imageProgressTaskList;

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public ArrayList<Progress> getImageProgressTaskList() {
            return imageProgressTaskList;
        }

        public void setImageProgressTaskList(ArrayList<Progress> imageProgressTaskList) {
            this.imageProgressTaskList = imageProgressTaskList;
        }

        public class Progress {
            private String name;
            /**
             * Reads 0 until set, and no range is enforced on it.
             */
            private int number;


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
