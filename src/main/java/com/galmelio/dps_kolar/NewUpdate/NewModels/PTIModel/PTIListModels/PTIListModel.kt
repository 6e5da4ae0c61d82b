/*
 * Wraps a response as a list of entries plus a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTIListModels

data class PTIListModel(
        val data: ArrayList<PTIList>,
        val result: String
)
