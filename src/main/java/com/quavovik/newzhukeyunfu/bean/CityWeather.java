/*
 * Holds a city's forecast: the city, its update time and a data list of Prediction entries. Each
 * Prediction carries date, week, weather text, two temperatures and wind speed as strings, plus a
 * list of Hours with their own weather, wind and wind speed. All three levels are read-only, and
 * the getter names keep the underscored field names, such as getUpdate_time.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class CityWeather {

    private String city;

    private String update_time;

    private ArrayList<Prediction> data;

    public String getCity() {
        return city;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public ArrayList<Prediction> getData() {
        return data;
    }

    public static class Prediction {

        private String date;

        private String week;

        private String wea;

        /**
         * tem1 and tem2 are two separate temperature strings. Nothing here orders them or converts
         * them to numbers.
         */
        private String tem1;

        private String tem2;

        private String win_speed;

        private ArrayList<Hours> hours;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getWea() {
            return wea;
        }

        public String getTem1() {
            return tem1;
        }

        public String getTem2() {
            return tem2;
        }

        public String getWin_speed() {
            return win_speed;
        }

        public ArrayList<Hours> getHours() {
            return hours;
        }

        public static class Hours {

            private String wea;

            private String win;

            private String win_speed;

            public String getWea() {
                return wea;
            }

            public String getWin() {
                return win;
            }

            public String getWin_speed() {
                return win_speed;
            }
        }
    }
}
