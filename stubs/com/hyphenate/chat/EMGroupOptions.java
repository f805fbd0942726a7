// Stand-in for Hyphenate's EMGroupOptions: how a new group may be joined (its style).
package com.hyphenate.chat;

public class EMGroupOptions {
    /**
     * Only style exists here; the SDK's options also have maxUsers.
     */
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;

    public EMGroupOptions() {
    }
}
