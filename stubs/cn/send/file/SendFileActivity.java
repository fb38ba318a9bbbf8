package cn.send.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the file picker screen of the send-file library: lists the files of the device storage
 * (folders open on tap), lets several be ticked, and returns them sorted into the result extras
 * "image_list", "video_list" and "other_list".
 */
public class SendFileActivity extends Activity {
    private final List<File> entries = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private ListView listView;
    private File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> finishWithResult());
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File f = entries.get(position);
            if (f.isDirectory()) {
                collectChecked();
                show(f);
            }
        });
        root.addView(send);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File dir) {
        folder = dir;
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            entries.addAll(Arrays.asList(files));
        }
        List<String> names = new ArrayList<>();
        for (File f : entries) names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < entries.size(); i++) {
            if (chosen.contains(entries.get(i).getPath())) listView.setItemChecked(i, true);
        }
        setTitle(folder.getPath());
    }

    private void collectChecked() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < entries.size(); i++) {
            String path = entries.get(i).getPath();
            if (checked.get(i) && entries.get(i).isFile()) {
                if (!chosen.contains(path)) chosen.add(path);
            } else {
                chosen.remove(path);
            }
        }
    }

    private void finishWithResult() {
        collectChecked();
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<>();
        ArrayList<String> others = new ArrayList<>();
        for (String path : chosen) {
            String name = path.toLowerCase(Locale.ROOT);
            if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) images.add(path);
            else if (name.matches(".*\\.(mp4|3gp|mkv|mov|avi|webm)$")) videos.add(path);
            else others.add(path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("image_list", images);
        data.putStringArrayListExtra("video_list", videos);
        data.putStringArrayListExtra("other_list", others);
        setResult(RESULT_OK, data);
        finish();
    }
}
