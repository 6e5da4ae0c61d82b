/*
 * Holds one gallery folder's id and name, read from JSON keys through Gson.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so a Folder can be put into an Intent or Bundle.
 */
@Parcelize
data class Folder( @SerializedName("folder_id")
                   val folderId : String,
                   @SerializedName("folder_name")
                   val folderName : String
                   ) : Parcelable {



}
