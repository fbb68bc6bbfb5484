/*
 * Shows a bottom dialog with a title, an optional subtitle, a tag, body text, a custom content
 * view and up to two buttons. Callers fill a DialogParams through the chained Builder, and build
 * hands that same object to a new dialog. When initViews runs, it sets the top-rounded background,
 * finds the child views, caps the title and subtitle line counts and wires the close button. It
 * then calls bindContent, which fills the views from the params. setParams must come before
 * initViews and onDismiss, because both read params without a null check.
 */
package com.didi.sdk.kf;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import dialog.BaseDialog;

public class KFBottomContainerDialog extends BaseDialog {
    /**
     * These view references are null until initViews looks them up, so bindContent and bindButton
     * only work after that.
     */
    public TextView titleView,contentView,subtitleView;
    public TextView titleTagView;
    public Button leftBtn,rightBtn;
    public FrameLayout container;
    public DialogParams params;

    /**
     * Each value selects a matching top-corner drawable in initViews; DialogParams defaults to
     * WHITE.
     */
    public enum BackgroundEnum{
        WHITE,
        F5F5F5
    }


    /**
     * Text views are set only for non-empty values. An empty subtitle, tag or content leaves that
     * view at the layout's own visibility, and an empty title leaves the layout's text.
     */
    private void bindContent() {
        if (params == null) return;

        if (!TextUtils.isEmpty(params.title))
            titleView.setText(params.title);

        if (!TextUtils.isEmpty(params.subtitle)){
            subtitleView.setText(params.subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(params.titleTag)){
            titleTagView.setText(params.titleTag);
            titleTagView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(params.content)){
            contentView.setText(params.content);
            contentView.setVisibility(View.VISIBLE);
        }

        if (params.contentView!=null){
            // Clearing the container first means rebinding replaces the custom view instead of
            // stacking a second one.
            container.removeAllViews();
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is detached from any previous parent first.
            ViewGroup viewGroup = (ViewGroup) params.contentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(params.contentView);
            }

            FrameLayout.LayoutParams lp;
            // With no layout params given, the view fills the container's width and wraps its own
            // height.
            if (params.contentViewLp == null){
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = params.contentViewLp;
            }

            container.addView(params.contentView,lp);
        }

        // Each button is hidden when its text is empty; otherwise its click can dismiss the
        // dialog, per its flag, before calling its listener.
        bindButton(leftBtn,params.leftBtnText,params.leftBtnClick,params.isLeftBtnDismiss);
        bindButton(rightBtn,params.rightBtnText,params.rightBtnClick,params.isRightBtnDismiss);
    }


    @Override
    public int getLayoutId() {
        return R.layout.kf_bottom_container_dialog;
    }

