/*
 * Supplies the extra-actions panel shown beside the chat keyboard: a four-column grid whose
 * entries and click handling depend on the kind of chat. After the view exists, the host calls
 * changeKeyBordData, which stores the peer account and picks a builder; each builder replaces the
 * adapter data and installs a listener that maps grid positions to actions. The actions open other
 * activities (transfer picker, work order page, file picker, map, voice call). In
 * onActivityResult, the chosen location or files are sent back through the hosting ChatActivity.
 * Several paths cast the host to ChatActivity, so the fragment works only inside that activity.
 */
package cn.quaviro.dfchatlib.ui.fragment;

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
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.model.KeyBordMore;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.KFTransferSelectActivity;
import cn.quaviro.dfchatlib.ui.activity.MapLocationActivity;
import cn.quaviro.dfchatlib.ui.activity.VoiceCallActivity;
import cn.quaviro.dfchatlib.ui.activity.moment.MomentActivity;
import cn.quaviro.dfchatlib.ui.adapter.EmojiKeyBordMoreAdapter;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnEmojiKeyBordMoreItemClickListener;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.send.file.SendFileActivity;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.List;

public class EmojiKeyBordMoreFragment extends Fragment {

    /**
     * Root view from onCreateView, kept so that initView can find the grid inside it.
     */
    private View viewGroup;
    private RecyclerView recyclerView;
    private EmojiKeyBordMoreAdapter adapter;

    /**
     * Request codes for activities started from this fragment, whose results arrive in
     * onActivityResult below; the permission request in sendLoc uses its own code.
     */
    public static final int REQUEST_MY_LOCATION = 1002;
    public static final int REQUEST_SEND_FILE = 1003;

    /**
     * Peer account set by changeKeyBordData; only the voice-call path reads it, while transfer and
     * work order ask ChatActivity for the account instead.
     */
    private String mChatToAccount;

    public static EmojiKeyBordMoreFragment newInstance() {
        // The arguments bundle is empty; all setup comes later through changeKeyBordData.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initView runs here, so recyclerView and adapter stay null until onCreateView has run,
        // and changeKeyBordData must not be called before then.
        viewGroup = inflater.inflate(R.layout.fragment_emoji_keybord_more_layout, container, false);
        initView();
        return viewGroup;
    }

    private void initView() {
        recyclerView = viewGroup.findViewById(R.id.keyBord_more_recyclerView);
        // Four columns, so the six-entry agent panel fills one full row and half of a second.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EmojiKeyBordMoreAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    //获取动态更多RecyclerView高度
    public int getRvHeight() {
        // Returns the laid-out height, which is 0 until the grid has been measured and laid out.
        return recyclerView.getHeight();
    }

    /**
     * chatType selects the panel: 0 uses initData, 1 and 2 build the same three-entry list, 3 has
     * file and location only, and 4 is the customer-service panel. Any other value hides the grid,
     * and nothing in this class makes it visible again.
     */
    public void changeKeyBordData(int chatType, String chatId, boolean isKfChatTransfer) {
        mChatToAccount = chatId;
        switch (chatType) {
            case 0:
                initData();
                break;
            case 1:
                initColleagueChat();
                break;
            case 2:
                initOtherChat();
                break;
            case 3:
                initDataRoomChat();
                break;
            case 4:
                initKeFuChat(isKfChatTransfer);
                break;
            default:
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    private void initData() {
        List<KeyBordMore> list = new ArrayList<>();
        list.add(new KeyBordMore(R.mipmap.cs_more_transfer, getString(R.string.transfer)));
        list.add(new KeyBordMore(R.mipmap.cs_more_new_order, getString(R.string.create_work_order)));
        list.add(new KeyBordMore(R.mipmap.cs_more_coupocs, getString(R.string.send_coupon)));
        list.add(new KeyBordMore(R.mipmap.cs_more_good, getString(R.string.send_product)));
        list.add(new KeyBordMore(R.mipmap.cs_more_vip, getString(R.string.send_member)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));
        adapter.setData(list);
        // A new listener is installed with each list, so the position mapping always matches the
        // entries just set.
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order of the list built above, so inserting or reordering
                // an entry means renumbering these cases.
                switch (position) {
                    case 0:
                        transferChat();
                        break;
                    case 1:
                        createWorkOrder();
                        break;
                    case 3:
                        sendProductMessage();
                        break;
                    case 4:
                        sendMemberMessage();
                        break;
                    case 5:
                        sendLoc();
                        break;
                }
            }
        });
    }

