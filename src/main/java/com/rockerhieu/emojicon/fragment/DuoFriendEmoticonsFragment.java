/*
 * Shows GIF emoticons in a four-column grid and reports the URL of a tapped one to the hosting
 * context. After the view exists, initData shows the list cached under GifEmoticon_RecordsBean in
 * Hawk, and fetches from the network only when that cache is missing or empty. onVisible also
 * fetches once, guarded by isFirstVisible. A successful fetch with records overwrites the cache
 * and rebuilds the adapter, while a failed one re-arms isFirstVisible. onAttach requires the host
 * to implement OnDuoFriendEmoticonClickedListener, and setEmoData reads that field on each click.
 */
package com.rockerhieu.emojicon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.http.bean.obtain.emotion.GifEmoticon;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.orhanobut.hawk.Hawk;
import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.adapter.DuoFriendEmoticonsAdapter;
import com.rockerhieu.emojicon.adapter.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Fragment showing the GIF emoticons in a grid.
 */
public class DuoFriendEmoticonsFragment extends BaseFragment {

    private OnDuoFriendEmoticonClickedListener onDuoFriendEmoticonClickedListener;
    private RecyclerView ejDuoFriendEmotionsRv;
    /**
     * Lets onVisible request from the network only once per fragment instance, unless that request fails.
     */
    private boolean isFirstVisible = true;

    public DuoFriendEmoticonsFragment() {
        // Required empty public constructor
    }

    public static DuoFriendEmoticonsFragment newInstance() {
        return newInstance(false);
    }

    public static DuoFriendEmoticonsFragment newInstance(boolean useSystemDefault) {
        DuoFriendEmoticonsFragment fragment = new DuoFriendEmoticonsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.emojicon_duo_friend_emoticons;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ejDuoFriendEmotionsRv = view.findViewById(R.id.ej_duo_friend_emotions_rv);
        ejDuoFriendEmotionsRv.setLayoutManager(new GridLayoutManager(getContext(),4));
    }

    @Override
    public void initData() {
        super.initData();
        // Cached records let the grid fill without waiting for a request; a cache hit returns
        // early and leaves the refresh to onVisible.
        List<GifEmoticon.RecordsBean> data = Hawk.get("GifEmoticon_RecordsBean");
        if (data != null && !data.isEmpty()){
            setEmoData(data);
            return;
        }
        getGifEmoticon();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstVisible) {
            // Cleared before the request starts so that visibility changes during the request do
            // not send another one; onError sets it back.
            isFirstVisible = false;
            getGifEmoticon();
        }
    }

    private void getGifEmoticon() {
        DfChatHttpCall.getIMApiService()
                .emoticon(Hawk.get("token",""),1,30)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GifEmoticon>() {
                    @Override
                    protected void onSuccess(GifEmoticon data) {
                        // The result is applied only when the hosting activity is still alive and
                        // the response carries at least one record, so an empty response keeps the
                        // cached list and leaves the grid unchanged.
                        if (data != null &&
                                getActivity() != null &&
                                !getActivity().isDestroyed() &&
                                !getActivity().isFinishing() &&
                                data.getRecords() != null &&
                                !data.getRecords().isEmpty()){
                            // Stored before display so the next initData can show these records
                            // immediately.
                            Hawk.put("GifEmoticon_RecordsBean",data.getRecords());
                            setEmoData(data.getRecords());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("DuoFriendEmoticons", "Loading emoticons failed", e);
                        // Lets the next onVisible request again.
                        isFirstVisible = true;
                    }

                });
    }

    private void setEmoData(List<GifEmoticon.RecordsBean> data) {
        if (data == null || data.isEmpty()){
            return;
        }
        // A new adapter is built for each data set rather than updating the old one, so the click
        // listener below closes over the same list the adapter displays.
        DuoFriendEmoticonsAdapter adapter = new DuoFriendEmoticonsAdapter(getActivity(),data);
        ejDuoFriendEmotionsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){
            @Override
            public void onClick(View v, Object obj, int position) {
                if (onDuoFriendEmoticonClickedListener != null) {
                    // The position indexes the same list given to the adapter, so it maps straight
                    // to the tapped record. With no listener set, the tap is ignored.
                    onDuoFriendEmoticonClickedListener.duoFriendEmoticonClicked(data.get(position).getUrl());
                }
            }
        });
    }

    /**
     * Implemented by the host context to receive clicks on an emoticon.
     */
    public interface OnDuoFriendEmoticonClickedListener {

        /**
         * Duo friend emoticon clicked.
         *
         * @param url the url
         */
        void duoFriendEmoticonClicked(String url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when attached to a context that cannot receive clicks, instead of dropping
        // them silently later.
        if (!(context instanceof OnDuoFriendEmoticonClickedListener)) {
            throw new IllegalArgumentException("onAttach must implement interface "
                    + OnDuoFriendEmoticonClickedListener.class.getSimpleName());
        }
        onDuoFriendEmoticonClickedListener = (OnDuoFriendEmoticonClickedListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