    @Override
    public void initViews() {

        // An IllegalStateException from fetching or setting the drawable is only printed, and the
        // layout's default background stays in place.
        try {
            // params and params.background must be non-null here, because a null throws
            // NullPointerException, which this catch does not handle.
            switch (params.background) {
                case WHITE:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_white_top_corner_16dp));
                    break;
                case F5F5F5:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_f5f5f5_top_corner_16dp));
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        titleView = rootView.findViewById(R.id.dialog_title);
        // Both line caps default to 2 in DialogParams.
        titleView.setMaxLines(params.titleMaxLine);

        contentView = rootView.findViewById(R.id.dialog_content);

        titleTagView = rootView.findViewById(R.id.dialog_title_tag);

        subtitleView = rootView.findViewById(R.id.dialog_subtitle);
        subtitleView.setMaxLines(params.subTitleMaxLine);
        container = rootView.findViewById(R.id.dialog_container);
        leftBtn = rootView.findViewById(R.id.dialog_btn_left);
        rightBtn = rootView.findViewById(R.id.dialog_btn_right);
        rootView.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);
        bindContent();
    }

    /**
     * The dialog dismisses first, then the optional callback runs with the clicked view.
     */
    public final void onCloseClick(View view) {
        dismiss();
        if (params.closeBtnClick != null){
            params.closeBtnClick.onClick(view);
        }
    }

    /**
     * isDismissed is unboxed, so a null flag throws NullPointerException. Dismissal happens before
     * the listener, so the listener sees a dismissing dialog.
     */
    public final void onButtonClick(Boolean isDismissed, View.OnClickListener listener, View view) {
        if (isDismissed){
            dismiss();
        }
        if (listener != null){
            listener.onClick(view);
        }
    }

    public final void bindButtonDefault(Button btn, String text, View.OnClickListener listener){
        bindButton(btn,text,listener,true);
    }
    /**
     * On empty text the button is hidden and no new click listener is set.
     */
    public final void bindButton(Button btn, String text, View.OnClickListener listener,Boolean isDismissed){
        if (TextUtils.isEmpty(text)){
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
            btn.setOnClickListener(view -> onButtonClick(isDismissed,listener,view));
        }
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    /**
     * The base handling runs first, then the caller's optional dismiss listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.onDismissListener != null){
            params.onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Every setter writes into one shared params object and returns this for chaining. build
     * passes that same object, not a copy, so later setter calls on this builder still change a
     * dialog already built.
     */
    public static class Builder{
        public DialogParams params = new DialogParams();

        public Builder(){}

        public Builder setTitle(CharSequence title){
            params.title = title;
            return this;
        }

        public Builder setSubtitle(CharSequence subtitle){
            params.subtitle = subtitle;
            return this;
        }

        public Builder setTitleTag(String titleTag){
            params.titleTag = titleTag;
            return this;
        }

        public Builder setContent(CharSequence content){
            params.content = content;
            return this;
        }

        /**
         * A null layout makes bindContent fall back to MATCH_PARENT width and WRAP_CONTENT height.
         */
        public Builder setContentView(View contentView){
            return setContentView(contentView,null);
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams lp){
            params.contentView = contentView;
            params.contentViewLp = lp;
            return this;
        }

        public Builder setTitleMaxLine(int maxLine){
            params.titleMaxLine = maxLine;
            return this;
        }

        public Builder setSubTitleMaxLine(int maxLine){
            params.subTitleMaxLine = maxLine;
            return this;
        }

        public Builder setBackground(BackgroundEnum background){
            params.background = background;
            return this;
        }

        public Builder setCloseBtnClick(View.OnClickListener closeBtnClick){
            params.closeBtnClick = closeBtnClick;
            return this;
        }

        public Builder setLeftBtn(String text,View.OnClickListener clickListener){
            params.leftBtnText = text;
            params.leftBtnClick = clickListener;
            return this;
        }

        public Builder setRightBtn(String text,View.OnClickListener clickListener){
            params.rightBtnText = text;
            params.rightBtnClick = clickListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
            params.onDismissListener = dismissListener;
            return this;
        }

        public Builder setLeftBtnDismiss(Boolean isDismissed){
            params.isLeftBtnDismiss = isDismissed;
            return this;
        }

        public Builder setRightBtnDismiss(Boolean isDismissed){
            params.isRightBtnDismiss = isDismissed;
            return this;
        }

        public KFBottomContainerDialog build(){
            KFBottomContainerDialog dialog = new KFBottomContainerDialog();
            dialog.setParams(params);
            return dialog;
        }
    }

    public static class DialogParams{
        public CharSequence title;
        public CharSequence content;
        public CharSequence subtitle;
        public String titleTag;
        public FrameLayout.LayoutParams contentViewLp;
        public View contentView;
        public String leftBtnText;
        public View.OnClickListener leftBtnClick;
        public String rightBtnText;
        public View.OnClickListener rightBtnClick;
        /**
         * Both default to true, so a button click closes the dialog unless its flag is set to
         * false.
         */
        public Boolean isLeftBtnDismiss = true;
        public Boolean isRightBtnDismiss = true;
        public BackgroundEnum background = BackgroundEnum.WHITE;
        public DialogInterface.OnDismissListener onDismissListener;
        public View.OnClickListener closeBtnClick;
        public int titleMaxLine = 2;
        public int subTitleMaxLine = 2;
    }
}
