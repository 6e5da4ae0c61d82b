/*
 * Holds a gallery folder's display name and id as public fields, each set once by the constructor.
 */
package com.galmelio.dps_kolar.Bean.Gallery.Gallery;

public class GalleryFolderModel {
    public String folderName, folderID;

    public GalleryFolderModel(String folderName, String folderID) {
        this.folderName = folderName;
        this.folderID = folderID;
    }
}
