/*
 * Declares, for Retrofit to implement, the chat backend's HTTP endpoints: contacts, friends, group
 * rooms, search, collections, push settings and customer-service reception. Each method builds one
 * request when its Observable is subscribed, and emits the decoded BaseResponse, either typed by
 * its payload class or left bare. Most calls authenticate with an Authorization header token. A
 * few send a sign plus loginToken header pair instead: bus menus, OSS STS, user target, the push
 * ERP list and message settings. Paths starting with "/" resolve from the host root, while the few
 * written without it resolve under the base URL's path.
 */
package cn.quaviro.netlibrary.http;

import cn.quaviro.netlibrary.http.bean.IMContacts;
import cn.quaviro.netlibrary.http.bean.IMLogin;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.contact.Organizations;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;
import cn.quaviro.netlibrary.http.bean.obtain.BusMenusObtain;
import cn.quaviro.netlibrary.http.bean.obtain.ColleagueInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CollectionDataObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CustomerInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.ExternalDataObtain;
import cn.quaviro.netlibrary.http.bean.obtain.FriendInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.IndustryBeanObtain;
import cn.quaviro.netlibrary.http.bean.obtain.OssStsConfigObtain;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;
import cn.quaviro.netlibrary.http.bean.obtain.PushVoiceSettingObtain;
import cn.quaviro.netlibrary.http.bean.obtain.ReceptionAccountBean;
import cn.quaviro.netlibrary.http.bean.obtain.RoomNoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchChatMsgObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchRoomInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;
import cn.quaviro.netlibrary.http.bean.obtain.emotion.GifEmoticon;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KeFuChannelListObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.LineUpObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.MineReceptionObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.PassOnObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomApplyRecordObtain;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomBulletinObtain;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomMsgReadObtain;
import cn.quaviro.netlibrary.http.bean.obtain.room.UpdateRoomObtain;
import cn.quaviro.netlibrary.http.bean.post.AddRoom;
import cn.quaviro.netlibrary.http.bean.post.MerchantDataCreate;
import cn.quaviro.netlibrary.http.bean.post.PassOnForm;

