/*
 * Holds the region hierarchy as nested data classes: a Province owns its City list and each City
 * owns its County list, with a name as the only other field.
 */
package com.dorvelia.paycat.dialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Region tree: province → city → county. The lists travel between the pick screens as Intent
 * extras, hence Serializable.
 */
public class AddressPicker {

    /**
     * Lists start empty rather than null, so a province or city with no children reads as an empty
     * list unless a setter replaces it.
     */
    public static class Province implements Serializable {
        private String areaName;
        private ArrayList<City> cities = new ArrayList<>();

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public ArrayList<City> getCities() {
            return cities;
        }

        /**
         * Replaces the list by reference; the caller's list becomes this province's list.
         */
        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City implements Serializable {
        private String areaName;
        private ArrayList<County> counties = new ArrayList<>();

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public ArrayList<County> getCounties() {
            return counties;
        }

        public void setCounties(ArrayList<County> counties) {
            this.counties = counties;
        }
    }

    /**
     * Leaf of the tree: a county has a name and no children.
     */
    public static class County implements Serializable {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
