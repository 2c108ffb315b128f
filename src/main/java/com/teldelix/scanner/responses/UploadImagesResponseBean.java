/*
 * Extends ResponseBean, so an image upload reply carries the inherited message and description
 * plus a record id and a list of strings for the synced images.
 */
package com.teldelix.scanner.responses;

import java.util.List;

public class UploadImagesResponseBean extends ResponseBean{

    private Integer id;

    public List<String> getSyncedImages() {
        return syncedImages;
    }

    public void setSyncedImages(List<String> syncedImages) {
        this.syncedImages = syncedImages;
    }

    private List<String> syncedImages;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
