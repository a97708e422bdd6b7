/*
 * Five public string slots, all null until assigned, with no accessors or constructor.
 */
package com.Dornemex.Express.event;

public class FiveStringEvent {
    public String firstText;public String secondText;public String thirdText;public String fourthText;public String fifthText;
}
