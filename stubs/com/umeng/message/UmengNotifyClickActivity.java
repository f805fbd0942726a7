// Stand-in for Umeng push's UmengNotifyClickActivity: the activity a tapped push notification opens. onCreate hands
// its intent to onMessage when the intent carries a push message (its "body" extra, the message's JSON).
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
