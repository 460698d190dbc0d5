/*
 * Makes accessibility services visit the node described by nodeInfo after the given view.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class TraversalHelper {
    public static void setTraversalAfter(View view, AccessibilityNodeInfo nodeInfo) {
        nodeInfo.setTraversalAfter(view);
    }
}
