/*
 * Registered as a telephony callback, it maps each display info change to a NetworkTypeObserver
 * type: the three NR override values give 10 (5G NSA), and every other override, including none,
 * gives 5 (4G).
 */
package d1;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells 4G from 5G NSA: the display info overrides the network type when NR is used alongside LTE. */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkTypeObserver monitor;

    public DisplayInfoCallback(NetworkTypeObserver monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        // For example OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE reports 10; the observer notifies
        // listeners only when this differs from its last value.
        monitor.updateNetworkType(nsa ? 10 : 5);
    }
}
