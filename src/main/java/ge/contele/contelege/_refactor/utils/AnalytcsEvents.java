/*
 * Holds three string constants used as analytics event names for position handling.
 */
package ge.contele.contelege._refactor.utils;

public class AnalytcsEvents {

    public static final String POSITION_BY_DISTANCE = "position_by_distance";
    public static final String POSITION_BY_LOCAL = "position_by_local";
    public static final String POSITION_NORMAL= "position_normal";

}
