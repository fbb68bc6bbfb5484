package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * Builds the host's dialogs from a DialogInfo.
 */
public class DialogSdkTool {
    private static final DialogSdkTool INSTANCE = new DialogSdkTool();

    public static DialogSdkTool instance() {
        return INSTANCE;
    }

    /**
     * A dialog fragment showing the info's title and text with up to three of its buttons (the
     * first as the positive one, then the negative and the neutral one); each button closes it.
     * The caller shows it.
     */
    public DialogFragment createDialog(Context context, DialogServiceProvider.DialogInfo info) {
        InfoDialog dialog = new InfoDialog();
        dialog.info = info;
        return dialog;
    }

    public static class InfoDialog extends DialogFragment {
        DialogServiceProvider.DialogInfo info;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            if (info != null) {
                builder.setTitle(info.title).setMessage(info.content);
                List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons = info.button;
                if (buttons != null) {
                    for (int i = 0; i < buttons.size() && i < 3; i++) {
                        String text = buttons.get(i).text;
                        if (i == 0) {
                            builder.setPositiveButton(text, null);
                        } else if (i == 1) {
                            builder.setNegativeButton(text, null);
                        } else {
                            builder.setNeutralButton(text, null);
                        }
                    }
                }
            }
            return builder.create();
        }
    }
}
