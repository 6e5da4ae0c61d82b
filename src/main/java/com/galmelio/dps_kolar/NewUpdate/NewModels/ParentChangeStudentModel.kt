/*
 * Data class for a student entry; equality compares name, studentID and image.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

data class ParentChangeStudentModel(val name: String, val studentID: String, val image: String) {
}