import com.gt.baselib.bean.FutureTarget;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import cn.quaviro.netlibrary.http.bean.obtain.MessageForwardingObtain;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DfChatApiService {

    /**
     * Login sends token and eqcode as query parameters and, unlike the contact and room calls
     * after it, carries no Authorization header; it returns an IMLogin payload.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @GET("/app/login")
    Observable<BaseResponse<IMLogin>> login(@Query("token") String token, @Query("eqcode") String eqcode);

    //获取绑定的系统营销号操作按钮
    @POST("app/user/v2/bus-menus")
    Observable<BaseResponse<List<BusMenusObtain>>> getBusMenus(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map map);

    //文件上传
    @Multipart
    @POST("/file/79B4DE7C/uploadFileByMB")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file, @Query("source") int source, @Query("type") int type);

    @GET("/app/contacts/friends")
    Observable<BaseResponse<List<FriendsBean>>> getContactsFriends(@Header("Authorization") String token, @Query("") long time);

    /**
     * The customer, room and organization lists take only the Authorization header, with no paging
     * or filter parameters, so each call sends nothing beyond the token.
     */
    @GET("/app/contacts/customers")
    Observable<BaseResponse<List<CustomersBean>>> getContactsCustomers(@Header("Authorization") String token);

    @GET("/app/contacts/rooms")
    Observable<BaseResponse<List<RoomsBean>>> getContactsRooms(@Header("Authorization") String token);

    @GET("/app/contacts/busOrganization")
    Observable<BaseResponse<Organizations>> getContactsBusOrganization(@Header("Authorization") String token);

    @GET("/app/conversation/conversation-accounts")
    Observable<BaseResponse<List<ConversationAccountObtain>>> conversationAccounts(@Header("Authorization") String token);

    /**
     * The long account is written into the path in decimal, so account 10086 requests
     * /app/conversation/conversation/10086.
     */
    @GET("/app/conversation/conversation/{account}")
    Observable<BaseResponse<ConversationAccountMsgListObtain>> conversationMsg(@Header("Authorization") String token, @Path("account") long account);

    /**
     * Each map entry becomes a query parameter from its toString value, so a map {x=1} gives ?x=1;
     * Retrofit fails the call with IllegalArgumentException if a key or value is null.
     */
    @GET("/app/add-friends")
    Observable<BaseResponse<AddFriendObtain>> addFriendList(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * The map is serialized into the request body by the Retrofit instance's converter, and the
     * result is a bare BaseResponse with no payload type.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @POST("/app/add-friend-response")
    Observable<BaseResponse> addFriendResponse(@Header("Authorization") String token, @Body Map params);

    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @POST("/app/add-friend-request")
    Observable<BaseResponse> addFriend(@Header("Authorization") String token, @Body Map params);

    /**
     * The account string is percent-encoded into one path segment, so a space becomes %20 and a
     * slash %2F; the POST itself carries no body.
     */
    @POST("/app/del-friend/{account}")
    Observable<BaseResponse> delFriend(@Header("Authorization") String token, @Path("account") String account);

    /**
     * Adding to and removing from the blacklist use separate POST paths keyed by the same account
     * segment, and neither sends a body.
     */
    @POST("/app/blacklist/{account}")
    Observable<BaseResponse> blacklistAdd(@Header("Authorization") String token, @Path("account") String account);

    @POST("/app/del-blacklist/{account}")
    Observable<BaseResponse> blacklistDelete(@Header("Authorization") String token, @Path("account") String account);

    // 群聊
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @POST("/app/create-room")
    Observable<BaseResponse<CreateRoomObtain>> createRoom(@Header("Authorization") String token, @Body Map params);

    /**
     * The AddRoom list is serialized as an array body while the room number fills the path, so
     * roomNo 5 posts to /app/add-room/5.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @POST("/app/add-room/{roomNo}")
    Observable<BaseResponse> addRoom(@Header("Authorization") String token, @Body List<AddRoom> params, @Path("roomNo") long roomNo);

    @POST("/app/apply-add-room/{roomNo}")
    Observable<BaseResponse> applyAddRoom(@Header("Authorization") String token, @Body Map params, @Path("roomNo") long roomNo);

    /**
     * This DELETE sends no body, so the room is identified only by its numeric path segment.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @DELETE("/app/del-room/{roomNo}")
    Observable<BaseResponse> delRoom(@Header("Authorization") String token, @Path("roomNo") long roomNo);

    /**
     * The body is the Long list itself, sent as an array such as [1001, 1002], with the room
     * number in the path.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @POST("/app/kick-room/{roomNo}")
    Observable<BaseResponse> kickRoomMember(@Header("Authorization") String token, @Body List<Long> params, @Path("roomNo") long roomNo);

    /**
     * The three contact-info lookups share one prefix and differ by one segment (friend, customer,
     * colleague), and each decodes into its own payload class.
     */
    @GET("/app/enterprise/contacts/friend/{account}")
    Observable<BaseResponse<FriendInfoObtain>> getFriendInfo(@Header("Authorization") String token, @Path("account") String account);

    @GET("/app/enterprise/contacts/customer/{account}")
    Observable<BaseResponse<CustomerInfoObtain>> getCustomerInfo(@Header("Authorization") String token, @Path("account") String account);

    @GET("/app/enterprise/contacts/colleague/{account}")
    Observable<BaseResponse<ColleagueInfoObtain>> getColleagueInfo(@Header("Authorization") String token, @Path("account") String account);

    /**
     * includeDel is sent as an integer query parameter next to the room-number path, e.g.
     * /app/room/7?includeDel=1.
     */
    @GET("/app/room/{roomNo}")
    Observable<BaseResponse<RoomNoObtain>> getRoomNo(@Header("Authorization") String token, @Path("roomNo") long roomNo, @Query("includeDel") int includeDel);

    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    @POST("/app/update-room")
    Observable<BaseResponse<UpdateRoomObtain>> updateRoom(@Header("Authorization") String token, @Body Map params);

    /**
     * Unlike the other room calls, roomNo is a String here; both it and the account are
     * percent-encoded into their own segments.
     */
    @POST("/app/remove-room/{roomNo}/{account}")
    Observable<BaseResponse> exitRoom(@Header("Authorization") String token, @Path("roomNo") String roomNo, @Path("account") String account);

    /**
     * This call takes a typed PassOnForm body rather than a map; getKFPassOn further down is the
     * GET on the same path.
     */
    @POST("/app/kefu/pass-on")
    Observable<BaseResponse> postKFPassOn(@Header("Authorization") String token, @Body PassOnForm params);

    @DELETE("/app/del/bulletin/{id}")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse> delBulletin(@Header("Authorization") String token, @Path("id") long id);

    /**
     * Paging and filter values all travel in the query map and follow the same null-entry rule as
     * addFriendList.
     */
    @GET("/app/page/bulletin")
    Observable<BaseResponse<RoomBulletinObtain>> roomBulletin(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * The room-setting changes below (admin, owner, category, allow-join, allow-search) each POST
     * a map body with no JSON headers pinned, leaving the content type to the converter.
     */
    @POST("/app/change-room-admin")
    Observable<BaseResponse> roomAdminChange(@Header("Authorization") String token, @Body Map params);

    @POST("/app/change-room-owner")
    Observable<BaseResponse> roomSetRoomOwner(@Header("Authorization") String token, @Body Map params);

    @POST("/app/room/edit-category")
    Observable<BaseResponse> roomEditCategory(@Header("Authorization") String token, @Body Map params);

    @POST("/app/change-room-allow-join")
    Observable<BaseResponse> roomSetAllowJoin(@Header("Authorization") String token, @Body Map params);

    @POST("/app/change-room-allow-search")
    Observable<BaseResponse> roomSetAllowSearch(@Header("Authorization") String token, @Body Map params);

    @GET("/app/search")
    Observable<BaseResponse> search(@Header("Authorization") String token, @Query("msgType") String msgType, @Query("searchKey") String searchKey);

    @GET("/app/search/user/{accountOrPhone}")
    Observable<BaseResponse<List<SearchUserObtain>>> searchUser(@Header("Authorization") String token, @Path("accountOrPhone") String accountOrPhone, @Query("source") int source);

    /**
     * Room search puts the long room number in the path and decodes the response as a list of
     * SearchRoomInfoObtain.
     */
    @GET("/app/search/room/{roomNo}")
    Observable<BaseResponse<List<SearchRoomInfoObtain>>> searchRoomInfo(@Header("Authorization") String token, @Path("roomNo") long roomNo);

    /**
     * The three message searches share SearchChatMsgObtain and the query-map convention, and
     * differ only in path (direct, room, shop).
     */
    @GET("/app/search/msg")
    Observable<BaseResponse<SearchChatMsgObtain>> searchChatMsg(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @GET("/app/search/room-msg")
    Observable<BaseResponse<SearchChatMsgObtain>> searchChatRoomMsg(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @GET("/app/search/shop/msg")
    Observable<BaseResponse<SearchChatMsgObtain>> searchChatShopMsg(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    //获取黑名单列表
    @GET("app/enterprise/pull-blacks")
    Observable<BaseResponse<List<PullBlacklistObtain>>> getBlackList(@Header("Authorization") String token);

    /**
     * Offline notices for single chats and for rooms take map bodies on parallel paths.
     */
    @POST("/app/offline-notice")
    Observable<BaseResponse> offlineNotice(@Header("Authorization") String token, @Body Map params);

    @POST("/app/room/offline-notice")
    Observable<BaseResponse> offlineNoticeRoom(@Header("Authorization") String token, @Body Map params);

    /**
     * The message id travels as a query string, and the response is decoded as a list of
     * RoomMsgReadObtain.
     */
    @GET("/app/search/room-msg-read")
    Observable<BaseResponse<List<RoomMsgReadObtain>>> roomMsgRead(@Header("Authorization") String token, @Query("msgId") String msgId);

    /**
     * This call uses the sign plus loginToken header pair instead of Authorization, as do
     * getAppUserTarget and the push endpoints below.
     */
    @POST("/app/oss/sts")
    Observable<BaseResponse<OssStsConfigObtain>> getOssSts(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map params);

    @POST("/app/user/target")
    Observable<BaseResponse<FutureTarget>> getAppUserTarget(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map params);

    @POST("/app/voice-translate")
    Observable<BaseResponse> voiceTranslate(@Header("Authorization") String token, @Body Map params);

    @POST("/app/kefu/end-reception")
    Observable<BaseResponse> endReception(@Header("Authorization") String token, @Body Map params);

    @POST("/app/accepted-apply-room")
    Observable<BaseResponse> acceptedApplyRoom(@Header("Authorization") String token, @Body Map params);

    /**
     * Room application records are read through the query map; acceptedApplyRoom above is the
     * matching POST with a map body.
     */
    @GET("/app/apply-room")
    Observable<BaseResponse<RoomApplyRecordObtain>> getApplyRoomRecord(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * The path has no leading slash, so it resolves under the base URL's path rather than
     * replacing it: a base path /api/ yields /api/app/push/erp-list.
     */
    @GET("app/push/erp-list")
    Observable<BaseResponse<List<IndustryBeanObtain>>> getPushErpList(@Header("sign") String sign, @Header("loginToken") String loginToken, @QueryMap Map<String, Object> params);


    /**
     * GET reads and POST writes the same message-setting path, and the write takes a
     * String-to-Object map as its body.
     */
    @GET("/app/push/message-setting")
    Observable<BaseResponse<PushVoiceSettingObtain>> getPushVoiceSetting(@Header("sign") String sign, @Header("loginToken") String loginToken, @QueryMap Map<String, Object> params);

    @POST("/app/push/message-setting")
    Observable<BaseResponse> setPushVoiceSetting(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map<String, Object> params);

    /**
     * Both the account and the remark name go into the path, so a remark containing a slash or
     * non-ASCII text is percent-encoded as UTF-8 and stays one segment.
     */
    @POST("/app/enterprise/contacts/{account}/{remarkName}")
    Observable<BaseResponse> modifyRemarkName(@Header("Authorization") String token, @Path("account") String account, @Path("remarkName") String remarkName);

    @GET("/app/message-forwarding")
    Observable<BaseResponse<List<MessageForwardingObtain>>> messageForwarding(@Header("Authorization") String token);

    @POST("/app/message-forwarding/save")
    Observable<BaseResponse> messageForwardingSave(@Header("Authorization") String token, @Body Map param);

    /**
     * This call posts a typed MerchantDataCreate object instead of a map, so the body's shape
     * comes from that class's fields rather than from caller-chosen keys.
     */
    @POST("/app/external/save")
    Observable<BaseResponse> merchantData(@Header("Authorization") String token, @Body MerchantDataCreate param);

    @POST("/app/forbidden-room")
    Observable<BaseResponse> forbiddenRoom(@Header("Authorization") String token, @Body Map param);

    /**
     * Paging is explicit here, with pageIndex and pageSize as int query parameters, as in
     * getMineReception.
     */
    @GET("/app/emoticon/page")
    Observable<BaseResponse<GifEmoticon>> emoticon(@Header("Authorization") String token, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("/app/collection/save")
    Observable<BaseResponse> collectionSave(@Header("Authorization") String token, @Body Map param);

    @GET("/app/collection/page")
    Observable<BaseResponse<CollectionDataObtain>> collectionGet(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * This POST carries its data only as query parameters; id is an int here, while collectionDel
     * takes a long.
     */
    @POST("/app/collection/label")
    Observable<BaseResponse> collectionLabel(@Header("Authorization") String token, @Query("id") int id, @Query("label") String label);

    @DELETE("/app/collection/del/{id}")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse> collectionDel(@Header("Authorization") String token, @Path("id") long id);

    /**
     * The whole enterprise contact structure comes back in one IMContacts payload, with only the
     * token sent.
     */
    @GET("/app/enterprise/contacts")
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Accept:application/json;"})
    Observable<BaseResponse<IMContacts>> enterpriseContacts(@Header("Authorization") String token);

    @GET("/app/kefu/line-up")
    Observable<BaseResponse<LineUpObtain>> getKFLineUp(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @GET("/app/kefu/receptions")
    Observable<BaseResponse<MineReceptionObtain>> getMineReception(@Header("Authorization") String token, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * This call acts on a reception by its long id in the path and sends no body;
     * postReceptionPassOn below has the same shape.
     */
    @POST("/app/kefu/reception/line-up/{id}")
    Observable<BaseResponse> postReceptionLineUp(@Header("Authorization") String token, @Path("id") long receptionId);

    @GET("/app/kefu/pass-on")
    Observable<BaseResponse<PassOnObtain>> getKFPassOn(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @POST("/app/kefu/reception/pass-on/{id}")
    Observable<BaseResponse> postReceptionPassOn(@Header("Authorization") String token, @Path("id") long receptionId);

    @GET("/app/kefu/reception-line-up-pass-on")
    Observable<BaseResponse<ReceptionObtain>> getKFReceptionLineUpPassOn(@Header("Authorization") String token);

    /**
     * channel and includeSelf are int query parameters, e.g. ?channel=2&includeSelf=0.
     */
    @GET("/app/kefu/channel/list")
    Observable<BaseResponse<List<KeFuChannelListObtain>>> getKeFuList(@Header("Authorization") String token, @Query("channel") int channel, @Query("includeSelf") int includeSelf);

    /**
     * The delete goes out as a POST rather than an HTTP DELETE, with the line-up id as the only
     * path data.
     */
    @POST("/app/kefu/line-up/del/{id}")
    Observable<BaseResponse> keFuDelLineUp(@Header("Authorization") String token, @Path("id") long id);

    //客户档案：查看客户档案信息
    @GET("/app/external/{account}")
    Observable<BaseResponse<ExternalDataObtain>> getExternalData(@Header("Authorization") String token, @Path("account") String account);

    //客户档案：查看组织档案信息
    @GET("/app/inside/{account}")
    Observable<BaseResponse<ExternalDataObtain>> getInsideData(@Header("Authorization") String token, @Path("account") String account);

    //客户档案：保存组织档案信息
    @POST("/app/inside/save")
    Observable<BaseResponse> insideSave(@Header("Authorization") String token, @Body Map param);

    /**
     * customerAccount goes in the query, and a null value drops the parameter entirely.
     */
    @GET("/app/kefu/reception-account")
    Observable<BaseResponse<ReceptionAccountBean>> receptionAccount(@Header("Authorization") String token,@Query("customerAccount") String customerAccount);

    /**
     * The int status is the last path segment, so 1 posts to /app/kefu/reception/1 with no body.
     */
    @POST("/app/kefu/reception/{receptionStatus}")
    Observable<BaseResponse> receptionStatus(@Header("Authorization") String token, @Path("receptionStatus") int receptionStatus);
}
