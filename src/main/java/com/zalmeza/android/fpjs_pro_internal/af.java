/*
 * Turns timestamp text into a single nanosecond count. Each step returns its value wrapped in v1
 * on success, or the caught Throwable wrapped in b. Method a finds the text after a field label
 * using a regex built around the z3.b pattern, takes capture groups 3, 5 and 7, and hands them to
 * c. c parses the date with a SimpleDateFormat pattern from g3.b in a zone chosen through gg.b and
 * u6.b, then adds the digits from group 5 and any offset decoded by b.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class af {
    public static final eh a(af parser, String value, String field) {
        eh result;

        try {
            String regexPattern = z3.b.a();
            // field is inserted as raw regex text, so its special characters are not escaped.
            // Groups 1 and 2 are the lazy gap and the wrapper around the z3.b pattern, so the
            // numbers 3, 5 and 7 hold only if field itself has no capturing groups.
            Regex timestampRegex = new Regex(field + "(.*?)(" + regexPattern + ")");
            MatchResult matchResult = Regex.e(timestampRegex, value, 0, 2, null);

            String datePart = null;

            if (matchResult != null) {
                MatchGroupCollection groups = matchResult.getGroups();
                if (groups != null) {
                    // A missing match or group leaves that part null. c then throws on it and
                    // returns a b, which a still wraps in v1 before calling wh.a.
                    MatchGroup dateGroup = groups.get(3);
                    if (dateGroup != null) {
                        datePart = dateGroup.getValue();
                    }
                }
            }
            String nanosPart = null;

            if (matchResult != null) {
                MatchGroupCollection groups = matchResult.getGroups();
                if (groups != null) {
                    MatchGroup nanosGroup = groups.get(5);
                    if (nanosGroup != null) {
                        nanosPart = nanosGroup.getValue();
                    }
                }
            }
            String offsetPart = null;

            if (matchResult != null) {
                MatchGroupCollection groups = matchResult.getGroups();
                if (groups != null) {
                    MatchGroup offsetGroup = groups.get(7);
                    if (offsetGroup != null) {
                        offsetPart = offsetGroup.getValue();
                    }
                }
            }

            eh instantOutcome = c(datePart, nanosPart, offsetPart);
            result = new v1(instantOutcome);
        } catch (Throwable exception) {
            result = new b(exception);
        }

        return wh.a(result);
    }

    public static eh b(String value) {
        eh result;

        try {
            // Only a sign followed by four digits passes, such as "+0530" or "-0800". Each failed
            // requirement throws and comes back wrapped in b.
            boolean hasExpectedLength = value.length() == 5;
            if (!hasExpectedLength) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            boolean hasValidPrefix = CollectionsKt.o(new Character[]{'-', '+'}).contains(value.charAt(0));
            if (!hasValidPrefix) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            String digitsPart = StringsKt.b1(value, new IntRange(1, 4));
            for (int index = 0; index < digitsPart.length(); index++) {
                boolean isDigit = Character.isDigit(digitsPart.charAt(index));
                if (!isDigit) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }

            long hours = Long.parseLong(StringsKt.b1(value, new IntRange(1, 2)));
            long minutes = Long.parseLong(StringsKt.b1(value, new IntRange(3, 4)));

            // Hours must be 0 to 23 and minutes 0 to 59. Because only digits pass, the lower
            // bounds can never fail.
            if (hours < 0 || 24 <= hours) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            if (minutes < 0 || 60 <= minutes) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            // The offset is returned as the correction to UTC, so a '+' offset is negative.
            Object offsetResult;
            char sign = value.charAt(0);
            if (sign == '+') {
                // For example, "+0530" gives 330 minutes, then 19800 seconds, then
                // -19,800,000,000,000 nanoseconds, while "-0100" gives 3,600,000,000,000. The
                // product is taken in long, so even 23:59 fits.
                long totalMinutes = hours * 60 + minutes;
                long totalSeconds = totalMinutes * 60;
                Number nanos = -(totalSeconds * 1_000_000_000);
                offsetResult = nanos;
            } else if (sign == '-') {
                long totalMinutes = hours * 60 + minutes;
                long totalSeconds = totalMinutes * 60;
                Number nanos = totalSeconds * 1_000_000_000;
                offsetResult = nanos;
            } else {
                Throwable exception = new Exception();
                throw exception;
            }

            // The boxed value is a Long, which c casts back.
            result = new v1(offsetResult);
        } catch (Throwable error) {
            result = new b(error);
        }

        return result;
    }

    public static eh c(String datePart, String nanosPart, String offsetPart) {
        eh result;

        try {
            // The pattern comes from g3.b. TimeZone.getTimeZone returns GMT for an unknown ID
            // rather than throwing, so the inner catch covers only errors such as a failing
            // gg.b.a() or a null ID; q0.b receives that outcome together with the u6.b zone.
            SimpleDateFormat formatter = new SimpleDateFormat(g3.b.a(), Locale.US);
            eh timeZoneOutcome;
            try {
                TimeZone defaultTimeZone = TimeZone.getTimeZone(gg.b.a());
                timeZoneOutcome = new v1(defaultTimeZone);
            } catch (Throwable error) {
                timeZoneOutcome = new b(error);
            }
            TimeZone fallbackTimeZone = TimeZone.getTimeZone(u6.b.a());
            TimeZone effectiveTimeZone = (TimeZone) q0.b(timeZoneOutcome, fallbackTimeZone);

            formatter.getCalendar().setTimeZone(effectiveTimeZone);
            Date parsedDate = formatter.parse(datePart);
            // The group-5 digits are added as raw nanoseconds, so "250" adds 250 ns, not 250 ms.
            long nanosValue = Long.parseLong(nanosPart);
            long baseMillisAsNanos = parsedDate.getTime() * 1_000_000;
            long offsetNanos = 0;
            if (offsetPart != null) {
                // The offset stays 0 when offsetPart is null or when q0.a yields null for b's
                // outcome.
                Long parsedOffset = (Long) q0.a(b(offsetPart));
                if (parsedOffset != null) {
                    offsetNanos = (long) parsedOffset;
                }
            }

            // For example, a date at 1000 ms, the digits "250" and an offset of "+0100" give
            // 1,000,000,000 + 250 - 3,600,000,000,000 = -3,598,999,999,750.
            long totalInstantNanos = baseMillisAsNanos + nanosValue + offsetNanos;
            result = new v1(totalInstantNanos);
        } catch (Throwable error) {
            result = new b(error);
        }

        return result;
    }
}
