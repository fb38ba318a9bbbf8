/*
 * Lists stored chat messages that carry media or files, and opens a matching viewer when one is
 * tapped. Both getAllFileData variants query the local chat database, one also passing a string
 * argument, and hand the result to setAdapter. setAdapter binds a fresh FileAllAdapter to the
 * view's RecyclerView each time. A tap maps the message's bizType to a numeric kind and parses the
 * body for that kind. It then shows an image popup, starts the music or video player, or downloads
 * the file through OSSHelper and opens it with TbsHelper.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.ui.activity.MusicPlayActivity;
import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.ui.adapter.FileAllAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IFileAllView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TbsHelper;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class FileAllPresenter extends BasePresenter<IFileAllView> {

    /**
     * Replaced on every setAdapter call; only the latest one is bound to the list.
     */
    private FileAllAdapter allAdapter;
    public FileAllPresenter(Context context) {
        super(context);
    }

    /**
     * Results arrive through LitePal's FindMultiCallback and are bound as returned.
     */
    public void getAllFileData() {
        DBManagerChatMsg.getInstance().getLocalChatMsgFile(new FindMultiCallback<ChatMsg>() {
            @Override
            public void onFinish(List<ChatMsg> allData) {
                setAdapter(allData);
            }
        });
    }

    /**
     * Same as the no-argument version but passes msg to getLocalChatMsgFile, so the view shows
     * only what that query returns.
     */
    public void getAllFileData(String msg) {
        DBManagerChatMsg.getInstance().getLocalChatMsgFile(msg, new FindMultiCallback<ChatMsg>() {
            @Override
            public void onFinish(List<ChatMsg> allData) {
                setAdapter(allData);
            }
        });
    }

    /**
     * A null result leaves any earlier adapter in place. The click listener reads from the same
     * list the adapter was built with, so positions line up.
     */
    private void setAdapter(List<ChatMsg> data) {
        if (data == null) {
            return;
        }
        allAdapter = new FileAllAdapter(mContext, data);
        getView().getRv().setAdapter(allAdapter);
        allAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                String type = data.get(position).getBizType();
                String msg = data.get(position).getMessage();
                // Messages with an empty type or body are ignored.
                if (StringUtils.isEmpty(type) || StringUtils.isEmpty(msg)){
                    return;
                }
                // 0 图片, 1 GIF, 2 表情, 3 语音, 4 文件, 5 视频, 6 文本
                int msgType = -1;
                // Translates bizType into the code listed above. For example, "GIF" becomes 1 and
                // falls into the image branch. Any other string leaves -1, which matches no case
                // below, so the tap does nothing.
                switch (type){
                    case "TEXT":
                        msgType = 6;
                        break;
                    case "IMG":
                        msgType = 0;
                        break;
                    case "GIF":
                        msgType = 1;
                        break;
                    case "VOICE":
                        msgType = 3;
                        break;
                    case "VIDEO":
                        msgType = 5;
                        break;
                    case "FILE":
                        msgType = 4;
                        break;
                    case "EMOTICON":
                        msgType = 2;
                        break;
                }
                switch (msgType){
                    // Text messages have no viewer, so taps on them do nothing.
                    case 6:
                        break;
                    case 0:
                    case 1:
                    case 2:
                        // Images, GIFs and emoticons share the single-image popup, anchored on the
                        // row's collectionText view. A body that does not parse or has no content
                        // is ignored.
                        DfChatImage image = MsgHelper.parseImage(msg);
                        if(image == null || StringUtils.isEmpty(image.getContent())){
                            return;
                        }
                        CustomImageViewerPopup.showSingleView(mContext, image.getContent(), (ImageView) helper.getView(R.id.collectionText));
                        break;
                    case 3:
                        DfChatVoice voice = MsgHelper.parseVoice(msg);
                        if (voice == null || StringUtils.isEmpty(voice.getContent())) {
                            return;
                        }
                        // Voice opens MusicPlayActivity with the content URL and the localized
                        // voice string as its title.
                        Intent intent_voice = new Intent(mContext, MusicPlayActivity.class);
                        intent_voice.putExtra("music_url", voice.getContent());
                        intent_voice.putExtra("music_name", mContext.getString(R.string.voice));
                        mContext.startActivity(intent_voice);
                        break;
                    case 5:
                        DfChatVideo video = MsgHelper.parseVideo(msg);
                        if (video == null || StringUtils.isEmpty(video.getContent())) {
                            return;
                        }
                        // Video opens VideoPlayActivity with the parsed content as video_url; an
                        // unparsable body or empty content is ignored.
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("video_url", video.getContent());
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        DfChatFile file = MsgHelper.parseFile(msg);
                        // File handling depends on the suffix, so a file without one is ignored.
                        if(file == null || StringUtils.isEmpty(file.getFileSuffix())){
                            return;
                        }
                        // A suffix containing mp3 anywhere, such as ".mp3", goes to
                        // MusicPlayActivity under the file's own name, with the URL passed
                        // directly instead of being downloaded first.
                        if(file.getFileSuffix().contains("mp3")){
                            Intent intent_file = new Intent(mContext, MusicPlayActivity.class);
                            intent_file.putExtra("music_url", file.getFileUrl());
                            intent_file.putExtra("music_name", file.getFileName());
                            mContext.startActivity(intent_file);
                        }else {
                            // Other files are downloaded first, and the loading indicator stays up
                            // until the download succeeds or fails.
                            getView().showLoading("");
                            OSSHelper.getHelper().download(mContext, file.getFileUrl(),
                                    file.getFileName(), new OnOssUploadListener() {
                                        @Override
                                        public void onSuccessful(String result) {
                                            // The string returned by the download is what
                                            // TbsHelper.openFile is asked to open.
                                            LogUtils.i("result = " + result);
                                            if (isViewAttached()) {
                                                getView().dismissLoading();
                                                TbsHelper.openFile(mContext, result);
                                            }
                                        }

                                        @Override
                                        public void onFail(String errorMsg) {
                                            // On failure only the loading indicator is cleared,
                                            // and no message is shown to the user.
                                            LogUtils.i("onFail = " + errorMsg);
                                            if (isViewAttached()) {
                                                getView().dismissLoading();
                                            }
                                        }

                                        @Override
                                        public void onProgress(final long currentSize, final long totalSize) {
                                            // Progress is only logged; the view is not updated.
                                            LogUtils.i("onProgress" + currentSize + "/" + totalSize);
                                        }
                                    });
                        }
                        break;
                }
            }
        });
    }

}
