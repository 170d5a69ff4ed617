/*
 * Holder for one saved location point. Coordinates and time are set by the constructor, while the
 * id stays 0 until setId stores the row id that LocDbService deletes by.
 */
package com.raltetor.hospitalgroupmeals.db.entity;

/**
 * 本地保存的定位点，locTime 为秒
 */
public class LocPoint {
    private long id;
    private double longitude;
    private double latitude;
    private long locTime;

    public LocPoint(double longitude, double latitude, long locTime) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.locTime = locTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLocTime() {
        return locTime;
    }
}
