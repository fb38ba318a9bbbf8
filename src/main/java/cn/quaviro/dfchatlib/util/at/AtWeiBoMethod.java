/*
 * Manages @-mentions in a chat input box. Typing a half- or full-width @ opens a member picker,
 * and the picked members come back through handleResult, where they are inserted as whole tag
 * spans. One backspace at a tag's end removes the tag along with its entry in the picked list. The
 * picked list and atType are the shared state, and init must run first so editText is set. The
 * host activity must pass its activity result to handleResult, getAtJson later turns the sent text
 * into text and mention pieces as JSON, and clearData resets the state.
 */
package cn.quaviro.dfchatlib.util.at;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.quaviro.dfchatlib.model.ChatDisplayInfo;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.ui.activity.room.RoomAtActivity;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.gt.baselib.utils.KeyboardUtils;
import com.iyao.eastat.NoCopySpanEditableFactory;
import com.iyao.eastat.SpanFactory;
import com.iyao.eastat.span.DataBindingSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 群 艾特 操作方法
 */
public class AtWeiBoMethod {
    /**
     * Intent extra keys the picker result is read with: KEY_TYPE gives atType (0 when missing),
     * and KEY_ACCOUNTS gives a serializable list of ChatDisplayInfo.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_ACCOUNTS = "key_accounts";
    /**
     * Request code for the picker launch; handleResult ignores results that carry any other code.
     */
    public static final int CODE_AT_MEMBER = 5;

    /**
     * Set from the picker result, and raised to 1 by getAtJson when a matched member has type 1;
     * only clearData puts it back to 0.
     */
    private int atType; // 0 未生效 / 1 全员

    private EditText editText;

    /**
     * Picked members in the order added. The DEL handler removes the entry whose tag text matches
     * the deleted span.
     */
    private List<ChatDisplayInfo> chatDisplayInfoList;

    /**
     * Text of the tag last removed by onDelDown, read right afterwards by the key listener to find
     * which picked entry to drop.
     */
    private String deletedSpanText;

