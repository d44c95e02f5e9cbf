/*
 * Converts epoch timestamps, given in seconds or milliseconds depending on the method, into
 * local-calendar comparisons, interval alignment, age checks and display strings. Calendars and
 * formatters use the device's default time zone unless a zone is passed in, or parsed by
 * parseTimeZone from a "UTC±h" or "UTC±h:mm" string that isValidTimeZone has accepted. Most
 * pattern formatters build a SimpleDateFormat with an English locale for right-to-left languages
 * and LanguageUtils.getLocale() otherwise. "Now" comes either from the device clock or from
 * getServerTimeSeconds, which adds the offset stored in KvStore under "diff_time". The alias
 * methods at the end all map to those server-time and seconds helpers.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.base.model.Quadruple;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.global.AppContextHolder;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    /**
     * Returns the next multiple of intervalCount strictly after the given instant, in seconds.
     * Minutes count from the start of the local hour, hours from local midnight, and days from the
     * first day of the year. For example, MINUTES with an interval of 15 turns 10:07:30 into
     * 10:15:00, and 10:15:00 into 10:30:00. At minute 50, the result is (3+1)*15 = 60, which the
     * lenient Calendar rolls over to 11:00.
     */
    public static long alignToNextBoundary(long utcSeconds, TimeUnit unit, int intervalCount) {
        if (intervalCount <= 0) {
            throw new IllegalArgumentException("时间间隔必须大于0");
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(utcSeconds * 1000L);

        switch (unit) {
            case MINUTES:
                // 计算下一个intervalCount分钟的倍数（向上取整）
                int currentMinute = cal.get(Calendar.MINUTE);
                // Integer division floors first, so +1 always moves past the current slot, even
                // when the instant already sits exactly on a boundary.
                int nextMinute = ((currentMinute / intervalCount) + 1) * intervalCount;
                cal.set(Calendar.MINUTE, nextMinute);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                break;
            case HOURS:
                // 计算下一个intervalCount小时的倍数（向上取整）
                int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                int nextHour = ((currentHour / intervalCount) + 1) * intervalCount;
                // A result of 24 or more, such as hour 22 with an interval of 4 giving 24, rolls
                // over to the next day's 00:00 through Calendar leniency.
                cal.set(Calendar.HOUR_OF_DAY, nextHour);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                break;
            case DAYS:
                // 计算下一个intervalCount天的倍数（向上取整）
                int currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
                // Day numbers start at 1, so the target is a day number that is a multiple of the
                // interval. For example, day 10 with an interval of 7 gives (1+1)*7 = 14, and
                // adding 13 days to day 1 at 00:00 lands on day 14. The result can pass the year's
                // last day and carry into the next year.
                int nextDayOfYear = ((currentDayOfYear / intervalCount) + 1) * intervalCount;
                // 先设置到年初，再加指定天数
                cal.set(Calendar.DAY_OF_YEAR, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // Day 1 of the year is the start, so day N is N - 1 days after it.
                cal.add(Calendar.DAY_OF_YEAR, nextDayOfYear - 1);
                break;
            default:
                throw new IllegalArgumentException("不支持的时间单位: " + unit + "，仅支持 MINUTES, HOURS, DAYS");
        }
        return cal.getTimeInMillis() / 1000L;
    }

    /**
     * Uses the device clock, not the server-adjusted time.
     */
    public static long alignNowToBoundary(TimeUnit unit, int intervalCount) {
        return TimeUtils.alignToNextBoundary(System.currentTimeMillis() / 1000, unit, intervalCount);
    }

    /**
     * Any string that isValidTimeZone rejects, and any parse failure, falls back to the device's
     * default zone. Accepted forms are turned into custom "GMT" ids. For example, "UTC+8" becomes
     * "GMT+8" and "UTC-5:30" becomes "GMT-5:30".
     */
    public static TimeZone parseTimeZone(String utcOffset) {
        if (!isValidTimeZone(utcOffset)) {
            return TimeZone.getDefault();
        }

        // 提取偏移量部分 (UTC+8 -> +8)
        String offsetPart = utcOffset.substring(3);

        // Both zero spellings map straight to the UTC zone without building a GMT id.
        if (offsetPart.equals("+0") || offsetPart.equals("0")) {
            return TimeZone.getTimeZone("UTC");
        }

        try {
            if (offsetPart.startsWith("+") || offsetPart.startsWith("-")) {
                if (offsetPart.contains(":")) {
                    // 处理 UTC+5:30 这种格式
                    String[] parts = offsetPart.substring(1).split(":");
                    int hours = Integer.parseInt(parts[0]);
                    int minutes = Integer.parseInt(parts[1]);
                    // The sign is taken off before splitting, so the minutes are combined with the
                    // hours first and the sign applied afterwards. For "-5:30" that gives 330,
                    // then -330. Formatting then gives -330/60 = -5 and |-330%60| = 30.
                    int totalOffset = hours * 60 + minutes;

                    if (offsetPart.startsWith("-")) {
                        totalOffset = -totalOffset;
                    }

                    // 创建GMT时区
                    return TimeZone.getTimeZone("GMT" + (totalOffset >= 0 ? "+" : "") +
                            String.format("%d:%02d", totalOffset / 60, Math.abs(totalOffset % 60)));
                } else {
                    // 处理 UTC+8 这种格式
                    int offset = Integer.parseInt(offsetPart);
                    // Integer.parseInt accepts a leading '+', so "+8" parses to 8 and the '+' is
                    // added back for non-negative offsets.
                    return TimeZone.getTimeZone("GMT" + (offset >= 0 ? "+" : "") + offset);
                }
            }
        } catch (Exception e) {
            // 解析失败，返回默认时区
        }

        return TimeZone.getDefault();
    }

    /**
     * 年龄范围验证
     *
     * @param birthYear  出生年
     * @param birthMonth 出生月 (0-11)
     * @param birthDay   出生日
     * @param minAge     最小年龄
     * @param maxAge     最大年龄
     * @return 年龄是否在指定范围内
     */
    public static boolean isAgeInRange(int birthYear, int birthMonth, int birthDay, int minAge, int maxAge) {
        // The month is 0-based, as for Calendar.set. The age is the year difference, minus one if
        // this year's birthday has not come yet. For example, someone born on the 15th of a month,
        // checked on the 10th of that month, has one year less. When the age equals maxAge, any
        // day after the birthday returns false. So a person who has reached maxAge counts as in
        // range only on the birthday itself.
        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();
        birthDate.set(birthYear, birthMonth, birthDay);

        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        // 精确计算年龄（考虑月份和日期）
        if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        // 特殊处理上限：如果当前年龄等于上限，确保在生日之前
        if (age == maxAge) {
            if (today.get(Calendar.MONTH) > birthDate.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
                            today.get(Calendar.DAY_OF_MONTH) > birthDate.get(Calendar.DAY_OF_MONTH))) {
                return false; // 已经过了上限年龄的生日
            }
        }

        return age >= minAge && age <= maxAge;
    }

    /**
     * 验证用户是否在指定年龄以下
     *
     * @param birthYear  出生年
     * @param birthMonth 出生月 (0-11)
     * @param birthDay   出生日
     * @param maxAge     最大年龄（不包含）
     * @return 年龄是否小于指定值
     */
    public static boolean isYoungerThan(int birthYear, int birthMonth, int birthDay, int maxAge) {
        // The month is 0-based. A birth year later than the current year returns true before any
        // age is worked out. The age is computed as in isAgeInRange, and maxAge is exclusive, so
        // someone on exactly their maxAge birthday is not younger.
        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();
        birthDate.set(birthYear, birthMonth, birthDay);

        // 防止未来的日期
        if (birthDate.get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
            return true;
        }

        // 精确计算年龄
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age < maxAge;
    }

    /**
     * Both calendars are moved to the first day of their week, as the default locale defines it,
     * at 00:00. They then count as the same week when the year and WEEK_OF_YEAR both match. The
     * week start depends on the locale, so the same two instants can give different answers under
     * different locales.
     */
    public static boolean isSameWeek(long utcMillis) {
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(utcMillis);

        current.set(Calendar.HOUR_OF_DAY, 0);
        current.clear(Calendar.MINUTE);
        current.clear(Calendar.SECOND);
        current.clear(Calendar.MILLISECOND);
        current.set(Calendar.DAY_OF_WEEK, current.getFirstDayOfWeek());

        target.set(Calendar.HOUR_OF_DAY, 0);
        target.clear(Calendar.MINUTE);
        target.clear(Calendar.SECOND);
        target.clear(Calendar.MILLISECOND);
        target.set(Calendar.DAY_OF_WEEK, target.getFirstDayOfWeek());

        return current.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                current.get(Calendar.WEEK_OF_YEAR) == target.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 用于判断utcMillis是否是今年
     */
    public static boolean isSameYear(long utcMillis) {
        // Compares only the local calendar year of the given milliseconds with the current year.
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(utcMillis);

        return current.get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }

    /**
     * 用于判断utcMillis是否是今天
     */
    public static boolean isSameDayAsNow(long utcMillis) {
        // 获取当前本地时间的日历实例
        Calendar now = Calendar.getInstance();

        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        int currentDay = now.get(Calendar.DAY_OF_MONTH);

        // 将UTC毫秒数转换为本地时区的日期
        Calendar targetDate = Calendar.getInstance();
        targetDate.setTime(new Date(utcMillis));

        int targetYear = targetDate.get(Calendar.YEAR);
        int targetMonth = targetDate.get(Calendar.MONTH);
        int targetDay = targetDate.get(Calendar.DAY_OF_MONTH);

        return currentYear == targetYear
                && currentMonth == targetMonth
                && currentDay == targetDay;
    }

    /**
     * Compares the local 0–23 hour; the minutes are ignored, so a target of 10 is reached at
     * 10:00.
     */
    public static boolean isCurrentHourAtLeast(int targetHour) {
        Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        return currentHour >= targetHour;
    }

    /**
     * From the 29th to the 31st of any month, the result is always true, whatever the target day.
     * Otherwise an earlier day is false and a later day is true. On the target day itself, the
     * result depends on the hour: with a target of day 15, hour 10, it is false at 09:59 and true
     * at 10:00.
     */
    public static boolean isDayOfMonthReached(int targetDay, int targetHour) {
        Calendar now = Calendar.getInstance();
        int currentDay = now.get(Calendar.DAY_OF_MONTH);

        if (currentDay > 28) {
            return true;
        } else if (currentDay > targetDay) {
            return true;
        } else if (currentDay < targetDay) {
            return false;
        } else {
            return isCurrentHourAtLeast(targetHour);
        }
    }

    public static boolean isDayOfWeekReached(int targetDay, int targetHour) {
        Calendar now = Calendar.getInstance();
        // targetDay must use the ISO scale that toIsoWeekday produces, Monday 1 through Sunday 7.
        // The check resets each week, so Sunday is past every other target.
        int dayOfWeek = toIsoWeekday(now.get(Calendar.DAY_OF_WEEK));
        if (dayOfWeek > targetDay) {
            return true;
        } else if (dayOfWeek < targetDay) {
            return false;
        } else {
            return isCurrentHourAtLeast(targetHour);
        }
    }

    /**
     * The month is 0-based. The target is local midnight of that day, and the result is true only
     * once the current time is strictly later.
     */
    public static boolean isAfterDate(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        Calendar targetDate = Calendar.getInstance();
        targetDate.set(year, month, day, 0, 0, 0);
        targetDate.set(Calendar.MILLISECOND, 0);
        return now.after(targetDate);
    }

    /**
     * Takes milliseconds and compares local year and day of year, unlike isSameMonth, which takes
     * seconds.
     */
    public static boolean isSameDay(long utcMillis1, long utcMillis2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(utcMillis1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(utcMillis2);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The inputs are seconds, multiplied by 1000 before use.
     */
    public static boolean isSameMonth(long utcSeconds1, long utcSeconds2) {
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        first.setTimeInMillis(utcSeconds1 * 1000);
        second.setTimeInMillis(utcSeconds2 * 1000);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    public static boolean isToday(long utcMillis) {
        return isSameDayAsNow(utcMillis);
    }

    /**
     * Requires the "UTC" prefix followed by "0", "+0", a signed whole-hour offset from -12 to 14,
     * or a signed "h:mm" offset with hours 0–23 and minutes 0–59. The "h:mm" range check ignores
     * the sign. Anything else, including null, a bare "UTC", an unsigned "8", or a third ":" part,
     * returns false. Parse errors are caught and also give false.
     */
    public static boolean isValidTimeZone(String timeZone) {
        if (timeZone == null || !timeZone.startsWith("UTC")) {
            return false;
        }
        try {
            String offsetPart = timeZone.substring(3);
            if (offsetPart.equals("+0") || offsetPart.equals("0")) {
                return true;
            }

            if (offsetPart.startsWith("+") || offsetPart.startsWith("-")) {
                if (offsetPart.contains(":")) {
                    String[] parts = offsetPart.substring(1).split(":");
                    if (parts.length == 2) {
                        int hours = Integer.parseInt(parts[0]);
                        int minutes = Integer.parseInt(parts[1]);
                        return hours >= 0 && hours <= 23 && minutes >= 0 && minutes <= 59;
                    }
                } else {
                    int offset = Integer.parseInt(offsetPart);
                    return offset >= -12 && offset <= 14;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Sub-second parts are dropped. For example, 90061000 ms is 90061 s, which gives 1 day, then
     * 3661 s gives 1 hour, then 61 s gives 1 minute and 1 second. With a negative input, every
     * part comes out zero or negative, because Java division truncates toward zero.
     */
    public static Quadruple<Integer, Integer, Integer, Integer> splitDuration(long millis) {
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        long days = totalSeconds / (24 * 3600);
        long remainingSeconds = totalSeconds % (24 * 3600);
        long hours = remainingSeconds / 3600;
        remainingSeconds %= 3600;
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds % 60;
        return new Quadruple<>((int) days, (int) hours, (int) minutes, (int) seconds);
    }

    /**
     * The device clock in seconds plus the offset stored under "diff_time". With no stored value
     * the offset is 0, so the result is plain device time.
     */
    public static long getServerTimeSeconds() {
        long diffTime = KvStore.getLong2("diff_time", 0L);
        long nowInSec = System.currentTimeMillis() / 1000;
        return nowInSec + diffTime;
    }

    public static String formatDoubleSeconds(double seconds, String pattern) {
        if (!StringMaskUtils.isNullOrEmpty(pattern)) {
            SimpleDateFormat simpleDateFormat;
            if (LanguageUtils.isRightToLeft()) {
                simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            } else {
                simpleDateFormat = new SimpleDateFormat(pattern, LanguageUtils.getLocale());
            }
            // The product is boxed as a Double, which DateFormat formats through its long value,
            // so any fraction of a millisecond is dropped.
            return simpleDateFormat.format(seconds * 1000d);
        }
        return "";
    }

    public static String formatSeconds(long seconds, String pattern) {
        return formatMillis(seconds * 1000L, pattern);
    }

    /**
     * Null, empty or non-numeric input returns an empty string instead of throwing.
     */
    public static String formatSecondsString(String seconds, String pattern) {
        if (StringMaskUtils.isNullOrEmpty(seconds)) {
            return "";
        }
        long secondsLong;
        try {
            secondsLong = Long.parseLong(seconds);
        } catch (NumberFormatException exception) {
            return "";
        }
        return formatSeconds(secondsLong, pattern);
    }

    /**
     * The input must match "yyyy-MM-dd'T'HH:mm:ss'Z'" exactly, without fractional seconds, and is
     * read as UTC. Output is rendered in the device zone, so "00:00:00Z" formatted as "HH:mm" on a
     * UTC+8 device gives "08:00". A null or unmatched input gives an empty string.
     */
    public static String convertIsoToFormat(String input, String pattern) {
        if (StringMaskUtils.isNullOrEmpty(pattern)) {
            return "";
        }
        DateFormat OUTPUT_FORMAT;
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        if (LanguageUtils.isRightToLeft()) {
            OUTPUT_FORMAT = new SimpleDateFormat(pattern, Locale.ENGLISH);
        } else {
            OUTPUT_FORMAT = new SimpleDateFormat(pattern, LanguageUtils.getLocale());
        }
        try {
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            OUTPUT_FORMAT.setTimeZone(TimeZone.getDefault());
            Date date = utcFormat.parse(input);
            return date == null ? "" : OUTPUT_FORMAT.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A future time is shown in full. Under one minute shows 1 minute. Under 60 minutes shows the
     * minutes, and under 24 hours shows whole hours, so 125 minutes becomes 2. Older times show
     * "MM-dd HH:mm" within the current year and the full date otherwise.
     */
    public static String formatRelativeTime(Context context, long utcSeconds) {
        Calendar utc = Calendar.getInstance();
        utc.setTimeInMillis(utcSeconds * 1000);
        Calendar current = Calendar.getInstance();
        if (current.before(utc)) {
            return TimeUtils.formatSeconds(utcSeconds, "yyyy-MM-dd HH:mm");
        } else {
            long diff = (current.getTimeInMillis() - utc.getTimeInMillis()) / 60000L;
            if (diff < 1440L) {
                if (diff < 60) {
                    return context.getString(R.string.minutes_before, String.valueOf(diff < 1 ? 1 : diff));
                } else {
                    return context.getString(R.string.hours_before, String.valueOf(diff / 60));
                }
            } else {
                if (current.get(Calendar.YEAR) == utc.get(Calendar.YEAR)) {
                    return TimeUtils.formatSeconds(utcSeconds, "MM-dd HH:mm");
                } else {
                    return TimeUtils.formatSeconds(utcSeconds, "yyyy-MM-dd HH:mm");
                }
            }
        }
    }

    /**
     * 将总分钟数格式化为小时和分钟
     *
     * @param context Context
     * @param minutes 总分钟
     * @return 格式化的时长
     */
    public static String formatDurationHoursMinutes(Context context, long minutes) {
        // Zero and negative totals use the zero string. Otherwise 135 becomes 2 hours and 15
        // minutes. Locale.ENGLISH keeps the digits Western whatever the app language.
        if (minutes <= 0) {
            return context.getString(R.string.time_hours_minutes_zero);
        }
        long hours = minutes / 60;
        long remainingMinutes = minutes % 60;
        return String.format(Locale.ENGLISH, context.getString(R.string.time_hours_minutes_pattern), hours, remainingMinutes);
    }

    /**
     * 按本地时区的智能时间显示逻辑
     * 1.同一天：显示 HH:mm:ss格式
     * 2.同一周：显示 星期几+ HH:mm:ss
     * 3.同一年：显示 MM-dd HH:mm:ss格式
     * 4.不同年：显示 yyyy-MM-dd HH:mm:ss格式
     *
     * @param utcMillis 本地utcMillis
     */
    public static String formatSmartTime(Context context, long utcMillis) {
        // Without a context the weekday strings cannot be loaded, so the full date is returned.
        // The same-day check must run before the same-week check, or today would be shown with a
        // weekday name.
        if (context == null) {
            return formatMillis(utcMillis, "yyyy-MM-dd HH:mm:ss");
        }

        if (isSameDayAsNow(utcMillis)) {
            return formatMillis(utcMillis, "HH:mm:ss");
        }

        if (isSameWeek(utcMillis)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(utcMillis);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String time = formatMillis(utcMillis, "HH:mm:ss");
            String[] weekList = context.getResources().getStringArray(R.array.week_list_sunday_first);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes a
            // Sunday-first array.
            return context.getString(R.string.space_middle, weekList[dayOfWeek - 1], time);
        }

        if (isSameYear(utcMillis)) {
            return formatMillis(utcMillis, "MM-dd HH:mm:ss");
        } else {
            return formatMillis(utcMillis, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * The formatter uses the default time zone. An empty or null pattern gives an empty string.
     */
    public static String formatMillis(long utcMillis, String pattern) {
        if (!StringMaskUtils.isNullOrEmpty(pattern)) {
            SimpleDateFormat simpleDateFormat;
            if (LanguageUtils.isRightToLeft()) {
                simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            } else {
                simpleDateFormat = new SimpleDateFormat(pattern, LanguageUtils.getLocale());
            }
            return simpleDateFormat.format(utcMillis);
        }
        return "";
    }

    /**
     * Returns the this-month string when the local year and month match now; otherwise it returns
     * "yyyy-MM".
     */
    public static String formatMonthLabel(Context context, long utcSeconds) {
        Calendar currentCal = Calendar.getInstance();
        int currentYear = currentCal.get(Calendar.YEAR);
        int currentMonth = currentCal.get(Calendar.MONTH);
        Calendar monthCal = Calendar.getInstance();
        monthCal.setTime(new Date(utcSeconds * 1000));
        int monthYear = monthCal.get(Calendar.YEAR);
        int monthMonth = monthCal.get(Calendar.MONTH);
        if (currentYear == monthYear && currentMonth == monthMonth) {
            return context.getString(R.string.this_month);
        } else {
            return TimeUtils.formatSeconds(utcSeconds, "yyyy-MM");
        }
    }

    /**
     * @param durationSeconds 总时长
     * @return 格式化的剩余时间
     */
    public static String formatRemainingTime(Context context, long durationSeconds) {
        // For example, 93784 s is 1 day, then 7384 s gives 2 hours, then 184 s gives 3 minutes and
        // 4 seconds. Once the total is under a day, the day part is left out of the string.
        int days = (int) (durationSeconds / (24 * 3600));
        int hours = (int) ((durationSeconds % (24 * 3600)) / 3600);
        int minutes = (int) ((durationSeconds % 3600) / 60);
        int seconds = (int) (durationSeconds % 60);

        if (days > 0) {
            return context.getString(R.string.remain_time_day_hour_min_sec, days, hours, minutes, seconds);
        } else {
            return context.getString(R.string.remain_time_hour_min_sec, hours, minutes, seconds);
        }
    }

    /**
     * @param durationSeconds 总时长
     * @return 格式化的时间
     */
    public static String formatCountdownWithSeconds(Context context, long durationSeconds) {
        // The units are split as in formatRemainingTime, and a zero hour is dropped when there are
        // days. For example, 86430 s is 1 day, 0 hours, 0 minutes and 30 seconds, so it uses the
        // day-minute-second string. Under an hour, minutes appear only if they are non-zero.
        int days = (int) (durationSeconds / (24 * 3600));
        int hours = (int) ((durationSeconds % (24 * 3600)) / 3600);
        int minutes = (int) ((durationSeconds % 3600) / 60);
        int seconds = (int) (durationSeconds % 60);

        String result;
        if (days > 0) {
            if (hours == 0) {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_day_min_sec), days, minutes, seconds);
            } else {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_day_hour_min_sec), days, hours, minutes, seconds);
            }
        } else {
            if (hours > 0) {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_hour_min_sec), hours, minutes, seconds);
            } else {
                if (minutes > 0) {
                    result = String.format(Locale.ENGLISH, context.getString(R.string.time_min_sec), minutes, seconds);
                } else {
                    result = String.format(Locale.ENGLISH, context.getString(R.string.time_sec), seconds);
                }
            }
        }

        return result;
    }

    /**
     * Leftover seconds are dropped, so under 60 seconds the result shows 0 minutes.
     */
    public static String formatCountdownMinutes(Context context, long durationSeconds) {
        int days = (int) (durationSeconds / (24 * 3600));
        int hours = (int) ((durationSeconds % (24 * 3600)) / 3600);
        int minutes = (int) ((durationSeconds % 3600) / 60);
        String result;
        if (days > 0) {
            if (hours == 0) {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_day_min), days, minutes);
            } else {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_day_hour_min), days, hours, minutes);
            }
        } else {
            if (hours > 0) {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_hour_min), hours, minutes);
            } else {
                result = String.format(Locale.ENGLISH, context.getString(R.string.time_min), minutes);
            }
        }
        return result;
    }

    /**
     * @param utcSeconds 时间戳 UTC秒
     * @return 经过的时间
     */
    public static String formatElapsedBetween(long utcSeconds, long utcSecondsTo) {
        // 获取当前时间戳（秒）
        long currentTimeMillis = utcSecondsTo == 0 ? getServerTimeSeconds() : utcSecondsTo;
        // 计算差异（秒）
        long differenceMillis = currentTimeMillis - utcSeconds;
        // All values here are seconds. A utcSecondsTo of 0 means the current server time. A
        // negative difference returns an empty string. The output uses the largest whole unit: 30
        // s shows 1 minute, 5400 s is 90 minutes and shows 1 hour, and 2 days 5 hours shows 2
        // days.
        if (differenceMillis < 0) {
            return "";
        }
        // 转换为分钟
        long differenceMinutes = differenceMillis / 60;
        // 根据差异时间决定如何格式化输出
        if (differenceMinutes < 60) {
            // 小于 60 分钟，输出分钟
            int minutes = (int) (differenceMinutes < 1 ? 1 : differenceMinutes);
            // The string comes from the global context from AppContextHolder, because this method
            // takes no Context.
            return AppContextHolder.getContextOrApplication().getString(R.string.minutes_with_placeholder, minutes);
        } else if (differenceMinutes < 1440) {
            // 小于 24 小时，输出小时
            int hours = (int) (differenceMinutes / 60);
            return AppContextHolder.getContextOrApplication().getString(R.string.hours_with_placeholder, hours);
        } else {
            // 大于等于 24 小时，输出天
            int days = (int) (differenceMinutes / 1440);
            return AppContextHolder.getContextOrApplication().getString(R.string.day_with_placeholder, days);
        }
    }

    public static String formatElapsedSinceNow(long utcSeconds) {
        return formatElapsedBetween(utcSeconds, 0);
    }

    /**
     * 获取带本地UTC偏移后缀的格式化时间字符串
     * @param seconds 时间戳
     * @param pattern 格式
     * @return 带UTC偏移的格式化时间
     */
    public static String formatWithUtcOffset(long seconds, String pattern) {
        // The zone's DST savings amount is added to the raw offset whether or not DST is in effect
        // at this timestamp. new BigDecimal(double) prints 8.0 as "8" and 5.5 as "5.5", giving
        // "(UTC+8)" or "(UTC+5.5)". A negative value already carries its minus sign, so no '+' is
        // added. With an empty pattern, no suffix is added.
        String formattedTime = TimeUtils.formatSeconds(seconds, pattern);
        if (!StringMaskUtils.isNullOrEmpty(pattern)) {
            TimeZone timeZone = TimeZone.getDefault();
            int offsetMillis = timeZone.getRawOffset() + timeZone.getDSTSavings();
            double offsetHours = (double) offsetMillis / (60 * 60 * 1000);
            String offsetHoursString = new BigDecimal(offsetHours).toPlainString();
            if (offsetHours > 0) {
                formattedTime = formattedTime + " (UTC+" + offsetHoursString + ")";
            } else if (offsetHours < 0) {
                formattedTime = formattedTime + " (UTC" + offsetHoursString + ")";
            } else {
                formattedTime = formattedTime + " (UTC)";
            }
        }
        return formattedTime;
    }

    /**
     * 获取格式化的GMT时间字符串
     * @param timestampSeconds 时间戳
     * @return 格式化的GMT时间
     */
    public static String formatGmtTime(long timestampSeconds, String pattern) {
        // Unlike the other formatters, no locale is passed, so the device's default locale decides
        // month and day names.
        if (!StringMaskUtils.isNullOrEmpty(pattern)) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(timestampSeconds * 1000);
        } else {
            return "";
        }
    }

    /**
     * zoneId must be in the "UTC±h[:mm]" form read by parseTimeZone. An empty id, an invalid id or
     * a parse failure all end up formatting in the device zone.
     */
    public static String formatInZone(long seconds, String format, String zoneId) {
        TimeZone timeZone;
        if (!StringMaskUtils.isNullOrEmpty(zoneId)) {
            timeZone = TimeUtils.parseTimeZone(zoneId);
            return formatInTimeZone(seconds, format, timeZone);
        } else {
            return formatInTimeZone(seconds, format, TimeZone.getDefault());
        }
    }

    /**
     * A null zone leaves the formatter on the device zone.
     */
    public static String formatInTimeZone(long seconds, String pattern, TimeZone timeZone) {
        if (!StringMaskUtils.isNullOrEmpty(pattern)) {
            long millis = seconds * 1000;
            SimpleDateFormat simpleDateFormat;
            if (LanguageUtils.isRightToLeft()) {
                simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            } else {
                simpleDateFormat = new SimpleDateFormat(pattern, LanguageUtils.getLocale());
            }
            if (timeZone != null) {
                simpleDateFormat.setTimeZone(timeZone);
            }
            return simpleDateFormat.format(millis);
        } else {
            return "";
        }
    }

    /**
     * The month here is 1-based, unlike isAfterDate and the age checks. clear() resets every
     * field, including milliseconds, so the result is exactly local midnight.
     */
    public static Calendar createCalendarDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private static int toIsoWeekday(int calendarDayOfWeek) {
        // Maps Calendar's Sunday = 1 through Saturday = 7 to Monday 1 through Sunday 7.
        return calendarDayOfWeek == Calendar.SUNDAY ? 7 : calendarDayOfWeek - 1;
    }

    /**
     * 取某个时间戳在本地时区当天的 00:00:00.000 的毫秒值
     * @param timeMillis 毫秒值
     * @return 某天的 00:00:00.000 的毫秒值
     */
    public static long startOfDayMillis(long timeMillis) {
        // setTimeInMillis overwrites the cleared state, and the time-of-day fields are then zeroed
        // to give local 00:00:00.000 of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Counts whole local calendar days from the timestamp (in seconds) to today: positive for past
     * days, negative for future ones, and 0 for today. Rounding absorbs the 23- or 25-hour days
     * around DST changes, so yesterday still gives 1.
     */
    public static long daysBetween(long timestampSeconds) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(timestampSeconds * 1000);

        Calendar todayCalendar = Calendar.getInstance();

        // 将时间部分置为 00:00:00 以便计算天数差
        dateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dateCalendar.set(Calendar.MINUTE, 0);
        dateCalendar.set(Calendar.SECOND, 0);
        dateCalendar.set(Calendar.MILLISECOND, 0);

        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        long diffInMillis = todayCalendar.getTimeInMillis() - dateCalendar.getTimeInMillis();

        return Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)); // 转换为天数
    }

    /**
     * Uses only the raw offsets, so DST is not included. UTC's raw offset is 0, which makes this
     * the local raw offset in minutes; a UTC+5:30 zone gives 330.
     */
    public static int getTimezoneOffsetMinutes() {
        TimeZone localTimeZone = Calendar.getInstance().getTimeZone(); // 获取本地时区
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");            // 获取UTC+0时区

        // 计算本地时区相对于UTC+0的偏移量（单位为分钟）
        int offsetInMilliseconds = localTimeZone.getRawOffset() - utcTimeZone.getRawOffset();
        return offsetInMilliseconds / (60 * 1000);
    }

    public static String getUtcOffsetString() {
        TimeZone timeZone = TimeZone.getDefault();
        // As in formatWithUtcOffset, the DST savings amount is always added. The hour value is
        // divided and cut by DecimalUtils, so the result is a plain number string such as "8" or
        // "5.5".
        int offsetMillis = timeZone.getRawOffset() + timeZone.getDSTSavings();
        BigDecimal result = DecimalUtils.divideDecimalScaled(new BigDecimal(offsetMillis), new BigDecimal(60 * 60 * 1000), 1);
        return DecimalUtils.truncateToEightDecimals(result.toPlainString());
    }

    public static String getUtcOffsetLabel() {
        TimeZone timeZone = TimeZone.getDefault();
        int offsetMillis = timeZone.getRawOffset() + timeZone.getDSTSavings();
        BigDecimal result = DecimalUtils.divideDecimalScaled(new BigDecimal(offsetMillis), new BigDecimal(60 * 60 * 1000), 1);
        int signum = DecimalUtils.signumDecimal(result);

        if (signum > 0) {
            // divideAndRemainder by 1 splits whole hours from the fraction. Only a fraction of
            // exactly 0.5 becomes ":30", as in 5.5 giving "UTC+5:30"; any other fraction shows
            // only the whole hours.
            BigDecimal[] decimals = result.divideAndRemainder(new BigDecimal("1"));
            String integerPart = DecimalUtils.truncateToEightDecimals(decimals[0].toPlainString());
            BigDecimal decimalPart = decimals[1];
            // 检查是否包含 .5 部分
            if (decimalPart.compareTo(new BigDecimal("0.5")) == 0) {
                return "UTC+" + integerPart + ":30";
            } else {
                return "UTC+" + integerPart;
            }
        } else if (signum < 0) {
            // For negative offsets both parts are negative: -5.5 gives -5 and -0.5, so the label
            // is "UTC-5:30", with the sign coming from the integer part.
            BigDecimal[] decimals = result.divideAndRemainder(new BigDecimal("1"));
            String integerPart = DecimalUtils.truncateToEightDecimals(decimals[0].toPlainString());
            BigDecimal decimalPart = decimals[1];
            // 检查是否包含 .5 部分（负偏移的余数为负）
            if (decimalPart.compareTo(new BigDecimal("-0.5")) == 0) {
                return "UTC" + integerPart + ":30";
            } else {
                return "UTC" + integerPart;
            }
        }
        // Reached only when the offset is zero.
        return "UTC+0";
    }

    // The names the screens call. Times are server timestamps in seconds.

    public static String formatTime(long seconds, String pattern) {
        // formatTime, format and formatDate all do the same as formatSeconds, in the device zone.
        return formatSeconds(seconds, pattern);
    }

    public static String format(long seconds, String pattern) {
        return formatSeconds(seconds, pattern);
    }

    public static String formatDate(long seconds, String pattern) {
        return formatSeconds(seconds, pattern);
    }

    /** "--" when there is no time. */
    public static String formatNullableTime(Long seconds, String pattern) {
        return seconds == null ? "--" : formatSeconds(seconds, pattern);
    }

    /**
     * currentTimeSeconds, now and getServerTimestamp all return the server-adjusted clock in
     * seconds, not the device clock.
     */
    public static long currentTimeSeconds() {
        return getServerTimeSeconds();
    }

    public static long now() {
        return getServerTimeSeconds();
    }

    public static long getServerTimestamp() {
        return getServerTimeSeconds();
    }
}
