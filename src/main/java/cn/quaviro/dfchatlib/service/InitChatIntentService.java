/*
 * IntentService subclass that names its worker thread InitChatIntentService unless another name is
 * passed in.
 */
package cn.quaviro.dfchatlib.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class InitChatIntentService extends IntentService {

    public InitChatIntentService(String name) {
        super(name);
    }

    /**
     * This no-argument constructor lets the system instantiate the service from its manifest
     * declaration.
     */
    public InitChatIntentService() {
        this("InitChatIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }
}
