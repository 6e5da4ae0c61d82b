/*
 * Pairs a row label with a drawable resource id for the More tab.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

class TeacherMoreModel(val name: String, val image: Int)
