/*
 * Serializable bookmark record holding a title, a description, a start and end position, and a
 * chapter index.
 */
package com.priralia.medicine.moudle.ebook.support;

import java.io.Serializable;

public class BookMark implements Serializable {

    public String title;
    public String desc = "";
    public int startPos;
    public int endPos;
    public int chapter;


}
