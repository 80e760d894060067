/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.eltara.lib;

public class LocalBaidu
{
}
