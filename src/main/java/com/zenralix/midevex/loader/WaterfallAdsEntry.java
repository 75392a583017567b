/*
 * Bundles the five arguments of one adapter load call (ad type, request params, placement, request
 * id and the round's Callback) in final fields, so the call can be made later with the same
 * values.
 */
package com.zenralix.midevex.loader;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.proto.nano.MideVexProto;

/** A load request an adapter keeps until its SDK has initialized. */
public final class WaterfallAdsEntry {
    public final MideVex.AdsType adsType;
    /**
     * A reference, not a copy: AdsRequestParams.begin() resets that object's uuid, page and
     * biddings at the start of each new round.
     */
    public final AdsRequestParams<?> requestParams;
    public final MideVexProto.AdsPlacement placement;
    public final int requestId;
    public final WaterfallAdsLoader.Callback loadHandler;

    public WaterfallAdsEntry(MideVex.AdsType adsType, AdsRequestParams<?> requestParams,
                             MideVexProto.AdsPlacement placement, int requestId, WaterfallAdsLoader.Callback loadHandler) {
        this.adsType = adsType;
        this.requestParams = requestParams;
        this.placement = placement;
        this.requestId = requestId;
        this.loadHandler = loadHandler;
    }
}
