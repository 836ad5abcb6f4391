// Stand-in for AndroidPicker WheelPicker (not served here): turns year, month and day numbers into wheel text.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
