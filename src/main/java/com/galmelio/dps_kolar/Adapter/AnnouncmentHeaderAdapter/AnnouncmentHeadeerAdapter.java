/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galmelio.dps_kolar.Adapter.AnnouncmentHeaderAdapter;

public class AnnouncmentHeadeerAdapter {
}
