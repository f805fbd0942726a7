// Stand-in for Hyphenate's EMConnectionListener: told when the client connects (login) or is disconnected.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
