package com.elbevo.driver.service;

import com.igexin.sdk.PushService;

/**
 * Getui push service of the app (PushManager.initialize).
 */
public class DemoPushService extends PushService {
}
