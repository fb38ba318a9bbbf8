package com.app.jagles.sdk.dev;

/**
 * The steps of adding a device. The setup screens branch on the ordinal, so each step keeps its
 * position; the RESERVED_* entries only hold positions no step uses.
 */
public enum DeviceSetupTag {
    RESERVED_0,
    RESERVED_1,
    RESERVED_2,
    /** Join the phone to the device's own hotspot. */
    CONNECT_DEVICE_AP,
    RESERVED_4,
    /** Find the device before setting it up. */
    SEARCH_DEVICE_1,
    /** Connect to the device over its hotspot. */
    CONNECT_DEVICE_1,
    /** Hand the user's Wi-Fi to the device over the hotspot connection. */
    SEND_WIFI_INFO_TO_DEVICE,
    /** Hand the user's Wi-Fi to a device on the cable. */
    SET_WIFI_TO_DEVICE,
    /** Wait for the phone to be back on a Wi-Fi of its own. */
    WAIT_FOR_CONNECT_WIFI_AUTO,
    /** Join the phone to the user's Wi-Fi. */
    CONNECT_USER_WIFI,
    /** Find the device on the user's network. */
    SEARCH_DEVICE_2,
    /** Connect to the device over the user's network. */
    CONNECT_DEVICE_2,
    /** Check that the device is online at the cloud. */
    SEARCH_DEVICE_ON_SERVER,
    /** Read the device's settings. */
    GET_DEVICE_SETUP_INFO,
    /** Ask the user for the device password. */
    SHOW_PASSWORD_INPUT,
    /** Set the phone's time zone on the device. */
    SET_TIMEZONE_FOR_DEVICE,
    /** Put together what was learnt about the device. */
    GENERATE_DEVICE_DETAIL_INFO,
    /** Read the account's device list. */
    GET_DEVICE_LIST,
    /** Make sure the device has a name. */
    CHECK_NICK_EXIST,
    RESERVED_20,
    /** Bind the device's P2P id. */
    GET_TUTK_BOND
}
