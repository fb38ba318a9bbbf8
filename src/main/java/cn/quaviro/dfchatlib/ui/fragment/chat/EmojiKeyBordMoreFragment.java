/*
 * Shows the grid of extra chat actions under the chat input and runs the action for the tapped
 * cell. onCreateView builds the four-column RecyclerView and an empty adapter. The host must then
 * call changeKeyBordData, which picks the item list for a role and swaps in a click listener that
 * maps grid positions to actions. Actions open other screens: transfer, a work-order web page, a
 * file picker, a map picker or a voice call. File and location results return through
 * onActivityResult and are handed to the host ChatActivity, which every action that casts
 * getActivity() assumes is the host.
 */
package cn.quaviro.dfchatlib.ui.fragment.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.model.KeyBordMore;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.MapLocationActivity;
import cn.quaviro.dfchatlib.ui.activity.VoiceCallActivity;
import cn.quaviro.dfchatlib.ui.activity.kf.KFTransferSelectShopActivity;
import cn.quaviro.dfchatlib.ui.adapter.EmojiKeyBordMoreAdapter;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnEmojiKeyBordMoreItemClickListener;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.send.file.SendFileActivity;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情键盘
 */

public class EmojiKeyBordMoreFragment extends Fragment

{

    /**
     * Request code for the map picker; onActivityResult needs both this code and RESULT_OK before
     * it forwards a location.
     */
    public static final int REQUEST_MY_LOCATION = 1002;
    /**
     * Request code for the file picker; onActivityResult handles it whatever the resultCode is,
     * and stops only when data is null.
     */
    public static final int REQUEST_SEND_FILE = 1003;
    /**
     * Root view inflated in onCreateView; initView looks up the grid inside it, so it must be
     * assigned first.
     */
    private View viewGroup;
    private RecyclerView recyclerView;
    private EmojiKeyBordMoreAdapter adapter;
    /**
     * Peer account or topic id from the latest changeKeyBordData call; null until that call, and
     * read only by startVoiceCall.
     */
    private String toAccountOrTopicId;

    /**
     * The arguments bundle is empty, so nothing about the chat is passed at creation; the chat
     * target and role come later through changeKeyBordData.
     */
    public static EmojiKeyBordMoreFragment newInstance() {

        Bundle args = new Bundle();

        EmojiKeyBordMoreFragment fragment = new EmojiKeyBordMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        viewGroup = inflater.inflate(R.layout.fragment_emoji_keybord_more_layout, container, false);
        initView();
        return viewGroup;
    }

