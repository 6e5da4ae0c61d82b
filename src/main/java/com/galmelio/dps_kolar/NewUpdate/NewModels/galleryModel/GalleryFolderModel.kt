/*
 * Pairs the list of gallery folders with the response's result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel

 data class GalleryFolderModel (
    val folders: ArrayList<Folder>,
    val result: String
 )
