/*
 * Pairs two read-only date strings, currentdate and yesterdaydate, both required by its only
 * constructor.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

class AttendanceModel {
    constructor(currentdate: String, yesterdaydate: String) {
        this.currentdate = currentdate
        this.yesterdaydate = yesterdaydate
    }

    val currentdate: String
    val yesterdaydate: String
}
