/*
 * A plain holder for one category or language tile, filled by MainActivity from the server's id,
 * name and image fields and read back through its getters.
 */
package com.brarolor.videostatuslisa.Model;

/**
 * A category or a language: its id, name and image address.
 */
public class CategoryDetail {

    int catId;
    String catName;
    /**
     * Kept as received from the "image" field, with no base address added.
     */
    String catImage;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }
}
