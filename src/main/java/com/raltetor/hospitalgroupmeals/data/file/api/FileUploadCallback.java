/*
 * Handles the trace service's reply for one batch of stored location points. The points given at
 * construction are deleted from the local database only on a success status. An error or a
 * non-zero status leaves them stored.
 */
package com.raltetor.hospitalgroupmeals.data.file.api;

import com.google.gson.JsonObject;
import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;
import com.raltetor.hospitalgroupmeals.db.LocDbService;
import com.raltetor.hospitalgroupmeals.db.entity.LocPoint;

import java.util.List;

public class FileUploadCallback implements BaseCallback<JsonObject> {
    /**
     * The exact batch that was sent; only these points are removed on success.
     */
    private List<LocPoint> points;

    public FileUploadCallback(List<LocPoint> points){
        this.points = points;
    }
    @Override
    public void onNext(JsonObject jsonObject){
        // A reply without a "status" member makes get return null, so the getAsInt check below
        // throws.
        System.out.println("UpLoadFileCompleted========"+jsonObject.toString());
        // The trace service answers status 0 when it took the points; else they stay for a retry.
        if (jsonObject.get("status").getAsInt() == 0) {
            LocDbService.getInstance().removePoints(points);
        }
    }
    /**
     * Errors are only logged, and the batch stays in the database.
     */
    @Override
    public void onError(Throwable e) {
        System.out.println("UpLoadFileCompleted========"+e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

}
