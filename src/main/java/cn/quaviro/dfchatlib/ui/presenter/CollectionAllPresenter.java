/*
 * Loads the user's saved collection items from the server, sorts them and shows them in the view's
 * RecyclerView. A successful response from either `getAllCollectionData` overload goes to
 * `setAdapter`, which builds a new `CollectionAllAdapter` and attaches the tap and long-press
 * listeners. A tap opens a viewer chosen by the item's type. A long press offers a cancel action
 * that goes through `collectionDel`. The `allAdapter` field is shared state: each successful load
 * replaces it, and a successful delete removes its row through it.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.MusicPlayActivity;
import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.ui.adapter.CollectionAllAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.ICollectionAllView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.SortUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TbsHelper;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.lqr.OnItemLongClickListener;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.CollectionDataObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;
import java.util.TreeMap;

public class CollectionAllPresenter extends BasePresenter<ICollectionAllView> {
    /**
     * Adapter from the most recent non-null record list. It stays null until the first successful
     * load, which is why `collectionDel` checks it before removing a row.
     */
    private CollectionAllAdapter allAdapter;

    public CollectionAllPresenter(Context context) {
        super(context);
    }

    /**
     * Requests only the first page, capped at 50 records, with no type filter. The `TreeMap` sends
     * the query keys in sorted order. Both callbacks check `isViewAttached` because the response
     * can arrive after the view has gone.
     */
    public void getAllCollectionData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 50);
        DfChatHttpCall.getIMApiService().collectionGet(SpChat.getToken(), map).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<CollectionDataObtain>() {
            @Override
            protected void onSuccess(CollectionDataObtain data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // A null body still dismisses the loading indicator above but leaves whatever
                    // list is already shown.
                    if (null != data) {
                        setAdapter(data.getRecords());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }

    /**
     * Same request as the no-argument overload, with an added "type" key so the server can narrow
     * the records. It is still limited to the first 50.
     */
    public void getAllCollectionData(String type) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 50);
        map.put("type", type);
        DfChatHttpCall.getIMApiService().collectionGet(SpChat.getToken(), map).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<CollectionDataObtain>() {
            @Override
            protected void onSuccess(CollectionDataObtain data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    if (null != data) {
                        setAdapter(data.getRecords());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }

    /**
     * A null list returns early and keeps the previous adapter. The list is sorted before the
     * adapter is built. Both listeners capture this same list and index it by the clicked
     * position, so row order and list order must match. Both callers check `isViewAttached` before
     * reaching `getView()` here.
     */
    private void setAdapter(List<CollectionDataObtain.RecordsBean> data) {
        if (null == data) {
            return;
        }
        SortUtils.sortCollection(data);
        allAdapter = new CollectionAllAdapter(mContext, data);
        getView().getRv().setAdapter(allAdapter);
        allAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                String type = data.get(position).getType();
                String payload = data.get(position).getPayload();
                // Rows missing a type or a payload ignore the tap, because none of the cases below
                // can be parsed without both.
                if (StringUtils.isEmpty(type) || StringUtils.isEmpty(payload)) {
                    return;
                }
                // Image-like types share one case. "TEXT" and any unknown type fall through to do
                // nothing.
                switch (type) {
                    case "IMG":
                    case "GIF":
                    case "EMOTICON"://图片
                        DfChatImage image = MsgHelper.parseImage(payload);
                        if (image != null && !StringUtils.isEmpty(image.getContent())) {
                            // The row's `collectionText` view is cast to `ImageView` as the
                            // popup's source view. For image rows that view must really be an
                            // `ImageView`, or the cast throws `ClassCastException`.
                            CustomImageViewerPopup.showSingleView(mContext, image.getContent(), (ImageView) helper.getView(R.id.collectionText));
                        }
                        break;
                    case "VOICE"://语音
                        DfChatVoice voice = MsgHelper.parseVoice(payload);
                        if (null != voice && !StringUtils.isEmpty(voice.getContent())) {
                            Intent intentMusic = new Intent(mContext, MusicPlayActivity.class);
                            intentMusic.putExtra("music_url", voice.getContent());
                            // The voice payload supplies only a URL, so the player title is the
                            // fixed "voice" string resource.
                            intentMusic.putExtra("music_name", mContext.getString(R.string.voice));
                            mContext.startActivity(intentMusic);
                        }
                        break;
                    case "FILE"://文件
                        DfChatFile file = MsgHelper.parseFile(payload);
                        if ((null != file) && !StringUtils.isEmpty(file.getFileSuffix())) {
                            // The check is a substring match on the suffix. For example, "mp3"
                            // streams directly in `MusicPlayActivity` from the remote URL, while
                            // "pdf" is downloaded first and then opened from its local path by
                            // `TbsHelper`.
                            if (!file.getFileSuffix().contains("mp3")) {
                                // Loading is shown before the download starts. Both `onSuccessful`
                                // and `onFail` dismiss it, but only while the view is still
                                // attached.
                                getView().showLoading("");
                                //下载文件
                                OSSHelper.getHelper().download(mContext, file.getFileUrl(), file.getFileName(), new OnOssUploadListener() {
                                    @Override
                                    public void onSuccessful(String localPath) {
                                        LogUtils.i("result = " + localPath);
                                        if (isViewAttached()) {
                                            getView().dismissLoading();
                                            //预览文件
                                            TbsHelper.openFile(mContext, localPath);
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        LogUtils.i("onFail = " + msg);
                                        if (isViewAttached()) {
                                            getView().dismissLoading();
                                        }
                                    }

                                    @Override
                                    public void onProgress(long progress, long max) {
                                        // Progress is only logged; no progress UI is updated.
                                        LogUtils.i("onProgress" + progress + "/" + max);
                                    }
                                });
                            } else {
                                Intent intentMusic = new Intent(mContext, MusicPlayActivity.class);
                                intentMusic.putExtra("music_url", file.getFileUrl());
                                intentMusic.putExtra("music_name", file.getFileName());
                                mContext.startActivity(intentMusic);
                            }
                        }
                        break;
                    case "VIDEO"://视频
                        DfChatVideo video = MsgHelper.parseVideo(payload);
                        if (null != video && !StringUtils.isEmpty(video.getContent())) {
                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                            intent.putExtra("video_url", video.getContent());
                            mContext.startActivity(intent);
                        }
                        break;
                    case "TEXT":
                    default:
                        break;
                }

            }
        });
        allAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // Shows a centered list with a single entry. Selecting it (index 0 is the only
                // one) cancels the collection of the pressed row. Returning true reports the long
                // press as handled.
                new XPopup.Builder(mContext)
                        .asCenterList(null, new String[]{mContext.getString(R.string.collection_cancel)}, new OnSelectListener() {
                            @Override
                            public void onSelect(int index, String text) {
                                // The record id is read from the captured list when the entry is
                                // selected, using the position from the long press.
                                collectionDel(data.get(position).getId(), position);
                            }
                        }).show();
                return true;
            }
        });

    }

    /**
     * 删除收藏
     */
    private void collectionDel(long id, int position) {
        // `getView()` is used without an attach check; this is reached only from a long press on a
        // visible list.
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().collectionDel(SpChat.getToken(), id).compose(ResultTransformer.<BaseResponse>transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                // Both conditions must hold for any of the UI updates below, including dismissing
                // the loading indicator.
                if (isViewAttached() && (null != allAdapter)) {
                    getView().dismissLoading();
                    // The success toast reuses the same "collection cancel" string shown in the
                    // long-press menu.
                    MToast.getInstance().showSuccess(mContext.getString(R.string.collection_cancel));
                    allAdapter.removeItem(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }
}
