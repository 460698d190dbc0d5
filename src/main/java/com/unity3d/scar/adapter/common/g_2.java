/*
 * Abstract base for d implementations that holds a concurrent map, the AdMetadataStore in c that
 * f_2 shows from, an event handler, and the c_2 handler fixed at construction.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import metadata.AdMetadataStore;
import events.ScarEventHandler;

public abstract class g_2 implements d {
    public final ConcurrentHashMap b = new ConcurrentHashMap();

    public AdMetadataStore c;
    public ScarEventHandler a;

    public final c_2<h_2> d;

    public g_2(c_2<h_2> handler) {
        this.d = handler;
    }
}
