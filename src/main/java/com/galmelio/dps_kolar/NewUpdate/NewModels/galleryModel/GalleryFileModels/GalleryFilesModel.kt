/*
 * Holds a list of file strings, a path string and a result status.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel.GalleryFileModels

data class GalleryFilesModel(
        val files: ArrayList<String>,
        val path: String,
        val result: String
)
