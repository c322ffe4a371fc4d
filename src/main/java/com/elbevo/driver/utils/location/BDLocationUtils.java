package com.elbevo.driver.utils.location;

/**
 * Declared as a field by the map screens, which run their own LocationClient; nothing is called on it.
 */
public class BDLocationUtils {
}
