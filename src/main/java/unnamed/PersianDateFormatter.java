package unnamed;

import java.util.Calendar;

/**
 * The current local date and time in the Persian (solar hijri) calendar.
 */
public final class PersianDateFormatter {
    private static final int[] gregorianMonthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Gives "yyyy/mm/dd hh:mm:ss", zero-padded, so that text order is time order.
     */
    public static String getPersianDate() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        // Days since 1 January 1600, then since 1 Farvardin 979, 79 days later.
        int y = year - 1600;
        int days = 365 * y + (y + 3) / 4 - (y + 99) / 100 + (y + 399) / 400;
        for (int i = 0; i < month; i++) {
            days += gregorianMonthDays[i];
        }
        if (month > 1 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
            days++;
        }
        days += now.get(Calendar.DAY_OF_MONTH) - 1 - 79;
        // 12053 days make 33 Persian years, 1461 days four.
        int persianYear = 979 + 33 * (days / 12053);
        days %= 12053;
        persianYear += 4 * (days / 1461);
        days %= 1461;
        if (days >= 366) {
            persianYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30.
        int persianMonth = 0;
        while (persianMonth < 11 && days >= (persianMonth < 6 ? 31 : 30)) {
            days -= persianMonth < 6 ? 31 : 30;
            persianMonth++;
        }
        return persianYear + "/" + pad(persianMonth + 1) + "/" + pad(days + 1) + " "
                + pad(now.get(Calendar.HOUR_OF_DAY)) + ":" + pad(now.get(Calendar.MINUTE)) + ":"
                + pad(now.get(Calendar.SECOND));
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