    private void initView() {
        recyclerView = viewGroup.findViewById(R.id.keyBord_more_recyclerView);
        // Four columns, so the six role-0 items fill one row of four and a second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no items and no listener; the role-specific init methods supply
        // both.
        adapter = new EmojiKeyBordMoreAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Height in pixels of the grid, which is 0 before the first layout pass; calling it before
     * onCreateView throws a NullPointerException because recyclerView is still unset.
     */
    public int getRvHeight() {
        return recyclerView.getHeight();
    }

    /**
     * Role 0 gets the six service-desk items, roles 1 and 2 get voice call, file and location,
     * role 3 gets file and location, and role 4 gets the service items shaped by isMineReception.
     * Any other role hides the grid. isMineReception matters only for role 4, and adapter must
     * exist, so call this after onCreateView.
     */
    public void changeKeyBordData(int role, String toAccount, boolean isMineReception) {
        // Stored before branching, so even the hidden-grid case updates the target.
        toAccountOrTopicId = toAccount;
        if (role == 0) {
            initData();
        } else if (role == 1) {
            initColleagueChat();
        } else if (role == 2) {
            initOtherChat();
        } else if (role == 3) {
            initDataRoomChat();
        } else if (role == 4) {//客服
            initKeFuChat(isMineReception);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Item order here must match the switch below, because the listener works from positions, not
     * from labels.
     */
    private void initData() {
        List<KeyBordMore> list = new ArrayList<>();
        list.add(new KeyBordMore(R.mipmap.cs_more_transfer, getString(R.string.transfer)));
        list.add(new KeyBordMore(R.mipmap.cs_more_new_order, getString(R.string.create_work_order)));
        list.add(new KeyBordMore(R.mipmap.cs_more_coupocs, getString(R.string.send_coupon)));
        list.add(new KeyBordMore(R.mipmap.cs_more_good, getString(R.string.send_product)));
        list.add(new KeyBordMore(R.mipmap.cs_more_vip, getString(R.string.send_member)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));

        adapter.setData(list);
        // Each init method installs a new listener, so only the mapping of the role chosen last is
        // active.
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        //转交
                        transferChat();
                        break;
                    case 1:
                        //新建工单
                        createWorkOrder();
                        break;
                    case 2:
                        //优惠券
                        break;
                    case 3:
                        //商品
                        sendProductMessage();
                        break;
                    case 4:
                        //会员
                        sendMemberMessage();

                        break;
                    case 5:
                        //位置
                        sendLoc();
                        break;
                }
            }
        });
    }

    private void initColleagueChat() {
        List<KeyBordMore> list = new ArrayList<>();
        // The icon is chosen from isUnable only when the list is built and is not refreshed until
        // changeKeyBordData runs again; startVoiceCall checks isUnable again at tap time.
        list.add(new KeyBordMore(isUnable() ? R.mipmap.cs_more_voice_call_unable : R.mipmap.cs_more_voice_call, getString(R.string.voice_call)));
        list.add(new KeyBordMore(R.mipmap.cs_more_file, getString(R.string.file)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));

        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        //语音通话
                        startVoiceCall();
                        break;
                    case 1:
                        //文件
                        sendFile();
                        break;
                    case 2:
                        //位置
                        sendLoc();
                        break;
                }
            }
        });
    }

    /**
     * Same three items and the same position mapping as initColleagueChat.
     */
    private void initOtherChat() {
        List<KeyBordMore> list = new ArrayList<>();
        list.add(new KeyBordMore(isUnable() ? R.mipmap.cs_more_voice_call_unable : R.mipmap.cs_more_voice_call, getString(R.string.voice_call)));
        list.add(new KeyBordMore(R.mipmap.cs_more_file, getString(R.string.file)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));

        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        //语音通话
                        startVoiceCall();
                        break;
                    case 1:
                        //文件
                        sendFile();
                        break;
                    case 2:
                        //位置
                        sendLoc();
                        break;
                }
            }
        });
    }

    /**
     * No voice call entry here, so position 0 is file and position 1 is location.
     */
    private void initDataRoomChat() {
        List<KeyBordMore> list = new ArrayList<>();
        list.add(new KeyBordMore(R.mipmap.cs_more_file, getString(R.string.file)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));

        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        //文件
                        sendFile();
                        break;
                    case 1:
                        //位置
                        sendLoc();
                        break;
                }
            }
        });
    }

    /**
     * 客服 我的接待
     */
    private void initKeFuChat(boolean isMineReception) {
        // Holds three items when isMineReception is true and two otherwise, so the positions below
        // shift.
        List<KeyBordMore> list = new ArrayList<>();

        if (isMineReception) {
            list.add(new KeyBordMore(R.mipmap.cs_more_transfer, getString(R.string.transfer)));//转交
        }
        list.add(new KeyBordMore(R.mipmap.cs_more_new_order, getString(R.string.create_work_order)));//新建工单
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));//位置

        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: with isMineReception false the list is [work order, location], so a tap
                // on position 1 runs sendLoc. With it true, position 1 runs createWorkOrder and
                // position 2 runs sendLoc, which is reachable only in that case.
                switch (position) {
                    case 0:
                        if (isMineReception) {
                            //转交
                            transferChat();
                        } else {
                            //新建工单
                            createWorkOrder();
                        }
                        break;
                    case 1:
                        if (isMineReception) {
                            //新建工单
                            createWorkOrder();
                        } else {
                            //位置
                            sendLoc();
                        }
                        break;
                    case 2:
                        //位置
                        sendLoc();

                        break;
                }
            }
        });
    }

    /**
     * 转交聊天
     */
    public void transferChat() {
        // Returns when the fragment is detached or the host is being destroyed; the casts below
        // need a live ChatActivity host.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        String toAccount = ((ChatActivity) getActivity()).getToAccount();
        int lastChannel = ((ChatActivity) getActivity()).getLastChannel();
        // Hands the peer account and the host's last channel to the transfer screen as extras.
        Intent intent = new Intent(getContext(), KFTransferSelectShopActivity.class);
        intent.putExtra("chat_to_account", toAccount);
        intent.putExtra("kf_last_channel", lastChannel);
        startActivity(intent);
    }

    /**
     * 创建工作单
     */
    public void createWorkOrder() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        String toAccount = ((ChatActivity) getActivity()).getToAccount();
        // Builds the work-order page URL from the stored H5 base URL (empty string when unset),
        // the token, the shop id and the friend fields cached in ChatFriendInfoCached, then opens
        // it through JumpHelper.
        JumpHelper.toDfChatMoment(getContext(), ChatWebUrl.getBillCreateOrder(SpChat.getH5WordUrl(""), SpChat.getToken(), SpChat.getShopId(), ChatFriendInfoCached.industry, toAccount, ChatFriendInfoCached.phone, ChatFriendInfoCached.toChatName, ChatFriendInfoCached.memberId));
    }

    /**
     * 发送商品消息
     */
    public void sendProductMessage() {
        // getContext() is null once the fragment is detached, so this toast needs an attached
        // fragment.
        MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_support));
    }

    /**
     * 发送会员卡消息
     */
    public void sendMemberMessage() {
        MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_support));
    }

    /**
     * 发送优惠券消息
     */
    public void sendCouponMessage(String companyid) {

    }

    /**
     * 发送文件、图片、视频
     */
    private void sendFile() {
        // Started from the fragment, so the picker's result comes back to this fragment's
        // onActivityResult under REQUEST_SEND_FILE.
        Intent intentIm = new Intent(getContext(), SendFileActivity.class);
        intentIm.putExtra("SEND_FILE", true);
        startActivityForResult(intentIm, REQUEST_SEND_FILE);
    }

    /**
     * 发送位置
     */
    private void sendLoc() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // All three permissions must be granted before the map picker opens.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        };
        // Runtime permission checks apply only from API 23; on older versions the manifest grants
        // them at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checks are made against the application context from DfChatLibApp rather than the
            // fragment's context.
            int permission0 = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(), permissions[0]);
            int permission1 = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(), permissions[1]);
            int permission2 = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(), permissions[2]);
            if (permission0 != PackageManager.PERMISSION_GRANTED ||
                    permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // The request is raised on the activity, so the grant result goes to the
                // activity's permission callback; this method does not open the picker in this
                // branch.
                ActivityCompat.requestPermissions(getActivity(), permissions, 321);
            } else {
                LogUtils.d("sendLoc..");
                Intent intent = new Intent(getContext(), MapLocationActivity.class);
                // The fragment's startActivityForResult routes the picked location back to
                // onActivityResult here.
                startActivityForResult(intent, REQUEST_MY_LOCATION);
            }
        } else {
            Intent intent = new Intent(getContext(), MapLocationActivity.class);
            startActivityForResult(intent, REQUEST_MY_LOCATION);
        }
    }

    /**
     * 视频通话
     */
    private void startVideoCall() {
        if (isUnable()) return;
        MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_support));
    }

    /**
     * 语音通话
     */
    private void startVoiceCall() {
        // Does nothing when the friend is deleted or pulledBlack, matching the disabled icon.
        if (isUnable()) return;
        if (MiMCManager.getInstance().getStatus() == MIMCConstant.OnlineStatus.ONLINE) {
            // Sends a message to the peer with payload bytes of "VOICE" and type
            // INITIATE_VOICE_CALL, then opens the call screen for the same target. Both happen
            // only while the messaging client reports ONLINE.
            MiMCSendHelper.getInstance().doOnSendMessage(0, "", 1, true, toAccountOrTopicId, "", "VOICE".getBytes(), "INITIATE_VOICE_CALL", false);
            VoiceCallActivity.actionStartActivity(getContext(), toAccountOrTopicId);
        } else {
            // When the client is offline, no message is sent and no call screen opens; the user
            // gets only a toast.
            MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_login));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map picker returns a resultCode other than RESULT_OK, so nothing is sent.
        if (requestCode == REQUEST_MY_LOCATION && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // If the "location" extra is absent, null is passed to sendLocationChatData.
            LocationChatData locationChatData = (LocationChatData) data.getSerializableExtra("location");
            if (getActivity() != null) {
                ((ChatActivity) getActivity()).sendLocationChatData(locationChatData);
            }
        } else if (requestCode == REQUEST_SEND_FILE) {
            // Unlike the location branch, resultCode is not checked, so any returned data with
            // non-empty lists gets sent.
            if (data == null) {
                return;
            }
            // Any of the three lists may be null. Each non-empty list sends one message per path,
            // in the order images, videos, other files. Example: two images and one file give two
            // sendImageMsg calls, then one sendFileMsg call.
            ArrayList<String> imgList = data.getStringArrayListExtra("image_list");
            ArrayList<String> videoList = data.getStringArrayListExtra("video_list");
            ArrayList<String> fileList = data.getStringArrayListExtra("other_list");
            //发送图片
            if (null != imgList && imgList.size() > 0 && getActivity() != null) {
                // getActivity() is checked once per list rather than once per item inside the
                // loop.
                LogUtils.i("send img = " + imgList.size());
                for (String item : imgList) {
                    ((ChatActivity) getActivity()).sendImageMsg(item);
                }
            }
            //发送视频
            if (null != videoList && videoList.size() > 0 && getActivity() != null) {
                LogUtils.i("send videos = " + videoList.size());
                for (String item : videoList) {
                    ((ChatActivity) getActivity()).sendVideoMsg(item);
                }
            }
            //发送其他文件
            if (null != fileList && fileList.size() > 0 && getActivity() != null) {
                LogUtils.i("send others = " + fileList.size());
                for (String item : fileList) {
                    ((ChatActivity) getActivity()).sendFileMsg(item);
                }
            }
        }
    }

    /**
     * True when either cached flag equals 1. These are static fields of ChatFriendInfoCached, so
     * the result reflects whatever chat last filled them.
     */
    public boolean isUnable() {
        return ChatFriendInfoCached.deleted == 1 || ChatFriendInfoCached.pulledBlack == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
