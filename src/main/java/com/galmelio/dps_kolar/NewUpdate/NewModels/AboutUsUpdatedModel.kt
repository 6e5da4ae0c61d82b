/*
 * Holds an about-us entry as eight read-only strings, all set once by the constructor.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

class AboutUsUpdatedModel {

    constructor(id: String, designation: String, title: String, name: String, mobile: String, email: String, content: String, image: String) {
        this.id = id
        this.designation = designation
        this.title = title
        this.name = name
        this.mobile = mobile
        this.email = email
        this.content = content
        this.image = image
    }

    val id: String
    val designation: String
    val title: String
    val name: String
    val mobile: String
    val email: String
    val content: String
    val image: String

    /**
     * Delegates to the main constructor, filling all eight fields with empty strings so no
     * arguments are needed.
     */
    constructor() : this("", "", "", "", "", "", "", "")
}
