/*
 * Write-only pair of a typeId and an image list. setImage keeps the caller's list, not a copy.
 */
package com.midezo.ft.bean;

import java.util.List;

public class SpaceImageModel {

    private String typeId;
    private List<String> image;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
