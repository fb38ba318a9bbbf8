package cn.quaviro.netlibrary.http.bean.obtain.emotion;

import java.util.List;

/** A page of the GIF emoticons. */
public class GifEmoticon {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
