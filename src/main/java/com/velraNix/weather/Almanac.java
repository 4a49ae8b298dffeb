/*
 * Holds two texts from one database row; both stay null until set, as after a lookup that matched
 * no row.
 */
package com.velraNix.weather;

public class Almanac {
    private String suitable = null;
    private String avoid = null;

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getAvoid() {
        return avoid;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }
}
