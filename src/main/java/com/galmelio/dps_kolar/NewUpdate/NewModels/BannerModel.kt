/*
 * Wraps one read-only images string; the no-argument constructor sets it to an empty string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

class BannerModel {
    val images: String

    constructor(images: String) {
        this.images = images
    }

    constructor() : this("")
}
