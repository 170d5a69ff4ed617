/*
 * Data holder for one delivery task from the server; with no setters and no constructor arguments,
 * its fields can only be filled by reflection, as Gson does.
 */
package com.raltetor.hospitalgroupmeals.data.task;

/**
 * 配送任务
 */
public class Task {
    private String id;
    private String receiverName;
    private String wareBatchNo;
    private String outSet;
    private String stock;
    private String stockTitle;
    /**
     * Time values stay as raw longs; no conversion happens here.
     */
    private long startTime;
    private long endTime;
    /**
     * Both are raw int codes; this class gives them no meaning.
     */
    private int overdue;
    private int haulStatus;

    public String getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getWareBatchNo() {
        return wareBatchNo;
    }

    public String getOutSet() {
        return outSet;
    }

    public String getStock() {
        return stock;
    }

    public String getStockTitle() {
        return stockTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getOverdue() {
        return overdue;
    }

    public int getHaulStatus() {
        return haulStatus;
    }
}
