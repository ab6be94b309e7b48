// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.entry;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface EntryPageListener extends CommonListener {
    void onEntryPageLoad(EntryPage page);
}
