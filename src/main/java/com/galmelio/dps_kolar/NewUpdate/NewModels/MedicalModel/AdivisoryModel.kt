/*
 * Wraps one advice string; as a plain class, equality is by identity.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel

class AdivisoryModel (val advice: String)
{

}
