/*
 * Holds a single read-only schoolName, required at construction since there is no no-argument
 * constructor.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

class ContactUsUpdatedModel {
    constructor(schoolName: String) {
        this.schoolName = schoolName
    }

    val schoolName: String
}
