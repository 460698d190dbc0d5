/*
 * Reacts to touch-exploration changes by reaching the text-field delegate behind the wrapped
 * listener. When that delegate's text view takes no input, its target view is hidden from
 * accessibility while touch exploration is on and shown again when it is off. Equality and hash
 * code follow the wrapped listener, so a new wrapper around the same listener matches one built
 * earlier.
 */
package app.accessibility;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import callbacks.CallbackAdapter;

import textfield.TextFieldDelegate;

import viewcompat.ViewSupport;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    /**
     * The wrapped listener; equality and hash code are based on it.
     */
    public final TouchExplorationStateListener owner;

    public TouchExplorationListener(TouchExplorationStateListener listener) {
        owner = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {

        // The owner must be a CallbackAdapter whose target is a TextFieldDelegate, or these casts
        // throw ClassCastException.
        TextFieldDelegate frontEnd = (TextFieldDelegate) ((CallbackAdapter) owner).target;
        if (frontEnd.textView != null) {
            boolean hasInputType = frontEnd.textView.getInputType() != InputType.TYPE_NULL;
            if (!hasInputType) {
                int mode = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
                ViewSupport.impl.setImportantForAccessibility(frontEnd.targetView, mode);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener listener = (TouchExplorationListener) o;
        return owner.equals(listener.owner);
    }

    @Override
    public int hashCode() {
        return owner.hashCode();
    }

}
