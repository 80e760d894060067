/*
 * Declares an empty public class with no fields or methods.
 */
package com.eltara.utils;

public class HorizontalListView {
}
