/*
 * Declares a class with no fields or methods.
 */
package com.galmelio.dps_kolar.Webservices.BannerWebService;

public class BannerWebservice {

}
