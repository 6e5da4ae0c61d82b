/*
 * Data class wrapping one date string; equality and copies compare only that date.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

data class AnecdoteModel(val date: String) {}
