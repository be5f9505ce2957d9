package com.ellevo.bustime;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that setKioskMode names; as device owner it lets the app lock its task.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
