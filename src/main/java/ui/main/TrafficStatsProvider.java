/*
 * Reports the bytes sent and received by one uid as a TrafficSnapshot, transmit first and then
 * receive, read from android.net.TrafficStats on each invoke.
 */
package ui.main;

import kotlin.coroutines.jvm.internal.Boxing;
import android.net.TrafficStats;

import com.alvotix.android.OrrisApp;

import app.vpn.TrafficSnapshot;

import kotlin.jvm.functions.Function0;

public final class TrafficStatsProvider implements Function0<TrafficSnapshot> {
   public final int uid;

   public TrafficStatsProvider(int uid) {
      this.uid = uid;
   }

   @Override
   public final TrafficSnapshot invoke() {
      OrrisApp app = OrrisApp.instance;
      int uid = this.uid;
      // Values pass through unchanged, so TrafficStats.UNSUPPORTED (-1) reaches the snapshot as
      // is.
      long txBytes = TrafficStats.getUidTxBytes(uid);
      long rxBytes = TrafficStats.getUidRxBytes(uid);
      return new TrafficSnapshot(Boxing.boxLong(txBytes), Boxing.boxLong(rxBytes));
   }
}
