// Stand-in for the Facebook SDK's com.facebook.CallbackManager (sign-in service, not run here).
// The stand-in LoginManager answers at once, so there is no activity result to route.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, so no result is ever claimed, unlike the SDK's manager, which returns true
        // for one it handles.
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
