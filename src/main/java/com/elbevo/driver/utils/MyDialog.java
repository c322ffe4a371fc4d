/*
 * Declares a class with no members.
 */
package com.elbevo.driver.utils;

public class MyDialog {
}
