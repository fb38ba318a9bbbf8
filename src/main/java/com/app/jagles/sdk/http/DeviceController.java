/*
 * Performs device-related HTTP calls through the shared OkHttp client, and reports every outcome
 * through an OnResultListener code: 1 for success, -1 for a network failure or a missing nonce, -2
 * for a non-200 reply or unreadable body. An online check runs in two chained steps:
 * getDeviceServer asks a gateway which server hosts the device id, then checkDeviceServer asks
 * that server for the device's status. checkFirmware normalises a version string and passes the
 * raw update-check reply to the caller. All results arrive on OkHttp's callback thread, not the UI
 * thread.
 */
package com.app.jagles.sdk.http;

import android.content.Context;
import android.text.TextUtils;

import com.app.jagles.okhttp.JAOkHttpClient;
import com.app.jagles.okhttp.JARequestBuild;
import com.app.jagles.okhttp.NonceAbstract;
import com.app.jagles.okhttp.NonceInfo;
import com.app.jagles.okhttp.OnResultListener;
import com.app.jagles.sdk.pojo.DeviceServerInfo;
import com.app.jagles.sdk.pojo.DeviceServerListInfo;
import com.app.jagles.sdk.utils.AppVersionUtil;
import com.app.jagles.sdk.utils.RegularUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceController {

    /**
     * Returns false without calling the listener when id is null or empty. Otherwise it returns
     * true right away and delivers the result later, as code 1 with the status integer, or as an
     * error code with null.
     */
    public static boolean checkOnlineState(final String id, final OnResultListener<Integer> listener) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        getDeviceServer(id, new OnResultListener<String>() {
            @Override
            public void onResultCallback(int resultCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    // The second request starts only after the first one yields a non-empty server
                    // address. Any earlier error code is forwarded unchanged with a null status.
                    checkDeviceServer(id, message, new OnResultListener<Integer>() {
                        @Override
                        public void onResultCallback(int resultCode, Integer obj) {
                            if (listener != null) {
                                listener.onResultCallback(resultCode, obj);
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onResultCallback(resultCode, null);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Reports code 1 with the server address taken from the first list entry's svr field, or -1 or
     * -2 with null.
     */
    private static void getDeviceServer(final String id, final OnResultListener<String> listener) {
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo param) {
                // A null NonceInfo ends the lookup before any request is sent.
                if (param == null) {
                    if (listener != null) {
                        listener.onResultCallback(-1, null);
                    }
                    return;
                }
                // The base address comes from the "magicbox.backend.url" system property when it
                // is set, so tests can redirect it without code changes.
                String url = System.getProperty("magicbox.backend.url", "http://gw.device-gateway.example/") + "gwsvr/device";
                HashMap<String, Object> params = new HashMap<>();
                params.put("method", "listsvr");
                HashMap<String, Object> form = new HashMap<>();
                // JSONObject.quote escapes quotes and backslashes in the id, e.g. id abc yields
                // {"count":1,"list":["abc"]}.
                form.put("eseeids", "{\"count\":1,\"list\":[" + JSONObject.quote(id) + "]}");

                JARequestBuild build = new JARequestBuild();
                build.setEntityForGET(params);
                build.setEntity(form);
                build.setUrl(url);
                JAOkHttpClient.getClient().newCall(build.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null) {
                            listener.onResultCallback(-1, null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            try {
                                String body = response.body().string();
                                // An empty list, a null body or malformed JSON all throw here and
                                // end up in the catch block as code -2.
                                DeviceServerInfo info = new Gson().fromJson(body, DeviceServerListInfo.class).getList().get(0);
                                String result = info.getSvr();
                                if (listener != null) {
                                    listener.onResultCallback(1, result);
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onResultCallback(-2, null);
                                }
                                return;
                            }
                        }
                        // This point is reached only for a non-200 reply; both 200 paths return
                        // earlier.
                        response.close();
                        if (listener != null) {
                            listener.onResultCallback(-2, null);
                        }
                    }
                });
            }
        };

    }

    /**
     * messageNonce carries the server host returned by getDeviceServer, which becomes the host of
     * the status URL.
     */
    private static void checkDeviceServer(String id, String messageNonce, final OnResultListener<Integer> listener) {
        String url = "http://" + messageNonce + "/pnode/device";

        String eseeIds = "{\"count\":1,\"list\":[" + JSONObject.quote(id) + "]}";

        HashMap<String, Object> entity = new HashMap<>();
        entity.put("method", "liststatus");

        HashMap<String, Object> params = new HashMap<>();
        params.put("eseeids", eseeIds);
        JARequestBuild build = new JARequestBuild();
        build.setEntityForGET(entity);
        build.setEntity(params);
        build.setUrl(url);

        JAOkHttpClient.getClient().newCall(build.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onResultCallback(-1, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        String body = response.body().string();
                        // Reads list[0].status as an int; a missing key or a non-numeric value
                        // throws and is reported as -2.
                        int state = new JSONObject(body).getJSONArray("list").getJSONObject(0).getInt("status");
                        if (listener != null) {
                            listener.onResultCallback(1, state);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onResultCallback(-2, null);
                        }
                        return;
                    }
                }
                response.close();
                if (listener != null) {
                    listener.onResultCallback(-2, null);
                }
            }
        });
    }

    /**
     * Reports code 1 with the raw response body. Failures come back as -1 or -2 with an empty
     * string rather than null.
     */
    public static void checkFirmware(Context context, String hdVersion, String odmNum, String deviceSN, String firmwareMagic, final OnResultListener<String> listener) {
        // When RegularUtil.isContainEnglish accepts the segment after the last dot, that segment
        // is replaced with 0, e.g. 1.2.3a becomes 1.2.0 if "3a" is accepted.
        if (hdVersion.contains(".") && RegularUtil.isContainEnglish(hdVersion.substring(hdVersion.lastIndexOf(".") + 1))) {
            hdVersion = hdVersion.substring(0, hdVersion.lastIndexOf(".") + 1) + "0";
        }
        // Runs after the dot rule, so it changes only strings that rule left alone, e.g. 123_CW,
        // which has no dot, becomes 123.0.
        if (hdVersion.endsWith("_CW")) {
            hdVersion = hdVersion.substring(0, hdVersion.lastIndexOf("_CW")) + ".0";
        }

        // A null magic is sent as an empty value. One exact magic value gets a fixed suffix
        // appended, and all others pass unchanged.
        if (firmwareMagic == null) {
            firmwareMagic = "";
        }
        if (firmwareMagic.equals("SlVBTiBBSzM5MThFVjIwMCBQWC1YLUEgRklSTVdBUkUgQ09QWVJJR0hUIEJZIEp")) {
            firmwareMagic += "VQU4=";
        }

        // The parameters are joined into the query string as given, together with the app's name
        // and version name from AppVersionUtil.
        String checkUrl = System.getProperty("magicbox.backend.url", "http://203.0.113.60:8088/") + "XVR/common/checkCommonUpdate.php" +
                "?SWVersion=" + hdVersion
                + "&ODMNum=" + odmNum
                + "&DeviceSN=" + deviceSN
                + "&FirmwareMagic=" + firmwareMagic
                + "&Release=1" + "&app_name=" + AppVersionUtil.getAppName(context) + "&app_version=" + AppVersionUtil.getAppVersionName(context);
        JARequestBuild build = new JARequestBuild();
        build.setUrl(checkUrl);
        JAOkHttpClient.getClient().newCall(build.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onResultCallback(-1, "");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is passed on without parsing, so reading and interpreting it is left to
                // the listener.
                if (response.code() == 200) {
                    try {
                        String body = response.body().string();
                        if (listener != null) {
                            listener.onResultCallback(1, body);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onResultCallback(-2, "");
                        }
                        return;
                    }
                }
                response.close();
                if (listener != null) {
                    listener.onResultCallback(-2, "");
                }
            }
        });
    }
}
