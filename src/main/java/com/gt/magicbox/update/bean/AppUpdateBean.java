package com.gt.magicbox.update.bean;

/**
 * Update answer of the old update service.
 */
public class AppUpdateBean {
}
