/*
 * Holds delivery details as private fields with getters only, and no setters or constructor
 * arguments. Values can therefore arrive only by reflection-based parsing such as Gson; otherwise
 * they keep their defaults. Each point is a pair of doubles, longitude then latitude, for the
 * datum, project, start and end points. The times are longs.
 */
package com.raltetor.hospitalgroupmeals.module.task;

/**
 * 配送详情: 状态、时间、基点、项目点、起止点、安全范围和预警
 */
public class Delivery {
    /**
     * Stays 0 when the parsed input lacks it, as does every numeric field here.
     */
    private int haulStatus;
    private long startTime;
    private long endTime;
    private double datumPointLng;
    private double datumPointLat;
    private double projectPointLng;
    private double projectPointLat;
    private double startPointLng;
    private double startPointLat;
    private double endPointLng;
    private double endPointLat;
    private int range;
    private int warning;

    public int getHaulStatus() {
        return haulStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getDatumPointLng() {
        return datumPointLng;
    }

    public double getDatumPointLat() {
        return datumPointLat;
    }

    public double getProjectPointLng() {
        return projectPointLng;
    }

    public double getProjectPointLat() {
        return projectPointLat;
    }

    public double getStartPointLng() {
        return startPointLng;
    }

    public double getStartPointLat() {
        return startPointLat;
    }

    public double getEndPointLng() {
        return endPointLng;
    }

    public double getEndPointLat() {
        return endPointLat;
    }

    public int getRange() {
        return range;
    }

    public int getWarning() {
        return warning;
    }
}
