// Stand-in for zhy Highlight: the callbacks the app gives a HighLight (a click on the guide, the anchor laid out).
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    interface OnClickCallback {
        void onClick();
    }

    interface OnLayoutCallback {
        void onLayouted();
    }
}
