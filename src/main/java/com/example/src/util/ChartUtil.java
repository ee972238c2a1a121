package com.example.src.util;

/**
 * Declares no fields or methods and provides no behavior.
 */
public class ChartUtil {
}
