/*
 * Shows a circular avatar, either as an image or as short name text, by switching which of two
 * inflated children is visible. Images load through Glide with a circle crop, using one default
 * picture as both placeholder and error image. Group avatars come from a list of head URLs: one
 * URL is shown directly, while several are combined into one bitmap by an asynchronous loader.
 * That loader's Disposable is returned so the caller can cancel it. The topic-id variants first
 * look in the sandbox image store and save the combined bitmap there for reuse.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.storage.SandboxUtils;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RoomHeadGridImageLoader;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AvatarView extends LinearLayout {

    /**
     * Context from the constructor. Every Glide load in show uses it, and the setRoomData methods
     * do nothing while it is null.
     */
    private Context mContext;
    private ImageView avatarIv;
    private TextView avatarTv;

    /**
     * Pixel size from the a_width and a_height attributes, defaulting to the dp_40 dimension. Both
     * children get this size.
     */
    private int width;
    private int height;

    /**
     * Only an XML-attribute constructor is declared. With null attrs, both sizes fall back to the
     * default.
     */
    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_avatar_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.avatarStyle);
        avatarIv = findViewById(R.id.avatarIv);
        avatarTv = findViewById(R.id.avatarTv);

        int defaultSize = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        width = typedArray.getDimensionPixelSize(R.styleable.avatarStyle_a_width, defaultSize);
        height = typedArray.getDimensionPixelSize(R.styleable.avatarStyle_a_height, defaultSize);

        // The params are edited in place. This runs in the constructor, before any layout pass, so
        // no requestLayout is needed.
        ViewGroup.LayoutParams ivParams = avatarIv.getLayoutParams();
        ivParams.width = width;
        ivParams.height = height;

        ViewGroup.LayoutParams tvParams = avatarTv.getLayoutParams();
        tvParams.width = width;
        tvParams.height = height;
        // Recycled only after both dimension reads, since a recycled TypedArray cannot be read.
        typedArray.recycle();
    }

    public ImageView getAvatarIv() {
        return avatarIv;
    }

    /**
     * Replaces only the field; the inflated child stays in the layout. Later visibility changes
     * and loads act on the given view instead.
     */
    public void setAvatarIv(NiceImageView avatarIv) {
        this.avatarIv = avatarIv;
    }

    /**
     * 判断该群聊图像是否存在文件中
     *
     * @param topicId 群聊ID
     */
    private boolean showRoomHeadFilesDir(String topicId) {
        if (topicId == null) {
            return false;
        }
        // A non-null path means the store holds an image for this topic. It is shown and no
        // network load happens.
        String path = SandboxUtils.getInstance().getImagePath(getContext(), topicId);
        if (path != null) {
            show(avatarIv, path);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the stored image is used, the list is null or empty, it has one entry, or
     * the view is not ready. Only the multi-URL case returns a subscription, which the caller can
     * dispose if the view is reused.
     */
    public Disposable setRoomData(final String topicId, List<RoomHeadUrlBean> listBean) {
        Disposable disposable = null;
        if (mContext != null && avatarIv != null) {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            if (showRoomHeadFilesDir(topicId)) {
                return null;
            }
            // Loading the default picture first keeps it visible for an empty list or until the
            // combined bitmap arrives.
            show(avatarIv, R.mipmap.default_duofen);
            if (listBean != null && listBean.size() > 0) {
                if (listBean.size() == 1) {
                    show(avatarIv, listBean.get(0).getHeadUrl());
                } else {
                    // The consumer sets the combined bitmap and saves it under the topic id. The
                    // next call for that topic is then served by showRoomHeadFilesDir.
                    disposable = RoomHeadGridImageLoader.loadDingBitmap(mContext,listBean).subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            if (bitmap != null && avatarIv != null) {
                                avatarIv.setImageBitmap(bitmap);
                                SandboxUtils.getInstance().saveImage(getContext(), topicId, bitmap);
                            }
                        }
                    });
                }
            }
        }
        return disposable;
    }

    /**
     * Same flow as the list overload, but the list is parsed from headUrl as a JSON array of
     * RoomHeadUrlBean. A null headUrl returns null before the store lookup. Parse errors are
     * logged and leave the default picture.
     */
    public Disposable setRoomData(final String topicId, String headUrl) {
        Disposable disposable = null;
        if (mContext != null && headUrl != null && avatarIv != null) {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            if (showRoomHeadFilesDir(topicId)) {
                return null;
            }
            show(avatarIv, R.mipmap.default_duofen);
            try {
                List<RoomHeadUrlBean> listBean = JSON.parseObject(headUrl, new TypeReference<List<RoomHeadUrlBean>>() {
                });
                if (listBean != null && listBean.size() > 0) {
                    if (listBean.size() == 1) {
                        show(avatarIv, listBean.get(0).getHeadUrl());
                    } else {
                        disposable = RoomHeadGridImageLoader.loadDingBitmap(mContext, listBean).subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) {
                                if (bitmap != null && avatarIv != null) {
                                    avatarIv.setImageBitmap(bitmap);
                                    SandboxUtils.getInstance().saveImage(getContext(), topicId, bitmap);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return disposable;
    }

    /**
     * Like the topic overloads but with no store lookup and no save, so the combined bitmap is
     * rebuilt on every call.
     */
    public Disposable setRoomData(String headUrl) {
        Disposable disposable = null;
        if (mContext != null && headUrl != null && avatarIv != null) {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            show(avatarIv, R.mipmap.default_duofen);
            try {
                List<RoomHeadUrlBean> listBean = JSON.parseObject(headUrl, new TypeReference<List<RoomHeadUrlBean>>() {
                });
                if (listBean != null && listBean.size() > 0) {
                    if (listBean.size() == 1) {
                        show(avatarIv, listBean.get(0).getHeadUrl());
                    } else {
                        disposable = RoomHeadGridImageLoader.loadDingBitmap(mContext, listBean).subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) {
                                if (bitmap != null && avatarIv != null) {
                                    avatarIv.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return disposable;
    }

    /**
     * List form without the store. A null list does nothing, and an empty list leaves the default
     * picture.
     */
    public Disposable setRoomData(List<RoomHeadUrlBean> listBean) {
        Disposable disposable = null;
        if (mContext != null && listBean != null && avatarIv != null) {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            show(avatarIv, R.mipmap.default_duofen);
            if (listBean.size() > 0) {
                if (listBean.size() == 1) {
                    show(avatarIv, listBean.get(0).getHeadUrl());
                } else {
                    disposable =  RoomHeadGridImageLoader.loadDingBitmap(mContext, listBean).subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            if (bitmap != null && avatarIv != null) {
                                avatarIv.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        }
        return disposable;
    }

    /**
     * Null or empty names show the default picture. Otherwise the text shows
     * StringUtils.substring2 of the name and the image is hidden.
     */
    public void setNameDefault(String name) {
        if (avatarIv == null || avatarTv == null) {
            return;
        }
        if (!StringUtils.isEmpty(name)) {
            avatarTv.setVisibility(VISIBLE);
            avatarIv.setVisibility(GONE);
            avatarTv.setText(StringUtils.substring2(name));
        } else {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            show(avatarIv, R.mipmap.default_duofen);
        }

    }

    /**
     * A null url does nothing. When avatarTv is null, nothing changes either, even for a valid
     * url.
     */
    public void setImageData(String url) {
        if (url == null || avatarIv == null) {
            return;
        }
        if (avatarTv != null) {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            show(avatarIv, url);
        }

    }

    /**
     * Four cases. No url with a name shows the name text, and no url without a name shows the
     * default picture. A url without a name loads the url. With both, the url loads unless it
     * contains the fragment below, in which case the name text is shown.
     */
    public void setData(String name, String url) {
        if (avatarIv == null || avatarTv == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            avatarTv.setVisibility(GONE);
            avatarIv.setVisibility(VISIBLE);
            if (!StringUtils.isEmpty(name)) {
                setNameDefault(name);
            } else {
                show(avatarIv, R.mipmap.default_duofen);
            }
        } else {

            if (StringUtils.isEmpty(name)) {
                avatarTv.setVisibility(GONE);
                avatarIv.setVisibility(VISIBLE);
                show(avatarIv, url);
            } else {
                // Matched as a substring, so any url containing this fragment takes the text
                // branch, whatever its host.
                if (url.contains("M00/00/16/cWrKpVukTUqAFM7FAAACfr93cSQ847.png")) {
                    avatarTv.setVisibility(VISIBLE);
                    avatarIv.setVisibility(GONE);
                    avatarTv.setText(StringUtils.substring2(name));
                } else {
                    avatarTv.setVisibility(GONE);
                    avatarIv.setVisibility(VISIBLE);
                    show(avatarIv, url);
                }

            }

        }
    }

    /**
     * Loads a drawable resource id through the same circle-cropped path as the URL loads.
     */
    public void setResource(int resDrawable) {
        if (avatarIv != null) {
            avatarIv.setVisibility(VISIBLE);
            avatarTv.setVisibility(GONE);
            show(avatarIv, resDrawable);
        }
    }

    /**
     * The resource and URL overloads differ only in what is loaded. Both apply the default picture
     * as placeholder and error image, then a circle crop.
     */
    private void show(ImageView imageView, int res) {
        Glide.with(mContext).load(res)
                .apply(new RequestOptions().error(R.mipmap.default_duofen).placeholder(R.mipmap.default_duofen))
                .apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    private void show(ImageView imageView, String url) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().error(R.mipmap.default_duofen).placeholder(R.mipmap.default_duofen))
                .apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
