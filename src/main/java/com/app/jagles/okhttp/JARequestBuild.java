/*
 * Wraps an OkHttp Request.Builder to assemble one request. A body setter picks the method and body
 * (form POST, JSON POST, PATCH or DELETE), setEntityForGET stores an encoded query string, setUrl
 * joins that string onto the URL, and build returns the Request. setEntityForGET must run before
 * setUrl, because setUrl reads mQueryString when it is called, and a URL must be set before build.
 */
package com.app.jagles.okhttp;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class JARequestBuild
{
    private static final String TAG = JARequestBuild.class.getSimpleName();
    private Request mRequest;
    private Request.Builder mReBuilder;
    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
    private String mQueryString;

    public JARequestBuild()
    {
        mReBuilder = new Request.Builder();
        // The default tag is the creation time in milliseconds; setTag replaces it.
        mReBuilder.tag(System.currentTimeMillis());
    }

    public void setEntity(HashMap<String, Object> hashMap)
    {
        FormBody.Builder formBody = new FormBody.Builder();

        for (String key : hashMap.keySet())
        {
            // Values become strings by concatenation, so a null value is sent as the text "null";
            // FormBody does the form encoding.
            formBody.add(key, hashMap.get(key) + "");
        }

        RequestBody body = formBody.build();
        mReBuilder.post(body);
    }

    public void setEntityForGET(HashMap<String, Object> hashMap)
    {
        StringBuffer sb = new StringBuffer();
        Set<String> set = hashMap.keySet();
        Iterator<String> it = set.iterator();

        while (it.hasNext())
        {
            String key = it.next();
            Object obj = hashMap.get(key);

            // Only String values are encoded; other types are appended through toString as they
            // are, and keys are never encoded. URLEncoder writes a space as "+", which the next
            // line turns into "%20", so "a b" becomes "a%20b". If encoding throws, the raw value
            // is kept.
            if (obj instanceof String)
            {
                try
                {
                    obj = URLEncoder.encode(obj.toString(), "utf-8");
                    obj = obj.toString().replaceAll("\\+", "%20");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }

            sb.append("&").append(key).append("=").append(obj);
        }

        // drop the leading "&"
        if (sb.length() > 0)
            sb.deleteCharAt(0);
        // An empty map leaves mQueryString as "", so setUrl adds no "?".
        mQueryString = sb.toString();
    }

    public void setEntityForPatch(String json)
    {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), json);
        mReBuilder.patch(body);
    }

    public void setEntityForDelete(String json)
    {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), json);
        mReBuilder.delete(body);
    }

    public void setEntity(String json)
    {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), json);
        mReBuilder.post(body);
    }

    public void setUrl(String url)
    {
        // With mQueryString "a=1" this gives url + "?a=1". The url must not already carry a query
        // string.
        if (!TextUtils.isEmpty(mQueryString))
            mReBuilder.url(url + "?" + mQueryString);
        else
            mReBuilder.url(url);
    }

    public void setTag(Object tag)
    {
        mReBuilder.tag(tag);
    }

    public Request build()
    {
        mRequest = mReBuilder.build();
        return mRequest;
    }
}
