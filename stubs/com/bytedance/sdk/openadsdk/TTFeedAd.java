// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), absent here.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed ad made from its slot and position: registering reports the show; a click on the
 * registered view reports the click. The download listener set is kept in a public field.
 */
public class TTFeedAd extends TTNativeAd {
    public final AdSlot slot;
    public final int position;
    public int imageMode = 3;
    public int interactionType = 4;
    public final DownloadStatusController downloadController = new DownloadStatusController();
    public TTAppDownloadListener downloadListener;

    public TTFeedAd(AdSlot slot, int position) {
        this.slot = slot;
        this.position = position;
    }

    public String getTitle() {
        return slot.codeId + " ad " + position;
    }

    public String getDescription() {
        return "feed ad " + position + " of " + slot.codeId;
    }

    public TTImage getIcon() {
        return new TTImage("https://pangle.invalid/" + slot.codeId + "/" + position + "/icon.png");
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        if (imageMode != 5) { // a video ad (mode 5) has no images
            images.add(new TTImage("https://pangle.invalid/" + slot.codeId + "/" + position + "/"
                    + slot.imageWidth + "x" + slot.imageHeight + ".png"));
        }
        return images;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdView() {
        return null;
    }

    public DownloadStatusController getDownloadStatusController() {
        return downloadController;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, final AdInteractionListener listener) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, TTFeedAd.this);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }
}
