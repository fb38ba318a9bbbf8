package com.gt.magicbox.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gt.magicbox.R;

/**
 * Shows the download of a new version: its title, a note and the progress.
 */
public class UpdateDialog extends Dialog {
    private final ProgressBar progressBar;

    public UpdateDialog(Context context, String title, String content, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update_progress);
        ((TextView) findViewById(R.id.update_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.update_dialog_content)).setText(content);
        progressBar = findViewById(R.id.update_dialog_progress);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
