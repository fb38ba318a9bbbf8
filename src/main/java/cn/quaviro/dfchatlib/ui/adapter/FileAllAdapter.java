/*
 * Lists stored chat messages of several kinds (images, GIFs, emoticons, voice, files, videos and
 * text), each in a layout chosen from its business type. getItemViewType maps the type to one of
 * four layout resource ids. convert then fills the views of that layout, switching on the same
 * type again, and sets the timestamp on every row it fills. Message bodies are parsed through
 * MsgHelper. Images load through Glide with placeholder and error images, and text rows are
 * base64-decoded.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FileAllAdapter extends LQRAdapterForRecyclerView<ChatMsg> {

    /**
     * Each constant is a layout resource id and is also the value getItemViewType returns as the
     * view type.
     */
    private static final int COLLECTION_TEXT = R.layout.item_collection_text;//文本
    //图片
    private static final int COLLECTION_IMAGE = R.layout.item_collection_image;
    //语音
    private static final int COLLECTION_VOICE = R.layout.item_collection_voice;
    //文件
    private static final int COLLECTION_FILE = R.layout.item_collection_file;

    //上下文
    private Context mContext;
    //数据集合
    private List<ChatMsg> mData;

    /**
     * The same list goes to super and is kept in mData, which getItemViewType reads by position.
     */
    public FileAllAdapter(Context ctx, List<ChatMsg> data) {
        super(ctx, data);
        this.mContext = ctx;
        this.mData = data;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        int viewType = getItemViewType(position);
        // -1 comes back only when mData is null; the row is then left unfilled, timestamp
        // included.
        if (viewType == -1) {
            return;
        }
        // Types with no case below still get the timestamp that is set after the switch.
        switch (item.getBizType()) {
            case "IMG":
            case "GIF":
            case "EMOTICON":
                // IMG, GIF and EMOTICON share the image layout; a null parse result leaves the
                // image view untouched.
                DfChatImage chatImg = MsgHelper.parseImage(item.getMessage());
                if (chatImg != null) {
                    // The URL comes from OSSHelper using the image content and its height.
                    // default_img shows while loading and default_img_failed on error.
                    Glide.with(mContext).load(OSSHelper.getHelper().getImage(chatImg.getContent(), chatImg.getHeight())).apply(new RequestOptions().error(R.mipmap.default_img_failed).placeholder(R.mipmap.default_img)).into((ImageView) helper.getView(R.id.collectionImg));
                }
                break;
            case "FILE":
                DfChatFile chatFile = MsgHelper.parseFile(item.getMessage());
                if (chatFile != null) {
                    // The icon is picked by file suffix via MsgHelper.getFileTypeIcon, with
                    // file_icon_txt as both placeholder and error image.
                    Glide.with(mContext).load(MsgHelper.getFileTypeIcon(chatFile.getFileSuffix())).apply(new RequestOptions().error(R.mipmap.file_icon_txt).placeholder(R.mipmap.file_icon_txt)).into((ImageView) helper.getView(R.id.collectionImg));
                    helper.setText(R.id.collectionFileName, chatFile.getFileName());
                    // The raw size number is shown as-is, with no unit formatting.
                    helper.setText(R.id.collectionFileSize, String.valueOf(chatFile.getFileSize()));
                }
                break;
            case "VIDEO":
                DfChatVideo chatVideo = MsgHelper.parseVideo(item.getMessage());
                if (chatVideo != null) {
                    // Video rows reuse the file layout. The icon comes from the type StringUtils
                    // derives from the content string and is skipped when that type is null; the
                    // name comes from getVideoName.
                    String fileType = StringUtils.getFileType(chatVideo.getContent());
                    if (fileType != null) {
                        Glide.with(mContext).load(MsgHelper.getFileTypeIcon(fileType)).apply(new RequestOptions().error(R.mipmap.file_icon_txt).placeholder(R.mipmap.file_icon_txt)).into((ImageView) helper.getView(R.id.collectionImg));
                    }
                    helper.setText(R.id.collectionFileName, StringUtils.getVideoName(chatVideo.getContent()));
                    // A missing length shows the unknow string instead of a duration.
                    if (chatVideo.getLengthTime() == null) {
                        helper.setText(R.id.collectionFileSize, mContext.getString(R.string.unknow));
                    } else {
                        // The length is divided by 1000.0 and then joined with "s"; for example,
                        // 2500 becomes 2.5 before joining.
                        helper.setText(R.id.collectionFileSize, StringUtils.getJoinString(chatVideo.getLengthTime().doubleValue() / 1000.0, "s"));
                    }

                }
                break;
            case "VOICE":
                DfChatVoice chatVoice = MsgHelper.parseVoice(item.getMessage());
                // A null parse result and a null length both fall through to the unknow string.
                if (chatVoice != null && chatVoice.getLengthTime() != null) {
                    helper.setText(R.id.collectionLen, StringUtils.getJoinString(chatVoice.getLengthTime()));
                } else {
                    helper.setText(R.id.collectionLen, mContext.getString(R.string.unknow));
                }
                break;
            case "TEXT":
                // Text rows hold the message base64-encoded, so it is decoded before display.
                helper.setText(R.id.collectionText, StringUtils.base64ToStr(item.getMessage()));
                break;
        }
        // Runs for every type, including unmatched ones, and converts the stored UTC timestamp to
        // local time.
        helper.setText(R.id.collectionTime, TimeUtils.utc2Local(item.getTimestamp()));
    }

    @Override
    public int getItemViewType(int position) {
        // Without a list there is no type to read; convert checks for this -1 and skips the row.
        if (mData == null) {
            return -1;
        }
        ChatMsg info = mData.get(position);
        // Mapping takes two steps: the business type first becomes a code from 0 to 5, then the
        // codes collapse to a layout. For example, GIF gives 1, which returns COLLECTION_IMAGE,
        // while TEXT and any unlisted type stay -1 and fall to COLLECTION_TEXT.
        int viewType = -1;
        switch (info.getBizType()) {
            case "GIF":
                viewType = 1;
                break;
            case "IMG":
                viewType = 0;
                break;
            case "EMOTICON":
                viewType = 2;
                break;
            case "VOICE":
                viewType = 3;
                break;
            case "FILE":
                viewType = 4;
                break;
            case "VIDEO":
                viewType = 5;
                break;
        }
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                //图片
                return COLLECTION_IMAGE;
            case 3:
                //语音
                return COLLECTION_VOICE;
            case 4:
            case 5:
                //文件
                return COLLECTION_FILE;
            default:
                //文本
                return COLLECTION_TEXT;
        }
    }

}