    //初始化AT 监听
    public void init(Activity context,String roomNo,EditText editText){
        // Must run before handleResult can insert tags, because handleResult does nothing while
        // editText is null.
        this.editText = editText;
        //监听 @事件
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Only a source that is exactly one @ sign, as a single typed key gives,
                        // opens the picker; the @ is still kept in the text, and handleResult
                        // later deletes it from just before the cursor.
                        if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")) {
                            //隐藏键盘
                            KeyboardUtils.HideKeyboard(editText);
                            // The room number goes to the picker under room_no, and the result
                            // returns to the host activity with CODE_AT_MEMBER.
                            Intent intent = new Intent(context,RoomAtActivity.class);
                            intent.putExtra("room_no",roomNo);
                            context.startActivityForResult(intent,CODE_AT_MEMBER);
                        }
                        return source;
                    }
                }
        });
        //移动光标时避免停在 DataBindingSpan 内部
        editText.setEditableFactory(new NoCopySpanEditableFactory(new SelectionSpanWatcher(DataBindingSpan.class)));

        // Returning true consumes the backspace, so the default one-character delete does not also
        // run after a whole tag was removed.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean success = onDelDown(editText); // 检查DEL事件并处理
                    // An entry is dropped only when a tag was actually removed; if no entry's tag
                    // text equals the removed text, the last entry is dropped instead.
                    if(success && chatDisplayInfoList != null && !chatDisplayInfoList.isEmpty()){
                        int idx = chatDisplayInfoList.size() - 1;
                        for (int i = 0; i < chatDisplayInfoList.size(); i++) {
                            ChatDisplayInfo info = chatDisplayInfoList.get(i);
                            if (String.valueOf(info.getSpannedName(info.getName())).equals(deletedSpanText)) {
                                idx = i;
                                break;
                            }
                        }
                        chatDisplayInfoList.remove(idx);
                    }
                    return success;
                }
                return false;
            }
        });

    }

    //创建一个 @ span
    public Spannable newSpannable(ChatDisplayInfo chatDisplayInfo){
        // The tag text is the member's spanned name and the member object is bound to the span, so
        // onDelDown and SelectionSpanWatcher treat the tag as one unit.
        Spannable spannable = SpanFactory.INSTANCE.newSpannable(chatDisplayInfo.getSpannedName(chatDisplayInfo.getName()),chatDisplayInfo);
        return spannable;
    }

    //@ 回调返回
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (editText != null) {
            // Steps: read the type, delete the @ the filter left just before the cursor, add the
            // picked members to the list, then insert their tags.
            if (requestCode == AtWeiBoMethod.CODE_AT_MEMBER && resultCode == Activity.RESULT_OK) {
                atType = data.getIntExtra(AtWeiBoMethod.KEY_TYPE, 0);
                //处理at选择的人员
                int sel = editText.getSelectionStart();
                // The @ is taken to be at sel - 1; the check only skips the delete when the box is
                // empty.
                if (!editText.getText().toString().equals("")) {
                    editText.getText().delete(sel - 1, sel); //删除输入的@符号
                }
                if(chatDisplayInfoList == null){
                    chatDisplayInfoList = new ArrayList<>();
                }
                List<ChatDisplayInfo> chatDisplayInfos = (List<ChatDisplayInfo>) data.getSerializableExtra(AtWeiBoMethod.KEY_ACCOUNTS);
                if (chatDisplayInfos != null && !chatDisplayInfos.isEmpty()) {
                    chatDisplayInfoList.addAll(chatDisplayInfos);
                    // Type 1 means the whole group: one tag for the first returned entry, although
                    // every returned entry was still added to the list.
                    if(atType == 1){
                        // The span is inserted at the cursor.
                        editText.getText().insert(editText.getSelectionStart(), newSpannable(chatDisplayInfos.get(0)));
                    }else {
                        // Each tag is inserted at the cursor position current at that moment.
                        for (int i = 0; i < chatDisplayInfos.size(); i++) {
                            editText.getText().insert(editText.getSelectionStart(), newSpannable(chatDisplayInfos.get(i)));
                        }
                    }
                }
            }

        }
    }

    /**
     * Adds one member without the picker, with type 0; the tag is appended at the end of the text,
     * not at the cursor, and the member is still listed when editText is null.
     */
    public void addAtOne(String atUserNo,String atUserName){
        if(chatDisplayInfoList == null){
            chatDisplayInfoList = new ArrayList<>();
        }
        ChatDisplayInfo chatDisplayInfo = new ChatDisplayInfo(atUserNo,atUserName,0);
        chatDisplayInfoList.add(chatDisplayInfo);
        if(editText!=null){
            editText.append(newSpannable(chatDisplayInfo));
        }
    }

    //获取艾特 json
    public String getAtJson(String content){
        // Returns null for empty content or when nothing was picked, so plain messages get no
        // JSON.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        if(chatDisplayInfoList == null || chatDisplayInfoList.isEmpty()){
            return null;
        }
        DfRoomAtNew roomAt = new DfRoomAtNew();
        List<DfRoomAtNew.ContentBean> list = new ArrayList<>();
        roomAt.setText(content); //用户输入的源文本
        // Text without any @ leaves the content list empty while text and type are still set.
        if (content.contains("@")) { //处理at 的逻辑
            // "hi @Tom ok" splits to ["hi ", "Tom ok"]. "@hi " matches no member and is kept as
            // the plain text "@hi ". "@Tom ok" gives the Tom bean plus "ok".
            String[] atTxtArray = content.split("@");
            for (int i = 0; i < atTxtArray.length; i++) {
                // split drops the @ signs, so each piece after the first gets its @ back before
                // matching; empty pieces, such as from a leading @ or "@@", are skipped.
                final String atTxt = i == 0 ? atTxtArray[i] : "@" + atTxtArray[i];
                if(!StringUtils.isEmpty(atTxtArray[i])) {
                    msgHasAtPerson(atTxt, (contentBean, s) -> {
                        if (contentBean != null) {  //处理at用户
                            list.add(contentBean);
                            // The remainder after the tag is stored trimmed as a text bean; blank
                            // or space-only remainders add nothing, so a tag followed only by a
                            // space yields no extra bean.
                            if (!StringUtils.isEmpty(s) &&
                                    !StringUtils.isEmpty(s.trim()) &&
                                    !s.equals(" ")) {
                                list.add(new DfRoomAtNew.ContentBean(s.trim())); //处理接下来的用户输入文本
                            }
                            if(contentBean.getType() != null && contentBean.getType() == 1){
                                atType = 1;
                            }
                        } else
                            list.add(new DfRoomAtNew.ContentBean(atTxt)); //没艾特用户 直接语句文本

                    });
                }
            }
        }
        // atType may have been raised by the loop above and stays so for later calls until
        // clearData.
        roomAt.setType(atType);// 1 全员
        roomAt.setContent(list);
        String atJson = JSON.toJSONString(roomAt);
        LogUtils.i("getAtJson = "+atJson);
        return atJson;

    }

    private void msgHasAtPerson(String inputTxt, OnDealWithAtTxtCallback dealWithAtTxt) {
        boolean isAt = false;
        if (StringUtils.isEmpty(inputTxt)) {
            dealWithAtTxt.onCall(null, null);
            return;
        }
        if(chatDisplayInfoList == null || chatDisplayInfoList.isEmpty()){
            dealWithAtTxt.onCall(null, null);
            return;
        }
        // List order decides the match when one member's tag is a prefix of another's.
        for (int i=0;i<chatDisplayInfoList.size();i++) {
            if (chatDisplayInfoList.get(i).getName() != null) {
                String into = "@" + chatDisplayInfoList.get(i).getName().trim();   //获取输入的@用户名

                if (inputTxt.startsWith(into)) {   //查看输入中的 是否 包含被@的用户
                    isAt = true;
                    dealWithAtTxt.onCall(new DfRoomAtNew.ContentBean(chatDisplayInfoList.get(i).getAccount(),
                            "@" + chatDisplayInfoList.get(i).getName(), chatDisplayInfoList.get(i).getType()),
                            inputTxt.replace(into, "")); //返回从艾特用户开始的 输入文本
                    break;
                }
            }
        }
        if (!isAt) {
            dealWithAtTxt.onCall(null, null);  //不是艾特人 直接返回null ，要自己处理剩余文本
        }
    }

    //关闭@发送时，清空数据
    public void clearData(){
        // Setting the list to null lets handleResult and addAtOne start a fresh one; editText
        // stays bound.
        atType = 0;
        if(chatDisplayInfoList != null){
            chatDisplayInfoList.clear();
            chatDisplayInfoList = null;
        }
    }

    //按下删除键时，若光标正处于某个 span 末尾，则整体删除该 span
    private boolean onDelDown(EditText editText) {
        // Returns true only when the cursor sits right at the end of a tag: the whole tag text is
        // saved in deletedSpanText and deleted. A backspace inside or before a tag returns false
        // and the normal delete runs.
        Spannable spannable = editText.getText();
        int start = Selection.getSelectionStart(spannable);
        int end = Selection.getSelectionEnd(spannable);
        final DataBindingSpan[] viewSpans = spannable.getSpans(start, end, DataBindingSpan.class);
        if (viewSpans != null) {
            for (DataBindingSpan span : viewSpans) {
                // Only spans ending at the selection start count; with several, the first such
                // span in getSpans order is removed.
                if (spannable.getSpanEnd(span) == start) {
                    //如果下标相等，则删除整个span，返回true
                    int spanStart = spannable.getSpanStart(span);
                    int spanEnd = spannable.getSpanEnd(span);
                    LogUtils.w("onDelDown spanStart = " + spanStart + ",spanEnd = " + spanEnd);
                    deletedSpanText = spannable.subSequence(spanStart, spanEnd).toString();
                    editText.getText().delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }
}
