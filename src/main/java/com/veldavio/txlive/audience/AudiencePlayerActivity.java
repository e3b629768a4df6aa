package com.veldavio.txlive.audience;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 观众观看直播的页面，打开时带"AUDIENCE_ROOM_INFO"(StartLiveBean)。
 * 播放界面随直播观看功能接入。
 */
public class AudiencePlayerActivity extends AppCompatActivity {
}
