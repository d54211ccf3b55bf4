package services;

/** Stand-in for the Play services advertising id info. */
public class AdIdInfo {
    public final String id;
    private final boolean limitTracking;

    public AdIdInfo(String id, boolean limitTracking) {
        this.id = id;
        this.limitTracking = limitTracking;
    }

    public boolean isLimitTracking() {
        return limitTracking;
    }
}
