package com.gt.api.loginapi;

import com.gt.api.dto.ResponseUtils;

/**
 * Failures such as empty input or a missing busId come back as an error code inside ResponseUtils
 * rather than as a thrown exception.
 */
public interface IRedComService {

    /**
     * 设置loginToken
     * @param loginToken  用户登录信息的Token
     * @param busId	busId
     * @param expireSeconds  超时时间
     */
    ResponseUtils setLoginToken(String loginToken, Integer busId, long expireSeconds) throws Exception;

    /**
     * 根据loginToken获取busId
     * @param loginToken 用户登录信息的Token
     */
    ResponseUtils getLoginBusId(String loginToken) throws Exception;

    /**
     * 根据busId获取BusUser
     * redis中没有时会请求登录服务接口，再从redis读取
     * @param busId busId
     */
    ResponseUtils getBusBean(Integer busId);

    /**
     * 根据loginToken获取BusUser
     * redis中没有时会请求登录服务接口，再从redis读取
     * @param loginToken 用户登录信息的Token
     */
    ResponseUtils getLoginBusBean(String loginToken) throws Exception;

}