    private void initColleagueChat() {
        List<KeyBordMore> list = new ArrayList<>();
        // When the cached peer is deleted or pulledBlack, the voice-call entry shows the unable
        // icon, and startVoiceCall then returns without doing anything.
        list.add(new KeyBordMore(isUnable() ? R.mipmap.cs_more_voice_call_unable : R.mipmap.cs_more_voice_call,
                getString(R.string.voice_call)));
        list.add(new KeyBordMore(R.mipmap.cs_more_file, getString(R.string.file)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));
        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        startVoiceCall();
                        break;
                    case 1:
                        sendFile();
                        break;
                    case 2:
                        sendLoc();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds exactly what initColleagueChat builds; the two are separate methods, so a change
     * meant for both panels must be made in each.
     */
    private void initOtherChat() {
        List<KeyBordMore> list = new ArrayList<>();
        list.add(new KeyBordMore(isUnable() ? R.mipmap.cs_more_voice_call_unable : R.mipmap.cs_more_voice_call,
                getString(R.string.voice_call)));
        list.add(new KeyBordMore(R.mipmap.cs_more_file, getString(R.string.file)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));
        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        startVoiceCall();
                        break;
                    case 1:
                        sendFile();
                        break;
                    case 2:
                        sendLoc();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Data-room chats get no voice call: position 0 is file and position 1 is location.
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
                        sendFile();
                        break;
                    case 1:
                        sendLoc();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initKeFuChat(boolean isKfChatTransfer) {
        List<KeyBordMore> list = new ArrayList<>();
        // The transfer entry is optional and shifts the others. With it, 0 is transfer, 1 is work
        // order and 2 is location; without it, 0 is work order and 1 is location. The listener
        // below mirrors both layouts.
        if (isKfChatTransfer) {
            list.add(new KeyBordMore(R.mipmap.cs_more_transfer, getString(R.string.transfer)));
        }
        list.add(new KeyBordMore(R.mipmap.cs_more_new_order, getString(R.string.create_work_order)));
        list.add(new KeyBordMore(R.mipmap.cs_more_location, getString(R.string.location)));
        adapter.setData(list);
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    if (isKfChatTransfer) {
                        transferChat();
                    } else {
                        createWorkOrder();
                    }
                } else if (position == 1) {
                    if (isKfChatTransfer) {
                        createWorkOrder();
                    } else {
                        sendLoc();
                    }
                }else if (position == 2){
                    sendLoc();
                }
            }
        });
    }

    /**
     * 客服转让
     */
    public void transferChat(){
        // Returns early when there is no host or it is destroyed, since the cast and the launch
        // below need an attached, live activity.
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        // The current peer comes from ChatActivity and is passed to the transfer picker under
        // chat_to_account.
        String chatToAccount = ((ChatActivity) getActivity()).getToAccount();
        Intent intent = new Intent(getContext(), KFTransferSelectActivity.class);
        intent.putExtra("chat_to_account", chatToAccount);
        startActivity(intent);
    }

    /**
     * 创建工单
     */
    public void createWorkOrder() {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        // The account sent with the work order also comes from ChatActivity, not from
        // mChatToAccount.
        String chatId = ((ChatActivity) getActivity()).getToAccount();
        Intent intent = new Intent(getContext(), MomentActivity.class);
        // The page URL is assembled from values read through SpChat (base URL, token, shop id) and
        // the cached peer details, then handed to MomentActivity as load_url.
        intent.putExtra("load_url", ChatWebUrl.getBillCreateOrder(SpChat.getH5WordUrl(""), SpChat.getToken(), SpChat.getShopId(),
                ChatFriendInfoCached.industry, chatId, ChatFriendInfoCached.phone, ChatFriendInfoCached.toChatName,
                ChatFriendInfoCached.memberId));
        startActivity(intent);
    }

    public void sendProductMessage() {
        MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_support));
    }

    public void sendMemberMessage() {
        MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_support));

    }

    private void sendFile() {
        // SEND_FILE is set to true for the picker; the chosen paths come back under
        // REQUEST_SEND_FILE as image_list, video_list and other_list.
        Intent intent = new Intent(getContext(), SendFileActivity.class);
        intent.putExtra("SEND_FILE", true);
        startActivityForResult(intent, REQUEST_SEND_FILE);
    }

    private void sendLoc() {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        String[] sendMsgPerms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        // The map opens only when all three location permissions are granted. If any is missing,
        // all three are requested through the activity with code 321, so the result goes to the
        // activity's callback, not this fragment's. Below API 23 the map opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int pCameraStoragePermission = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(),
                    sendMsgPerms[0]);
            int pVoitePermission = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(),
                    sendMsgPerms[1]);
            int pLocPermission = ContextCompat.checkSelfPermission(DfChatLibApp.getInstance().getAppContext(),
                    sendMsgPerms[2]);
            if (pCameraStoragePermission == PackageManager.PERMISSION_GRANTED
                    && pVoitePermission == PackageManager.PERMISSION_GRANTED
                    && pLocPermission == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("sendLoc..");
                // Started from the fragment, so the picked location returns to this fragment's
                // onActivityResult under REQUEST_MY_LOCATION.
                startActivityForResult(new Intent(getContext(), MapLocationActivity.class), REQUEST_MY_LOCATION);
            } else {
                ActivityCompat.requestPermissions(getActivity(), sendMsgPerms, 321);
            }
        } else {
            startActivityForResult(new Intent(getContext(), MapLocationActivity.class), REQUEST_MY_LOCATION);
        }
    }

    private void startVideoCall() {
        if (isUnable()) {
            return;
        }
        MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_support));

    }

    private void startVoiceCall() {
        // Does nothing for a deleted or pulledBlack peer, matching the unable icon set in the
        // builders.
        if (isUnable()) {
            return;
        }
        // The call needs an online MiMC connection; otherwise a not-logged-in toast is shown and
        // no message is sent.
        if (MiMCManager.getInstance().getStatus() != MIMCConstant.OnlineStatus.ONLINE) {
            MToast.getInstance().showToast(getContext().getResources().getString(R.string.not_login));
            return;
        }
        // A message carrying the bytes of "VOICE" and the label INITIATE_VOICE_CALL goes to
        // mChatToAccount before the call screen opens, so changeKeyBordData must already have set
        // that account.
        MiMCSendHelper.getInstance().doOnSendMessage(0, "", 1,
                true, mChatToAccount, "", "VOICE".getBytes(),
                "INITIATE_VOICE_CALL", false);
        VoiceCallActivity.actionStartActivity(getContext(), mChatToAccount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A location is accepted only with RESULT_OK and non-null data; the location extra is cast
        // to LocationChatData and forwarded to ChatActivity.
        if (requestCode == REQUEST_MY_LOCATION && resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            LocationChatData locationChatData = (LocationChatData) data.getSerializableExtra("location");
            if (getActivity() != null)
                ((ChatActivity) getActivity()).sendLocationChatData(locationChatData);
        } else if (requestCode == REQUEST_SEND_FILE) {
            // File results are not checked for RESULT_OK; only a null Intent stops this branch.
            if (data == null)
                return;
            ArrayList<String> imageUrlList = data.getStringArrayListExtra("image_list");
            ArrayList<String> vedioUrlList = data.getStringArrayListExtra("video_list");
            ArrayList<String> othersFileUrlList = data.getStringArrayListExtra("other_list");
            // Each non-empty list is sent as one message per path: images first, then videos, then
            // other files. A missing or empty list is skipped.
            if (imageUrlList != null && imageUrlList.size() > 0 && getActivity() != null) {
                LogUtils.i("send img = " + imageUrlList.size());
                for (String imgUrl : imageUrlList) {
                    ((ChatActivity) getActivity()).sendImageMsg(imgUrl);
                }
            }
            if (vedioUrlList != null && vedioUrlList.size() > 0 && getActivity() != null) {
                LogUtils.i("send videos = " + vedioUrlList.size());
                for (String vedioUrl : vedioUrlList) {
                    ((ChatActivity) getActivity()).sendVideoMsg(vedioUrl);
                }
            }

            if (othersFileUrlList != null && othersFileUrlList.size() > 0 && getActivity() != null) {
                LogUtils.i("send others = " + othersFileUrlList.size());
                for (String othersFileUrl : othersFileUrlList) {
                    ((ChatActivity) getActivity()).sendFileMsg(othersFileUrl);
                }
            }
        }

    }

    public boolean isUnable() {
        // Reads the cached peer flags: a value of 1 in either deleted or pulledBlack makes the
        // peer unable, and any other value counts as usable.
        return ChatFriendInfoCached.deleted == 1 || ChatFriendInfoCached.pulledBlack == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void sendCouponMessage(String beenStr) {
    }
}
