/*
 * Carries one public note string, which is null until assigned.
 */
package com.Dornemex.Express.model;

public class NoteBean {
    public String note;
}
