/*
 * Base for interstitial-style view ads, where each subclass supplies the view through
 * createAdView. show runs onBeforeShow, adds that view to the content container if it has no
 * parent, clears the container's animation, removes older tagged views and runs onAfterShow. For
 * ads of type 1, show then runs a one-time step that may expand the layout and posts a delayed
 * post-show task. destroy cancels pending handler work and removes or detaches the views.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseInterstitialView extends AdHostAware {
    /**
     * Weak, so holding the reference does not keep the view alive; getAdView returns null when it
     * was never set or has been collected.
     */
    public   WeakReference<View> adViewRef;
    public  boolean rendered=false;
    /**
     * Runs on the main looper; destroy removes all of its pending messages.
     */
    public Handler handler=new Handler(Looper.getMainLooper());
    public long delayTime= 8500L;
    public BaseInterstitialView(Activity activity, AdConfig config, AdParams params, AdEventListener eventListener) {
        super(activity, config, params, eventListener);
    }

    public View getAdView() {
        if(adViewRef!=null&&adViewRef.get()!=null){
            return adViewRef.get();
        }else{
        return null;
        }
    }

    @Override
    public int getAdType() {
        // With 0, show skips the one-time open-mode block, which needs type 1.
        return 0;
    }

    /**
     * When true, show clears any animation on the content container; subclasses may return false
     * to leave it running.
     */
    public boolean shouldAnimate(){
        return true;
    }

    /**
     * If createAdView returns a view, it is only detached. Otherwise type 2 staleViews both icon and
     * ad view, and type 1 staleViews the ad view. This base returns type 0, so subclasses decide.
     * Exceptions are swallowed.
     */
    @Override
    public void destroy() {
        try {
            // Stops pending handler work before any views are removed.
            handler.removeCallbacksAndMessages(null);
            ViewGroup adContainer =getContentContainer();
            View appIconView=getIconView();
            View adView=getAdView();
            View createdView= createAdView();
            if(createdView!=null){
                CommonUtils.detachView(createdView);
            }else{
                if(getAdType()==2&&adContainer!=null){
                    if(appIconView!=null){
                        appIconView.setVisibility(View.INVISIBLE);
                        adContainer.removeView(appIconView);
                    }
                    if(adView!=null){
                        adView.setVisibility(View.INVISIBLE);
                        adContainer.removeView(adView);
                    }
                }else if(getAdType()==1&&adView!=null){
                    adView.setVisibility(View.INVISIBLE);
                    adContainer.removeView(adView);
                }
            }

        } catch (Exception e) {

        }
    }
    public  void onBeforeShow(){

    }
    public  void onAfterShow(){
    }
    /**
     * Removes children that carry a fixed tag string but are not the current ad view. A null tag
     * becomes the text "null", so only views whose tag text is empty skip the string comparison.
     */
    public final void  removeOldViews(){
        ViewGroup adContainer =getContentContainer();

        List<View> staleViews=new ArrayList<>();
        if(adContainer!=null){

            int childCount=adContainer.getChildCount();
            if(childCount>0){
                for(int i=0;i<childCount;i++){
                    View child=adContainer.getChildAt(i);
                    String tagStr=String.valueOf(child.getTag());
                    if(!TextUtils.isEmpty(tagStr)){

                        if(tagStr.equals("YWJjZGVmZ2g=")&&child!=getAdView()){
                            staleViews.add(child);
                        }
                    }
                }
            }
        }
       // Removal happens after the scan because removing while indexing the children would shift
       // later children and skip some. The list is non-empty only when the container was non-null.
       if(staleViews.size()>0){
           for(View v:staleViews){
               adContainer.removeView(v);
           }
       }
        staleViews.clear();


    }
    public abstract View createAdView();

    public void show() {
        onBeforeShow();
        try {
            // Set before the view is built, so it stays true even if a later step throws.
            rendered=true;
            View createdView= createAdView();
            if(createdView!=null){
                ViewGroup adContainer =getContentContainer();
                if(adContainer!=null){
                    // Adding a view that already has a parent throws in Android, so a repeated
                    // show leaves the view where it is.
                    if(createdView.getParent()==null){
                        adContainer.addView(createdView);
                    }

                }
            }
            if(shouldAnimate()){
                try{
                    ViewGroup adContainer =getContentContainer();
                    if(adContainer!=null){
                        adContainer.clearAnimation();
                    }
                }catch (Exception e){

                }
            }
            // Runs after the new view is added, so only earlier copies with the tag are removed.
            removeOldViews();
        } catch (Exception e) {
        }
        // Runs even when the view steps threw, because their exceptions are swallowed above.
        onAfterShow();

        // The inherited openHandled flag limits this block to one run per instance.
        if (!openHandled && getAdType() == 1) {
            openHandled = true;
            AdConfig config = adConfig;
            if (config != null) {
                try {
                    // 开屏类广告配置为 open / halfopen 时处理布局
                    if (config.adType == 1 && !TextUtils.isEmpty(config.openMode)
                            && (config.openMode.equalsIgnoreCase("open") || config.openMode.equalsIgnoreCase("halfopen"))) {
                        // adParams must implement ViewHost and return a RelativeLayout; otherwise
                        // the cast throws and the catch skips the expansion.
                        RelativeLayout layout = (RelativeLayout) ((ViewHost) adParams).getAdLayout();
                        if (layout != null) {
                            layout.post(new ExpandLayoutTask(layout, activity));
                        }
                    }
                } catch (Exception e) {
                }
            }
            View container = getContentContainer();
            if (container != null) {
                // The post-show task runs on the container 150 ms after show returns.
                container.postDelayed(new InterstitialPostShowTask(this), 150);
            }
        }
    }
}
