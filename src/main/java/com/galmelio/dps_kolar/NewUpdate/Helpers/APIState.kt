package com.galmelio.dps_kolar.NewUpdate.Helpers

/** The outcome that each fetch hands to its completion handler. */
enum class APIState(val result: Boolean) {
    SUCCESS(true),
    FAILURE(false)
}
