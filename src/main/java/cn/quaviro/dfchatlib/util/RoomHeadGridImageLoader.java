/*
 * Builds a combined group avatar: each member becomes either a downloaded head bitmap or a
 * two-character text tile, and CombineHeadView draws them all into one 200x200 bitmap. The work
 * runs inside an Observable that emits at most one bitmap and then completes, on threads chosen by
 * RxSchedulerHelper.newThreadToMain().
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.graphics.Bitmap;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.CombineHeadView;
import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RoomHeadGridImageLoader {
    /**
     * 拼接群头像
     *
     * @param context          上下文
     * @param roomHeadUrlBeans 成员头像信息
     * @return 图片流
     */
    public static Observable<Bitmap> loadDingBitmap(Context context, final List<RoomHeadUrlBean> roomHeadUrlBeans) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                // A raw list, because it mixes String tiles and Bitmap images in member order, and
                // CombineHeadView receives both kinds.
                List list = new ArrayList<>();
                // With no members, the stream completes without emitting any bitmap.
                if (null == roomHeadUrlBeans || roomHeadUrlBeans.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                for (int i = 0; i < roomHeadUrlBeans.size(); i++) {
                    if (roomHeadUrlBeans.get(i).getDefaultHeader()) {
                        list.add(StringUtils.substring2(roomHeadUrlBeans.get(i).getName()));
                    }else {
                        try{
                            // submit().get() blocks until Glide finishes, so this loop has to run
                            // off the main thread; any load failure falls back to the member's
                            // text tile.
                            Bitmap b = Glide.with(context).asBitmap().load(roomHeadUrlBeans.get(i).getHeadUrl()).submit().get();
                            list.add(b);
                        }catch (Exception e){
                            list.add(StringUtils.substring2(roomHeadUrlBeans.get(i).getName()));
                        }
                    }
                }
                if (list.size() > 0) {
                    Bitmap b = CombineHeadView.getBuilder(context)
                            .setShape(17)
                            .setMarginWidth(4)
                            .setRoundAngel(10)
                            .setList(list)
                            .setTextSize(UIUtils.dip2Px(18))
                            .setTextColor(R.color.white)
                            .setBackGroundColor(R.color.color_19afff)
                            .setBitmapSize(200, 200)
                            .setHasEdge(true)
                            .create();
                    emitter.onNext(b);
                }
                emitter.onComplete();
            }
        }).compose(RxSchedulerHelper.<Bitmap>newThreadToMain());
    }
}
