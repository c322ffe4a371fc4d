/*
 * Request kinds; each name matches a RestService method except download.
 */
package com.elbevo.driver.net;

public enum  HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD
}
