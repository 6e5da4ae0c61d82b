/*
 * Wraps a JSON response, pairing a result string with the list of events.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel

data class EventListModel (
    val data: ArrayList<EventListData>,
    val result: String
)
