/*
 * Wraps a response: a result string plus a list of event detail records.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel.EventDetailModel

import java.util.ArrayList

data class EventDetailModel(
        val data: ArrayList<EventDetailData>,
        val result: String
)
