/*
 * Holds one notification record as six read-only string fields.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.NotificationModel

class NotificationUpdatedModel(val id:String,
                        val category:String,
                        val added_on:String,
                        val user_id:String,
                        val title:String,
                        val extra_params:String) {
    /**
     * This no-argument constructor fills every field with an empty string.
     */
    constructor() : this("","", "", "","","")
}
