/*
 * Empty package-private interface with no members.
 */
package com.elbevo.driver.bean;

interface DriversId {
}
