/*
 * Stopwatch that starts when the object is constructed and reports the elapsed milliseconds from
 * toString.
 */
package com.example.src.pojo;

import java.text.DecimalFormat;

public class ExecTime {

    private long start = System.nanoTime();
    private long end ;

    @Override
    public String toString() {
        end = System.nanoTime();
        DecimalFormat df = new DecimalFormat("#.000");
        // Converts nanoseconds to milliseconds: 1,234,567 ns gives 1.234567, which formats as
        // 1.235. Below one millisecond the pattern drops the leading zero, so 0.5 prints as .500,
        // and every call resets end, so later calls report longer times.
        double f = (double) (end - start) / 1000000;
        String all = df.format(f);
        return all+" 毫秒";
    }
}
