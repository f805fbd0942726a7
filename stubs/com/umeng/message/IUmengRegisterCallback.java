// Stand-in for Umeng push's IUmengRegisterCallback: how PushAgent.register reports this device's token, or why it got
// none.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
