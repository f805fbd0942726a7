// Stand-in for AMap location's AMapLocationClientOption: how the client locates (mode, interval, one report or
// repeated, whether to add the address).
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy is offered, unlike the public enum with Battery_Saving and
     * Device_Sensors, and the client here never reads the mode.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000L;
    boolean needAddress = true;
    boolean onceLocation = false;

    public AMapLocationClientOption() {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
