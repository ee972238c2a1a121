/*
 * Declares an empty utility class with no members.
 */
package com.example.src.util;

public class ChartUtil {
}
