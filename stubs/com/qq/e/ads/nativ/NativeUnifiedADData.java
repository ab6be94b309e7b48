// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One self-rendered ad made from its position id and index: binding reports the exposure and a
 * click on a bound view the click. The listener set is kept in a public field.
 */
public class NativeUnifiedADData {
    public final String posId;
    public final int index;
    public int adPatternType = 1;
    public boolean appAd;
    public NativeADEventListener eventListener;

    public NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getTitle() {
        return posId + " ad " + index;
    }

    public String getDesc() {
        return "unified ad " + index + " of " + posId;
    }

    public String getIconUrl() {
        return "https://gdt.invalid/" + posId + "/" + index + "/icon.png";
    }

    public String getImgUrl() {
        return "https://gdt.invalid/" + posId + "/" + index + "/image.png";
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        list.add(getImgUrl());
        return list;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onADClicked();
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                eventListener.onADExposed();
            }
        });
    }

    public void destroy() {
    }
}
