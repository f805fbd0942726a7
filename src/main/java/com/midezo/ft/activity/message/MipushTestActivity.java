/*
 * Opens from a push-notification click and routes to the screen named in the push payload.
 * onMessage takes the JSON "body" extra from the intent and posts it to messageHandler. Its
 * handleMessage parses the body into a MessagePushModel and chooses a target activity by the type
 * field. Each handled type starts one activity in a new task with the ids that screen needs. The
 * handler then finishes this activity whether or not a type matched, so this screen closes once a
 * message has been routed.
 */
package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.midezo.ft.R;
import com.midezo.ft.activity.action.ActivityMyFormTeam;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.circle.ActivityCirclePerson;
import com.midezo.ft.activity.circle.ActivityDynamicDetails;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.activity.circle.ActivityTeamGroupDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.club.ActivityEstablishClub;
import com.midezo.ft.activity.myself.ActivityMyFans;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.order.ActivityBossOrderDetails;
import com.midezo.ft.bean.MessagePushModel;
import com.google.gson.GsonBuilder;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {

    private static String className = MipushTestActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush_test);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The payload arrives as a JSON string in the body extra, and the Message carries it
        // unchanged to the handler.
        String body = intent.getStringExtra("body");
        Message message = Message.obtain();
        message.obj = body;
        // Handing off through the Handler runs the parsing, startActivity and finish on that
        // Handler's thread rather than on whichever thread delivered onMessage.
        messageHandler.sendMessage(message);
        Log.i("qaz",message.toString());
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it is tied to the
     * looper of the thread constructing the activity, which is the main thread.
     */
    private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        String body = (String) msg.obj;
        // A fresh Gson maps the JSON object's fields onto MessagePushModel. type selects the
        // branch below, and the other getters supply the extras.
        MessagePushModel messagePushModel = new GsonBuilder().create().fromJson(body, MessagePushModel.class);

        // For example, a payload whose type is 3 opens ActivityClubHomePage, passing
        // getCoterieId() as clubId. Types with no case, such as 8 or 13, start nothing and go
        // straight to finish.
        switch (messagePushModel.getType()){
            case 1:
                Intent intentDynamic = new Intent(MipushTestActivity.this, ActivityDynamicDetails.class);
                intentDynamic.putExtra("articleId",messagePushModel.getArticleId());
                intentDynamic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentDynamic);
                break;
            case 2:
                Intent intentCircle = new Intent(MipushTestActivity.this, ActivityMyFans.class);
                intentCircle.putExtra("userId",messagePushModel.getUserId());
                intentCircle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentCircle);
                break;
            case 3:
                Intent intentClub = new Intent(MipushTestActivity.this, ActivityClubHomePage.class);
                intentClub.putExtra("clubId",messagePushModel.getCoterieId());
                intentClub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentClub);
                break;
            case 4:
                Intent intentMyClub = new Intent(MipushTestActivity.this, ActivityEstablishClub.class);
                intentMyClub.putExtra("isReal",messagePushModel.getIs_real());
                intentMyClub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMyClub);
                break;
            case 5:
                Intent intentMyPerson = new Intent(MipushTestActivity.this,ActivityRealNameAuthentication.class);
                // This branch reads nothing from the payload; title and type are fixed strings.
                intentMyPerson.putExtra("title","个人信息");
                intentMyPerson.putExtra("type","2");
                intentMyPerson.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMyPerson);
                break;
            case 6:
                Intent intentQuestion = new Intent(MipushTestActivity.this, ActivityQuestionDetails.class);
                intentQuestion.putExtra("askId",messagePushModel.getAskId());
                intentQuestion.putExtra("type","2");
                intentQuestion.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentQuestion);
                break;
            case 7:
                Intent intentCommodity = new Intent(MipushTestActivity.this, ActivityCircleCommodityDetails.class);
                intentCommodity.putExtra("productId",messagePushModel.getProductId());
                intentCommodity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentCommodity);
                break;
            case 9:
                Intent teamGroup = new Intent(MipushTestActivity.this, ActivityTeamGroupDetails.class);
                teamGroup.putExtra("teamGroupId",messagePushModel.getProductId());//teamGroupId
                teamGroup.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(teamGroup);
                break;
            case 10:
                Intent myTeam = new Intent(MipushTestActivity.this, ActivityMyFormTeam.class);
                myTeam.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myTeam);
                break;
            case 11:
                Intent circleHome = new Intent(MipushTestActivity.this, ActivityCirclePerson.class);
                // Like case 3, this reads getCoterieId, but passes it under coterieId to a
                // different screen.
                circleHome.putExtra("coterieId",messagePushModel.getCoterieId());//coterieId
                circleHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(circleHome);
                break;
            case 12:
                Intent BossorderList = new Intent(MipushTestActivity.this, ActivityBossOrderDetails.class);
                BossorderList.putExtra("status",messagePushModel.getStatus());// status 订单详情
                BossorderList.putExtra("orderNo",messagePushModel.getOrderNo());//orderNo 订单详情
                BossorderList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(BossorderList);
                break;
        }
        // Runs after every branch, including unmatched types, so the notification screen closes
        // once routing is done.
        finish();
    }
};
}
