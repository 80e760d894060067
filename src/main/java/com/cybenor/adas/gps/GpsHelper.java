/*
 * Declares a final class with no fields or methods.
 */
package com.cybenor.adas.gps;

public final class GpsHelper {
}
