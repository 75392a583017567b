/*
 * Runs when the AdMob SDK finishes initializing. It applies the Unity metadata once the Unity
 * mediation adapter is READY, then releases every load request the provider queued in the
 * meantime. Each adapter entry is handled in its own try block, so an exception on one entry does
 * not stop the rest or the replay.
 */
package admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenralix.midevex.loader.WaterfallAdsEntry;
import com.zenralix.midevex.proto.nano.MideVexProto.AdmobProviderParams;

import java.util.ArrayList;
import java.util.Map;

public final class InitCompleteListener implements OnInitializationCompleteListener {
  public final AdmobProvider provider;
  public final AdmobProviderParams params;

  public InitCompleteListener(AdmobProvider provider, AdmobProviderParams params) {
    this.provider = provider;
    this.params = params;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    for (Map.Entry<String, AdapterStatus> entry :
      initializationStatus.getAdapterStatusMap().entrySet()) {
      try {
        String adapterClass = entry.getKey();
        AdapterStatus val = entry.getValue();
        if (adapterClass.contains("UnityMediationAdapter")
          && val.getInitializationState() == AdapterStatus.State.READY) {
          provider.applyMetaData(params);
        }
        val.getInitializationState().name();
        val.getDescription();
      } catch (Exception ignored) {
      }
    }
    // Replay the requests that arrived while initialization was pending.
    final ArrayList<WaterfallAdsEntry> entries = new ArrayList<>();
    // The queue is copied and initPending is cleared in one locked step, then replayed outside the
    // lock. As a result, the replayed loadAd calls go straight to loading instead of queueing
    // again.
    synchronized (provider) {
      provider.initPending = false;
      entries.addAll(provider.pendingRequests);
      provider.pendingRequests.clear();
    }
    entries.size();
    for (WaterfallAdsEntry entry : entries) {
      provider.loadAd(entry.adsType, entry.requestParams, entry.placement, entry.requestId, entry.loadHandler);
    }
  }
}
