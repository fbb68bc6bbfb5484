/*
 * Shows a floating back button over app screens after the app is opened through a deep link with
 * host "rebound", and opens the link's backUrl in the given package when the button is tapped.
 * parseDeepLink fills the shared state (backUrl, backText, packageName, style, isActive). The
 * lifecycle callback from registerLifecycle calls onActivityShown on each resumed activity, and
 * onFragmentAttached does the same for a fragment's root view. Each uses shouldAttachNav or
 * shouldDetachNav to decide whether to add the layout supplied by NavBackCallback, tagged
 * R.id.nav_back_layout, or remove it. Without a registered callback no layout is resolved, so
 * nothing is shown.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.BusinessTracker;
import com.peltelin.driver.R;

import java.util.HashMap;

public final class NavBackManager {

    public static final String REBOUND_HOST = "rebound";
    public static final int STYLE_TOUTIAO = 1;

    /**
     * Supplies the layout and its label view for each style; getLayoutId returning -1 skips
     * inflation, and findTextView returning null skips setting the text.
     */
    public interface  NavBackCallback{
        TextView findTextView(int styles,View content);
        int getLayoutId(int styles);
    }


    /**
     * Double-checked lazy singleton; volatile keeps other threads from seeing a partly built
     * instance.
     */
    public static volatile NavBackManager instance;
    /**
     * Simple activity class names and fragment names that never get the button; only the keys are
     * checked, and the Boolean value is never read.
     */
    public HashMap<String, Boolean> neeHiddenWhenSplashActivity;
    public NavClickListener clickListener=new NavClickListener();
    public NavBackCallback navCallback;
    /**
     * isActive is set by a complete deep link and cleared by reset. isAttached becomes true on the
     * first add into a FrameLayout or RelativeLayout and is never cleared, so later checks look
     * for the view by id.
     */
    public boolean isActive=false;
    public boolean isAttached=false;
    public int style=-1;
    public String backText="";
    public String backUrl="";
    public String packageName="";
    public NavBackManager(){
        neeHiddenWhenSplashActivity=new HashMap<String, Boolean>();
        neeHiddenWhenSplashActivity.put("StartActivity",true);//启动页不添加
    }
    public static NavBackManager getInstance(){
        if (instance==null){
            synchronized (NavBackManager.class){
                if (instance==null){
                    instance=new NavBackManager();
                }
            }
        }
        return instance;
    }
    /**
     * Clears the deep-link state but leaves isAttached and any button already added; the next
     * onActivityShown then removes the button through shouldDetachNav.
     */
    public void reset(){
        isActive=false;
        backText="";
        style=-1;
        backUrl="";
        packageName="";
    }
    /**
     * The callback is stored only when application is non-null. Layout and text lookup both go
     * through navCallback, so it must be set before a resume can show the button.
     */
    public void registerLifecycle(Application application,NavBackCallback cb){
            if (application!=null){
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }
                    @Override
                    public void onActivityStarted(Activity activity) {

                    }
                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Runs on every resume, so a screen coming back to the foreground is
                        // rechecked against the current state.
                        NavBackManager.getInstance().onActivityShown(activity);
                    }
                    @Override
                    public void onActivityPaused(Activity activity) {
                    }
                    @Override
                    public void onActivityStopped(Activity activity) {
                    }
                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
                navCallback=cb;
            }
    }
    /**
     *处理url的参数
      */
    public void parseDeepLink(Intent intent) {
        if (intent==null){
            return;
        }
        Uri data=intent.getData();
        if (data==null){
            return;
        }
        String host = data.getHost();
        // Only links whose host is exactly "rebound" are read; any other link leaves the earlier
        // state untouched.
        if (TextUtils.isEmpty(host)||!host.equals(REBOUND_HOST)){
            return;
        }
        // Fields are overwritten before validation, so a rebound link missing backUrl or backText
        // still replaces them, possibly with null, while isActive keeps its earlier value.
        backUrl=data.getQueryParameter("backUrl");
        backText=data.getQueryParameter("backText");
        packageName=data.getQueryParameter("packageName");
        String styleStr=data.getQueryParameter("style");
        // Example: style=1 gives STYLE_TOUTIAO; any other value, or no parameter, gives -1, and
        // then findNavText returns null so no label text is set.
        if ("1".equals(styleStr)){
            style=STYLE_TOUTIAO;
        }else {
            style=-1;
        }
        // Both backUrl and backText are needed to activate; packageName is only checked at click
        // time, in launchBackTarget.
        if (TextUtils.isEmpty(backUrl)||TextUtils.isEmpty(backText)){
            return;
        }
        isActive=true;
    }
    public void onActivityShown(Activity activity){
        if (activity==null){
            return;
        }
        // The simple name is used so exclusion keys such as "StartActivity" match whatever the
        // package.
        String className=activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)){
            return;
        }
        if (isExcluded(className)){
            return;
        }
        ViewGroup content=activity.findViewById(android.R.id.content);
        if (content==null){
            return;
        }
        // Passing null makes both checks look at the activity's own content view rather than a
        // fragment root.
        if (shouldAttachNav(activity,null)){
            attachNav(activity,content);
        }else if (shouldDetachNav(activity,null)){
            removeNavView(content);
        }
    }
    public final void attachNav(Activity activity,ViewGroup content){
        // Prevents a second copy when the same content is shown again.
        if (hasNav(content)){
            return;
        }
        int layoutId=resolveLayoutId(style);
        final View navlayout=inflateNavLayout(layoutId,activity);
        if (navlayout==null){
            return;
        }
        // Text and listener are set after the add. If content is neither a FrameLayout nor a
        // RelativeLayout, the view is not added and isAttached is unchanged, but text and listener
        // still go on the unattached view.
        addNavLayout(content,navlayout);
        setNavText(navlayout);
        bindClick(navlayout);
    }
    public final void bindClick(View navLayout){
        navLayout.setOnClickListener(clickListener);
    }
    public final void addNavLayout(ViewGroup content, View navlayout) {
        if (content instanceof FrameLayout){
            addNavFrame(content, navlayout);
            isAttached=true;
        } else if(content instanceof RelativeLayout){
            addNavRelative(content,navlayout);
            isAttached=true;
        }
    }
    public final void removeNavView(ViewGroup content){
        if (!hasNav(content)){
            return;
        }
        removeViewById(content,R.id.nav_back_layout);
    }
    public final boolean hasNav(ViewGroup content){
        return content.findViewById(R.id.nav_back_layout)!=null;
    }
    /**
     * Inflating with a null parent drops the resource's root layout params; addNavFrame and
     * addNavRelative supply wrap_content params instead.
     */
    public final View inflateNavLayout(int layoutId ,Activity activity){
        if (layoutId!=-1 && activity!=null){
            LayoutInflater inflater=activity.getLayoutInflater();
            if(inflater==null){
                return null;
            }
            return inflater.inflate(layoutId,null);
        }
        return null;
    }
    public final void setNavText(View navlayout){
        TextView textView=findNavText(style,navlayout);
        if (textView!=null){
            textView.setText(backText);
        }
    }
    public void applyStyle(Activity activity,int resId){
    }
    public final TextView findNavText(int styles,View content){
        if (content==null || styles==-1){
            return null;
        }
        if (navCallback!=null){
            return navCallback.findTextView(styles,content);
        }
        return null;
    }
    public final int resolveLayoutId(int styles){
        if (navCallback!=null){
            return navCallback.getLayoutId(styles);
        }
        return -1;
    }
    public final long getResourceInteger(Activity activity, int id){
        Resources res=activity.getResources();
        if (res!=null) {
            return res.getInteger(id);
        }
        return -1;
    }
    public final boolean isExcluded(String activityName){
        return neeHiddenWhenSplashActivity.containsKey(activityName);
    }
    /**
     * Removes the view from its direct parent rather than from content, since findViewById can
     * match a view nested deeper in the hierarchy.
     */
    public final void removeViewById(ViewGroup content  ,int id){
        if (content==null){
            return;
        }
        View target=content.findViewById(id);
        if (target!=null){
            try{
                ViewGroup parent=(ViewGroup)target.getParent();
                if (parent!=null){
                    parent.removeView(target);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public final void addNavRelative(ViewGroup content,View navlayout){
        RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        try {
            // This fixed id is how hasNav, removeNavView and bringNavToFront find the button
            // later.
            navlayout.setId(R.id.nav_back_layout);
            content.addView(navlayout,rlp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public final void addNavFrame(ViewGroup content, View navlayout) {
        FrameLayout.LayoutParams flp=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the button to the left edge, centred vertically, above the content views added
        // before it.
        flp.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
        try {
            navlayout.setId(R.id.nav_back_layout);
            content.addView(navlayout,flp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Needs both backUrl and packageName. The intent is restricted to packageName, so only that
     * app can handle the view action. Failures such as no matching activity are logged, not
     * thrown.
     */
    public final void launchBackTarget(Activity activity){
        if (activity==null||TextUtils.isEmpty(backUrl)||TextUtils.isEmpty(packageName)){
            return;
        }
        try {
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
            intent.setPackage(packageName);
            activity.startActivity(intent);
        }catch (Exception e){
            BusinessTracker.getInstance().d("NavUtils", "dealclick error "+ e.getMessage());
        }
    }
    /**
     * Example: active and never attached returns true without looking at any view. Once attached,
     * it returns true only when the given container (fragment root or activity content) lacks the
     * button.
     */
    public final boolean shouldAttachNav(Activity activity,ViewGroup fragmentContent){
        if (!isActive ||activity==null){
            return false;
        }
        if (!isAttached){
            return true;
        }
        if (fragmentContent!=null ){
            return !hasNav(fragmentContent);
        }
        ViewGroup content=activity.findViewById(android.R.id.content);
        if (content!=null&&!hasNav(content)){
            return true;
        }
        return false;
    }
    /**
     * Mirror of shouldAttachNav: returns true only when inactive after something was attached, and
     * the container still holds the button.
     */
    public final boolean shouldDetachNav(Activity activity,ViewGroup fragmentContent){
        if (isActive ||activity==null){
            return false;
        }
        if (!isAttached){
            return false;
        }
        if (fragmentContent!=null ){
            return hasNav(fragmentContent);
        }
        ViewGroup content=activity.findViewById(android.R.id.content);
        if (content!=null&&hasNav(content)){
            return true;
        }
        return false;
    }
    /**
     * Moves the button above siblings that were added after it; does nothing while inactive.
     */
    public void bringNavToFront(Activity activity){
        if (activity==null || !isActive){
            return;
        }
        ViewGroup content=activity.findViewById(android.R.id.content);
        if (content==null){
            return;
        }
        View navlayout=content.findViewById(R.id.nav_back_layout);
        if (navlayout==null){
            return;
        }
        try {
            navlayout.bringToFront();
            content.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void handleBackClick(NavBackManager manager,Activity activity){
        manager.launchBackTarget(activity);
    }
    public class NavClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Casts the view's context to Activity, which holds because inflateNavLayout inflates
            // with the activity's own inflater.
            NavBackManager.handleBackClick(NavBackManager.this,(Activity)v.getContext());
        }
    }
    public void onFragmentAttached(String fragmentName,View fragmentLayout,Activity activity){
        // The root must be a ViewGroup because the button is added into it.
        if (fragmentLayout==null||activity==null||TextUtils.isEmpty(fragmentName)||!(fragmentLayout instanceof ViewGroup)){
            return;
        }
        if (isExcluded(fragmentName)){
            return;
        }
        ViewGroup fragmentContent=(ViewGroup)fragmentLayout;
        if (shouldAttachNav(activity,fragmentContent)){
            attachNav(activity,fragmentContent);
        }else if (shouldDetachNav(activity,fragmentContent)){
            removeNavView(fragmentContent);
        }
    }
}
