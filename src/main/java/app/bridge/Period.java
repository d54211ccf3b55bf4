package app.bridge;

/** A timeline period scratch holder (see TimelinePeriod). */
public class Period extends TimelinePeriod {
}
