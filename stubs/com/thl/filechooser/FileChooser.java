package com.thl.filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FileChooser library: a dialog that browses the device storage folder by folder;
 * choosing a file hands its path to the listener.
 */
public class FileChooser {
    public interface FileChoosenListener {
        void onFileChoosen(String path);
    }

    private final Activity activity;
    private final FileChoosenListener listener;
    private String chooseType = "type_file";

    public FileChooser(Activity activity, FileChoosenListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The library's title bar icon; the dialog has none. */
    public void setBackIconRes(int res) {
    }

    /** "type_file" picks a file, "type_folder" a folder. */
    public void setChooseType(String type) {
        this.chooseType = type;
    }

    public void open() {
        show(Environment.getExternalStorageDirectory());
    }

    private void show(final File folder) {
        File[] files = folder.listFiles();
        final List<File> entries = new ArrayList<>();
        if (folder.getParentFile() != null) entries.add(folder.getParentFile());
        if (files != null) {
            Arrays.sort(files);
            entries.addAll(Arrays.asList(files));
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            File f = entries.get(i);
            names[i] = f.equals(folder.getParentFile()) ? ".." : f.isDirectory() ? f.getName() + "/" : f.getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(folder.getPath())
                .setItems(names, (dialog, which) -> {
                    File chosen = entries.get(which);
                    if (chosen.isDirectory()) show(chosen);
                    else listener.onFileChoosen(chosen.getPath());
                })
                .setNegativeButton(android.R.string.cancel, null);
        if ("type_folder".equals(chooseType)) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onFileChoosen(folder.getPath()));
        }
        builder.show();
    }
}
