/*
 * Maps login tokens to business ids in Redis and loads business user records cached there as JSON.
 * setLoginToken stores the token-to-id entry with an expiry, and getLoginBusId reads it back. On a
 * cache miss, getBusBean posts a signed request to the login service and then re-reads Redis,
 * relying on that service to fill the cache. getLoginBusBean chains the token lookup into
 * getBusBean, and failures come back as RedisEnums error responses.
 */
package com.gt.api.loginapi;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.session.BusUser;
import com.gt.api.dto.ResponseUtils;
import com.gt.api.util.sign.SignHttpUtils;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * redis转换工具类
 */
@Service
public class RedComService implements IRedComService {
    private static final Logger log = LoggerFactory.getLogger(RedComService.class);
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
    @Value("${login.domain}")
	private String LOGIN_DOMAIN;
	@Value("${login.key}")
	private String LOGIN_KEY;

	/**
	 * Prefix for cached business records; the full key is this plus the id, e.g. sso:bus:42.
	 */
	private static final String BUS_ID_KEY = "sso:bus:";
	/**
     * 获取bus信息的接口路径
     */
    private static final String BUS_ID_API = "/8A5DA52E/busApi/bus";

	/**
	 * 设置loginToken
	 * @param loginToken  用户登录信息的Token
	 * @param busId	busId
	 * @param expireSeconds  超时时间
	 */
	@Override
	public ResponseUtils setLoginToken(String loginToken, Integer busId, long expireSeconds) throws Exception{
		// A primitive long is boxed, so it is never null or empty and expireSeconds never fails
		// this check, zero included.
		if(BasicVerUtil.isEmpty(loginToken) || BasicVerUtil.isEmpty(busId) || BasicVerUtil.isEmpty(expireSeconds)){
			return ResponseUtils.createByErrorCodeMessage(RedisEnums.NULL.getCode(),RedisEnums.NULL.getMsg());
		}
		// The token itself is the Redis key, with no prefix, and the id is stored as its decimal
		// string.
		stringRedisTemplate.opsForValue().set(loginToken,busId.toString(),expireSeconds, TimeUnit.SECONDS);
		return ResponseUtils.createBySuccess();
	}
	
	/**
	 * 根据loginToken获取busId
	 * @param loginToken 用户登录信息的Token
	 */
	@Override
	public ResponseUtils getLoginBusId(String loginToken) throws Exception {
		if(BasicVerUtil.isEmpty(loginToken)){
			return ResponseUtils.createByErrorCodeMessage(RedisEnums.NULL.getCode(),RedisEnums.NULL.getMsg());
		}
		// A missing key or a non-numeric value becomes null through toInteger and is reported as
		// BUS_ID_NO.
		Integer busId = BasicVerUtil.toInteger(stringRedisTemplate.opsForValue().get(loginToken));
		if(BasicVerUtil.isEmpty(busId)){
			return ResponseUtils.createByErrorCodeMessage(RedisEnums.BUS_ID_NO.getCode(),RedisEnums.BUS_ID_NO.getMsg());
		}
		return ResponseUtils.createBySuccess(busId);
	}
	
	/**
	 * 根据busId获取BusUser
	 * @param busId busId
	 */
	@Override
	public ResponseUtils getBusBean(Integer busId) {
		if(BasicVerUtil.isEmpty(busId)){
			return ResponseUtils.createByErrorCodeMessage(RedisEnums.NULL.getCode(),RedisEnums.NULL.getMsg());
		}
		String busJson = stringRedisTemplate.opsForValue().get(BUS_ID_KEY+busId);
		if(BasicVerUtil.isEmpty(busJson)){
			SortedMap<String,Object> params = new TreeMap<>();
			params.put("busId",busId);
			try {
				// Only the response's code field is read; the user data itself is taken from Redis
				// afterwards.
				String response = SignHttpUtils.sendPost(LOGIN_DOMAIN + BUS_ID_API, params, LOGIN_KEY);
				log.info("调取用户信息接口:回来的参数:"+JSONObject.toJSONString(response));
				JSONObject obj = JSONObject.parseObject(response);
				// Only code 0 leads to the re-read of Redis; any other code ends with BUS_ID_NO.
				if(BasicVerUtil.toInteger(obj.get("code")).equals(0)){
					busJson = stringRedisTemplate.opsForValue().get(BUS_ID_KEY+busId);
				}else{
					return ResponseUtils.createByErrorCodeMessage(RedisEnums.BUS_ID_NO.getCode(),RedisEnums.BUS_ID_NO.getMsg());
				}
			} catch (Exception e) {
				// After an exception, busJson is still empty, so an error code is returned.
				log.error("获取用户信息异常："+ e.getMessage());
				e.printStackTrace();
				return ResponseUtils.createByErrorCodeMessage(RedisEnums.BUS_ID_NO.getCode(),RedisEnums.BUS_ID_NO.getMsg());
			}
		}
		return ResponseUtils.createBySuccess(JSONObject.parseObject(busJson,BusUser.class));
	}

	/**
	 * 根据loginToken获取BusUser
	 * @param loginToken 用户登录信息的Token
	 */
	@Override
	public ResponseUtils getLoginBusBean(String loginToken) throws Exception {
		if(BasicVerUtil.isEmpty(loginToken)){
			return ResponseUtils.createByErrorCodeMessage(RedisEnums.NULL.getCode(),RedisEnums.NULL.getMsg());
		}
		ResponseUtils res = getLoginBusId(loginToken);
		// Code 0 means success; the busId in data is converted back to Integer for the second
		// lookup.
		if(Integer.valueOf(res.getCode()).equals(0)){
			return getBusBean(BasicVerUtil.toInteger(res.getData()));
		}
		return res;
	}

}
