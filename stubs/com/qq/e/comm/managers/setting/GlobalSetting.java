// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setAgreeReadDeviceId(boolean agree) {
    }
}
