// Stand-in for the WeChat open SDK's BaseResp: WeChat's answer to a request (errCode 0 done, -2 cancelled).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /**
     * Only two codes here; the SDK's ErrCode also defines others, such as ERR_COMM (-1) and
     * ERR_AUTH_DENIED (-4).
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
