/*
 * Holds a title string plus two integers, image and color, all fixed at construction.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

class ExploreMoreModel {
    constructor(title: String, image: Int, color: Int) {
        this.title = title
        this.image = image
        this.color = color
    }

    val title: String
    val image: Int
    val color: Int
}
