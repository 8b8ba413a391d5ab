package com.brarolor.videostatuslisa.Model;

/**
 * One row of the image feed: the picture's address.
 */
public class ImagesData extends ItemImages {

    String sName;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
