// Stand-in for the eID SDK's base page of the ID-card flow: the page shows its layout, fills it
// from the EidConfig in its intent, and its presenter ends the page with RESULT_OK when the
// driver asks to read the card (the caller then starts the read) or RESULT_CANCELED on back.
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public abstract class BaseIdCardActivity extends Activity {
    protected Presenter presenter;
    protected Context context;
    private Activity host;

    public abstract int getLayout();

    public void init(Activity activity, EidConfig config) {
        host = activity;
        context = activity;
        activity.setContentView(getLayout());
        presenter = new Presenter(activity);
    }

    public View findView(int id) {
        return host.findViewById(id);
    }

    public void setTitle(String title) {
    }

    public void setContent(String content) {
    }

    public void loadIdCardImage(String url) {
    }

    public void setButtonColor(GuideResponseResult.ViewColor viewColor) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EidConfig config = EidConfig.fromIntent(getIntent());
        init(this, config);
        setTitle(config.title);
        setContent(config.content);
        if (!TextUtils.isEmpty(config.imageUrl)) {
            loadIdCardImage(config.imageUrl);
        }
        if (config.buttonColor != null) {
            setButtonColor(config.buttonColor);
        }
    }

    public static class Presenter {
        private final Activity activity;

        Presenter(Activity activity) {
            this.activity = activity;
        }

        public void startRead() {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        public void onBack() {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
