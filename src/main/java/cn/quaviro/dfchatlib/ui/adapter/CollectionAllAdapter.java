/*
 * Shows the user's saved collection records in one list, with a different row layout per record
 * type. getItemViewType reads the record at a position from the list given to the constructor and
 * returns a layout resource id as its view type. convert asks for that type again and stops on -1.
 * It then switches on the record's type string, decodes the payload through MsgHelper or
 * StringUtils, and fills the matching views. It ends by setting the sender name and time on every
 * bound row.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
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
import cn.quaviro.netlibrary.http.bean.obtain.CollectionDataObtain;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 说明：全部收藏
 */

public class CollectionAllAdapter extends LQRAdapterForRecyclerView<CollectionDataObtain.RecordsBean> {

    private Context mContext;
    /**
     * Same list reference handed to the base adapter; getItemViewType indexes it by position, so
     * it must hold the rows being shown.
     */
    private List<CollectionDataObtain.RecordsBean> mData;

    /**
     * The view types are the layout resource ids themselves, so each layout has its own distinct
     * type; VIDEO records reuse the file layout and unknown types fall back to the text layout.
     */
    private static final int COLLECTION_TEXT = R.layout.item_collection_text;
    private static final int COLLECTION_IMAGE = R.layout.item_collection_image;
    private static final int COLLECTION_VOICE = R.layout.item_collection_voice;
    private static final int COLLECTION_FILE = R.layout.item_collection_file;

    public CollectionAllAdapter(Context context, List<CollectionDataObtain.RecordsBean> list) {
        super(context, list);
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, CollectionDataObtain.RecordsBean item, int position) {
        // -1 comes back only when mData is null; in that case nothing is bound, not even the name
        // and time rows.
        int type = getItemViewType(position);
        if (type == -1) {
            return;
        }
        // Type strings not listed here set no type-specific views; such rows get only the name and
        // time set below.
        switch (item.getType()) {
            case "TEXT":
                //文字
                helper.setText(R.id.collectionText, StringUtils.base64ToStr(item.getPayload()));
                break;
            case "IMG":
            case "GIF":
            case "EMOTICON":
                // A null parse result skips the image load, so the ImageView is not given a new
                // request for this row.
                DfChatImage image = MsgHelper.parseImage(item.getPayload());
                if (image != null) {
                    // The URL comes from OSSHelper using the image content and its height; the
                    // default image shows while loading and the failed image on error.
                    Glide.with(mContext)
                            .load(OSSHelper.getHelper().getImage(image.getContent(), image.getHeight()))
                            .apply(new RequestOptions()
                                    .error(R.mipmap.default_img_failed)
                                    .placeholder(R.mipmap.default_img))
                            .into(((ImageView) helper.getView(R.id.collectionImg)));
                }
                break;
            case "FILE":
                DfChatFile file = MsgHelper.parseFile(item.getPayload());
                if (file != null) {
                    // The icon is chosen from the file suffix; the txt icon is both placeholder
                    // and error fallback.
                    Glide.with(mContext)
                            .load(MsgHelper.getFileTypeIcon(file.getFileSuffix()))
                            .apply(new RequestOptions()
                                    .error(R.mipmap.file_icon_txt)
                                    .placeholder(R.mipmap.file_icon_txt))
                            .into(((ImageView) helper.getView(R.id.collectionImg)));
                    helper.setText(R.id.collectionFileName, file.getFileName());
                    // Size is shown as the raw number via String.valueOf, with no unit formatting.
                    helper.setText(R.id.collectionFileSize, String.valueOf(file.getFileSize()));
                }
                break;
            case "VOICE":
                DfChatVoice voice = MsgHelper.parseVoice(item.getPayload());
                if (voice != null) {
                    helper.setText(R.id.collectionLen, StringUtils.getJoinString(voice.getLengthTime()));
                }
                break;
            case "VIDEO":
                DfChatVideo video = MsgHelper.parseVideo(item.getPayload());
                if (video != null) {
                    // Video records reuse the file layout: an icon is picked by the file type
                    // taken from the content string, and the name also comes from that string.
                    String fileType = StringUtils.getFileType(video.getContent());
                    Glide.with(mContext)
                            .load(MsgHelper.getFileTypeIcon(fileType))
                            .apply(new RequestOptions()
                                    .error(R.mipmap.file_icon_txt)
                                    .placeholder(R.mipmap.file_icon_txt))
                            .into(((ImageView) helper.getView(R.id.collectionImg)));
                    helper.setText(R.id.collectionFileName, StringUtils.getVideoName(video.getContent()));
                    // A missing length falls back to the fixed text "0s".
                    if (video.getLengthTime() == null) {
                        helper.setText(R.id.collectionFileSize, StringUtils.getJoinString("0s"));
                    } else {
                        // The length is divided by 1000 before the "s" unit is added, so it is
                        // treated as milliseconds: 2500 becomes 2.5, which is joined with "s".
                        double msec = video.getLengthTime().doubleValue() / 1000;
                        helper.setText(R.id.collectionFileSize, StringUtils.getJoinString(msec, "s"));
                    }
                }
                break;
        }
        // Runs for every row that reaches the switch. The account is turned into a string and
        // passed with the source to StringUtils.disPlay. The UTC create time is converted to local
        // time.
        helper.setText(R.id.collectionName, StringUtils.disPlay(String.valueOf(item.getAccount()), item.getSource()));
        helper.setText(R.id.collectionTime, TimeUtils.utc2Local(item.getCreateTime()));
    }


    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        }
        // Must stay in step with the cases in convert, because the layout chosen here decides
        // which view ids convert can fill.
        switch (mData.get(position).getType()) {
            case "TEXT":
                return COLLECTION_TEXT;
            case "IMG":
            case "GIF":
            case "EMOTICON":
                return COLLECTION_IMAGE;
            case "FILE":
            case "VIDEO":
                return COLLECTION_FILE;
            case "VOICE":
                return COLLECTION_VOICE;
            default:
                return COLLECTION_TEXT;
        }
    }
}
