/*
 * Plain holder for an advert's logo, title and description strings.
 */
package com.Dornemex.Express.module.home;

/**
 * 描述：广告item
 */
public class FeedsEntity {
    public String adsLogo;
    public String adsTitle;
    public String adsDescription;
}
