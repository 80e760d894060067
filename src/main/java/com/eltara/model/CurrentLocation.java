/*
 * Static latitude, longitude and time values, shared by all code without an instance.
 */
package com.eltara.model;

public class CurrentLocation {
	
	public static double latitude;//纬度
	public static double longitude;//经度
	public static long locTime;//时间
}
