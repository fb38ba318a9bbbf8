package com.app.jagles.pojo;

import java.io.Serializable;

/** One device behind a gateway, as listed in the gateway's DeviceInfo. */
public class DeviceGWItemInfo implements Serializable {
}
