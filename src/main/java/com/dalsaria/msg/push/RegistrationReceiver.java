/*
 * Receives broadcasts but does nothing with them, because onReceive has an empty body.
 */
package com.dalsaria.msg.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RegistrationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    }


}
