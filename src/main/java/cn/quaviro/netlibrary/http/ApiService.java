/*
 * Declares the chat backend's HTTP endpoints for Retrofit, each returning an RxJava Observable of
 * BaseResponse, so a request is made only when the Observable is subscribed. Nearly every method
 * takes the login token as the Authorization header. login sends its token as a query parameter,
 * getOssSts authenticates with sign and loginToken headers, and uploadFile takes no credentials.
 * The calls cover user and room search, room administration and muting, friend requests and
 * contacts, chat-history search, blacklist, customer-service reception and transfer, external user
 * data, collections and room bulletins.
 */
package cn.quaviro.netlibrary.http;

import cn.quaviro.netlibrary.http.bean.IMContacts;
import cn.quaviro.netlibrary.http.bean.IMLogin;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.contact.Organizations;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;
import cn.quaviro.netlibrary.http.bean.obtain.ColleagueInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CollectionDataObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain;
import cn.quaviro.netlibrary.http.bean.obtain.CustomerInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.ExternalDataObtain;
import cn.quaviro.netlibrary.http.bean.obtain.FriendInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.OssStsConfigObtain;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;
import cn.quaviro.netlibrary.http.bean.obtain.RoomNoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchChatMsgObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchRoomInfoObtain;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KeFuObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.LineUpObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.PassOnObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomApplyRecordObtain;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomBulletinObtain;
import cn.quaviro.netlibrary.http.bean.post.AddRoom;
import cn.quaviro.netlibrary.http.bean.post.MerchantDataCreate;
import cn.quaviro.netlibrary.http.bean.post.PassOnForm;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 按账号或手机号查找用户
     */
    @GET("/app/search/user/{accountOrPhone}")
    Observable<BaseResponse<List<SearchUserObtain>>> searchUser(@Header("Authorization") String token,
                                                                @Path("accountOrPhone") String accountOrPhone,
                                                                @Query("source") int source);

    /**
     * 根据房间号查找群
     */
    @GET("/app/search/room/{roomNo}")
    Observable<BaseResponse<List<SearchRoomInfoObtain>>> searchRoomInfo(@Header("Authorization") String token,
                                                                        @Path("roomNo") long roomNo);

    /**
     * 修改群管理员
     */
    @POST("/app/change-room-admin")
    Observable<BaseResponse> roomAdminChange(@Header("Authorization") String token,
                                             @Body Map map);

    /**
     * 设置允许被搜索
     */
    @POST("/app/change-room-allow-search")
    Observable<BaseResponse> roomSetAllowSearch(@Header("Authorization") String token,
                                                @Body Map map);

    /**
     *设置允许进入群
     */
    @POST("/app/change-room-allow-join")
    Observable<BaseResponse> roomSetAllowJoin(@Header("Authorization") String token,
                                                @Body Map map);

    /**
     * 修改群主
     */
    @POST("/app/change-room-owner")
    Observable<BaseResponse> roomSetRoomOwner(@Header("Authorization") String token,
                                              @Body Map map);

    /*登录*/
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @GET("/app/login")
    Observable<BaseResponse<IMLogin>> login(@Query("token") String token,
                                            @Query("eqcode") String eqcode);

    /**
     * 获取oss临时凭证
     * sign //token基准字符串
     * loginToken //动态验证token
     * map 这两个相关参数
     */
    @POST("/app/oss/sts")
    Observable<BaseResponse<OssStsConfigObtain>> getOssSts(@Header("sign") String sign,
                                                           @Header("loginToken") String loginToken,
                                                          @Body Map map);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/file/79B4DE7C/uploadFileByMB")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file,
                                                @Query("source") int source,
                                                @Query("type") int type);

    /*发起通讯录*/
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @GET("/app/enterprise/contacts")
    Observable<BaseResponse<IMContacts>> enterpriseContacts(@Header("Authorization") String token);

    /**
     * 获取好友申请列表
     */
    @GET("/app/add-friends")
    Observable<BaseResponse<AddFriendObtain>> addFriendList(@Header("Authorization") String token,
                                                            @QueryMap Map<String, Object> parameter);

    /**
     * 用户同意拒绝
     */
    @POST("/app/add-friend-response")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse> addFriendResponse(@Header("Authorization") String token,
                                               @Body Map map);

    /**
     * 获取好友资料
     */
    @GET("/app/enterprise/contacts/friend/{account}")
    Observable<BaseResponse<FriendInfoObtain>> getFriendInfo(@Header("Authorization") String token,
                                                             @Path("account") String account);

    /**
     * 获取客户资料
     */
    @GET("/app/enterprise/contacts/customer/{account}")
    Observable<BaseResponse<CustomerInfoObtain>> getCustomerInfo(@Header("Authorization") String token,
                                                                 @Path("account") String account);

    /**
     * 获取同事资料
     */
    @GET("/app/enterprise/contacts/colleague/{account}")
    Observable<BaseResponse<ColleagueInfoObtain>> getColleagueInfo(@Header("Authorization") String token,
                                                                   @Path("account") String account);

    /**
     * 通讯录获取所有群
     */
    @GET("/app/contacts/rooms")
    Observable<BaseResponse<List<RoomsBean>>> getContactsRooms(@Header("Authorization") String token);

    /**
     * 通讯录获取所有好友
     */
    @GET("/app/contacts/friends")
    Observable<BaseResponse<List<FriendsBean>>> getContactsFriends(@Header("Authorization") String token,
                                                                   @Query("") long account);

    /**
     * 通讯录获取所有商家
     */
    @GET("/app/contacts/busOrganization")
    Observable<BaseResponse<Organizations>> getContactsBusOrganization(@Header("Authorization") String token);

    /**
     * 通讯录-我的客户
     */
    @GET("/app/contacts/customers")
    Observable<BaseResponse<List<CustomersBean>>> getContactsCustomers(@Header("Authorization") String token);

    /*
     * 创建群
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/create-room")
    Observable<BaseResponse<CreateRoomObtain>> createRoom(@Header("Authorization") String token,
                                                          @Body Map map);

    /**
     * 解散群
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @DELETE("/app/del-room/{roomNo}")
    Observable<BaseResponse> delRoom(@Header("Authorization") String token,
                                     @Path("roomNo") long roomNo);

    /**
     * 获取指定群信息
     */
    @GET("/app/room/{roomNo}")
    Observable<BaseResponse<RoomNoObtain>> getRoomNo(@Header("Authorization") String token,
                                                     @Path("roomNo") long roomNo);

    /**
     * 退出群
     *
     * @param token 凭证
     * @param roomNo 群id
     * @param account 账号
     */
    @POST("/app/remove-room/{roomNo}/{account}")
    Observable<BaseResponse> exitRoom(@Header("Authorization") String token,
                                      @Path("roomNo") String roomNo,
                                      @Path("account") String account);

    /**
     * 查看与人聊天记录
     */
    @GET("/app/search/msg")
    Observable<BaseResponse<SearchChatMsgObtain>> searchChatMsg(@Header("Authorization") String token,
                                                                @QueryMap Map<String, Object> parameter);

    /**
     * 查看群群聊天记录
     */
    @GET("/app/search/room-msg")
    Observable<BaseResponse<SearchChatMsgObtain>> searchChatRoomMsg(@Header("Authorization") String token,
                                                                    @QueryMap Map<String, Object> parameter);

    /**
     * 查看店铺聊天记录
     */
    @GET("/app/search/shop/msg")
    Observable<BaseResponse<SearchChatMsgObtain>> searchChatShopMsg(@Header("Authorization") String token,
                                                                    @QueryMap Map<String, Object> parameter);

    /**
     *加入群聊
     */
    @POST("/app/apply-add-room/{roomNo}")
    Observable<BaseResponse> applyAddRoom(@Header("Authorization") String token,
                                          @Body Map map,
                                          @Path("roomNo") long roomNo);

    /**
     * 同意拒绝进群
     */
    @POST("/app/accepted-apply-room")
    Observable<BaseResponse> acceptedApplyRoom(@Header("Authorization") String token,
                                               @Body Map map);

    /**
     * 群管理员群主邀请人进群
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/add-room/{roomNo}")
    Observable<BaseResponse> addRoom(@Header("Authorization") String token,
                                     @Body List<AddRoom> users,
                                     @Path("roomNo") long roomNo);

    /**
     * 群管理员群主踢出群成员
     *
     * @param token 凭证
     * @param ids   踢出成员id集合
     * @param roomNo 群id
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/kick-room/{roomNo}")
    Observable<BaseResponse> kickRoomMember(@Header("Authorization") String token,
                                            @Body List<Long> ids,
                                            @Path("roomNo") long roomNo);

    /**
     * 黑名单获取
     */
    @GET("app/enterprise/pull-blacks")
    Observable<BaseResponse<List<PullBlacklistObtain>>> getBlackList(@Header("Authorization") String token);

    /**
     * 拉黑
     */
    @POST("/app/blacklist/{account}")
    Observable<BaseResponse> blacklistAdd(@Header("Authorization") String token,
                                          @Path("account") String account);

    /**
     *  取消拉黑
     */
    @POST("/app/del-blacklist/{account}")
    Observable<BaseResponse> blacklistDelete(@Header("Authorization") String token,
                                             @Path("account") String account);

    /**
     * 更新群
     *
     * @param token 凭证
     * @param map  body
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/update-room")
    Observable<BaseResponse> updateRoom(@Header("Authorization") String token,
                                         @Body Map map);

    /**
     * 删好友
     *
     * @param token 凭证
     * @param account  账号
     */
    @POST("/app/del-friend/{account}")
    Observable<BaseResponse> delFriend(@Header("Authorization") String token,
                                       @Path("account") String account);

    /**
     *修改对方备注
     *
     * @param token 凭证
     * @param account  账号
     * @param remarkName 备注名
     */
    @POST("/app/enterprise/contacts/{account}/{remarkName}")
    Observable<BaseResponse> modifyRemarkName(@Header("Authorization") String token,
                                              @Path("account") String account,
                                              @Path("remarkName") String remarkName);

    /**
     * 发送好友申请
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/add-friend-request")
    Observable<BaseResponse> addFriend(@Header("Authorization") String token,
                                       @Body Map map);


    /**
     * 客服结束接待
     *
     * @param token  凭证
     * @param map  body
     */
    @POST("/app/kefu/end-reception")
    Observable<BaseResponse> endReception(@Header("Authorization") String token,
                                          @Body Map map);

    /**
     * 店铺客服
     *
     * @param shopId 店铺ID
     * @param includeSelf 是否包含自己
     */
    @GET("/app/kefu/{shopId}")
    Observable<BaseResponse<List<KeFuObtain>>> getKeFu(@Header("Authorization") String token,
                                                       @Path("shopId") long shopId,
                                                       @Query("includeSelf") int includeSelf);

    /**
     * 获取接待客服账号
     *
     * @param token 凭证
     * @param customerAccount  客户账号
     * @param industry 行业
     * @param shopId 店铺id
     */
    @GET("/app/kefu/reception-account")
    Observable<BaseResponse<String>> receptionAccount(@Header("Authorization") String token,
                                                      @Query("customerAccount") String customerAccount,
                                                      @Query("industry") String industry,
                                                      @Query("shopId") long shopId);

    /**
     * 手机接受排队
     */
    @POST("/app/kefu/reception/line-up/{id}")
    Observable<BaseResponse> postReceptionLineUp(@Header("Authorization") String token,
                                                 @Path("id") long id);

    /**
     * 手机接受转接
     */
    @POST("/app/kefu/reception/pass-on/{id}")
    Observable<BaseResponse> postReceptionPassOn(@Header("Authorization") String token,
                                                 @Path("id") long id);

    /**
     * 获取待接受的排队和转接
     *
     * @return BaseResponse<ReceptionObtain>
     */
    @GET("/app/kefu/reception-line-up-pass-on")
    Observable<BaseResponse<ReceptionObtain>> getKFReceptionLineUpPassOn(@Header("Authorization") String token);

    /**
     * 获取客服排队
     *
     * @return BaseResponse<LineUpObtain>
     */
    @GET("/app/kefu/line-up")
    Observable<BaseResponse<LineUpObtain>> getKFLineUp(@Header("Authorization") String token, @QueryMap Map<String, Object> parameter);

    /**
     * 手机获取转接人
     *
     * @return BaseResponse<PassOnObtain>
     */
    @GET("/app/kefu/pass-on")
    Observable<BaseResponse<PassOnObtain>> getKFPassOn(@Header("Authorization") String token, @QueryMap Map<String, Object> parameter);

    /**
     * 手机转接
     */
    @POST("/app/kefu/pass-on")
    Observable<BaseResponse> postKFPassOn(@Header("Authorization") String token, @Body PassOnForm passOnForm);

    /**
     * 客服在线状态变化
     *
     * @param receptionStatus 接待状态
     */
    @POST("/app/kefu/reception/{receptionStatus}")
    Observable<BaseResponse> receptionStatus(@Header("Authorization") String token, @Path("receptionStatus") int receptionStatus);

    /**
     * 修改外部数据
     *
     * @param account 账号
     * @return BaseResponse
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/im-user/external-data/{account}")
    Observable<BaseResponse> merchantData(@Header("Authorization") String token, @Path("account") String account, @Body MerchantDataCreate body);

    /**
     * 获取外部数据
     *
     * @param account 账号
     */
    @GET("/app/im-user/external-data/{account}")
    Observable<BaseResponse<List<ExternalDataObtain>>> getExternalData(@Header("Authorization") String token, @Path("account") String account);

    /**
     * 添加收藏
     *
     * @param map body
     */
    @POST("/app/collection/save")
    Observable<BaseResponse> collectionSave(@Header("Authorization") String token, @Body Map map);


    /**
     * 删除收藏
     */
    @DELETE("/app/collection/del/{id}")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse> collectionDel(@Header("Authorization") String token, @Path("id") long id);

    /**
     * 获取收藏记录
     */
    @GET("/app/collection/page")
    Observable<BaseResponse<CollectionDataObtain>> collectionGet(@Header("Authorization") String token, @QueryMap Map<String, Object> parameter);

    /**
     * 标签收藏
     *
     * @param id 传数据的id
     */
    @POST("/app/collection/label")
    Observable<BaseResponse> collectionLabel(@Header("Authorization") String token, @Query("id") int id, @Query("label") String label);

    /**
     * 获取公告
     *
     * @param parameter 查询参数
     */
    @GET("/app/page/bulletin")
    Observable<BaseResponse<RoomBulletinObtain>> roomBulletin(@Header("Authorization") String token, @QueryMap Map<String, Object> parameter);

    /**
     * 删除群公告
     */
    @DELETE("/app/del/bulletin/{id}")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse> delBulletin(@Header("Authorization") String token,@Path("id") long id);

    /**
     * 禁言
     *
     * @param map body
     */
    @POST("/app/forbidden-room") Observable<BaseResponse> forbiddenRoom(@Header("Authorization") String token, @Body Map map);

    /**
     * 查看群申请记录
     *
     * @param parameter 查询参数
     */
    @GET("/app/apply-room") Observable<BaseResponse<RoomApplyRecordObtain>> getApplyRoomRecord(@Header("Authorization") String token, @QueryMap Map<String, Object> parameter);

}
