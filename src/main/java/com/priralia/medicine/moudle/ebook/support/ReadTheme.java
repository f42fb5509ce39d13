/*
 * Mutable holder for a single public int theme value, with no accessors.
 */
package com.priralia.medicine.moudle.ebook.support;

public class ReadTheme {

    // 主题
    public int theme;
}
