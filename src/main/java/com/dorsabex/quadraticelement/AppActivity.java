/*
 * Starts the Cocos2d-x game activity, stores it in Util.context and passes it with the engine's
 * frame layout to ChannelAction, then forwards every activity result to ChannelAction after the
 * engine has seen it.
 */
package com.dorsabex.quadraticelement;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏启动页，初始化渠道SDK
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.context = this;
        ChannelAction.initWithActivity(this, mFrameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelAction.onActivityResult(requestCode, resultCode, data);
    }
}
