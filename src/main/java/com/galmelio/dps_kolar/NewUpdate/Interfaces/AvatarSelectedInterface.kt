package com.galmelio.dps_kolar.NewUpdate.Interfaces

/**
 * Lets an AvatarCell hand the tapped avatar URL back to the ProfileHeaderCell whose dialog lists it.
 */
interface AvatarSelectedInterface {
    fun selectedAvatar(avatar: String)
}
